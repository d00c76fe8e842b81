// Stand-in for the game's living entity renderer: copies limb and swing values into the render state.
package net.minecraft;

public class class_922 {
   public void method_62355(class_1309 entity, class_10042 state, float tickDelta) {
      // Ignores tickDelta; the game interpolates these values.
      state.field_53450 = entity.limbAngle;
      state.field_53451 = entity.limbDistance;
      state.field_53452 = entity.handSwingProgress;
   }
}
