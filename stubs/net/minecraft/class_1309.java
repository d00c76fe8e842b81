// Stand-in for the game's living entity: hurt time, shield, armor, effects, equipment and limb motion.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Armor is a plain settable field in this stub, while the game derives it from the entity's armor
 * attribute.
 */
public class class_1309 extends class_1297 {
   public int field_6235;
   public int field_6254;
   public boolean blocking;
   public int armor;
   public final List<class_1293> effects = new ArrayList<>();
   public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
   public float limbAngle;
   public float limbDistance;
   public float handSwingProgress;

   public class_1309(String name) {
      super(name);
   }

   public void hurt() {
      this.field_6254 = 10;
      this.field_6235 = 10;
   }

   public void tick() {
      if (this.field_6235 > 0) {
         this.field_6235--;
      }
   }

   public boolean method_6039() {
      return this.blocking;
   }

   public int method_6096() {
      return this.armor;
   }

   public Collection<class_1293> method_6026() {
      return this.effects;
   }

   public class_1799 method_6118(class_1304 slot) {
      return this.equipment.getOrDefault(slot, class_1799.EMPTY);
   }
}
