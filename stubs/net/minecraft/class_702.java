// Stand-in for the game's particle manager: keeps the particles and emitters added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
   public final List<class_703> particles = new ArrayList<>();
   public final List<class_2394> emitters = new ArrayList<>();

   public class_703 method_3056(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      // Position and speed are dropped, unlike the game.
      class_703 particle = new class_703(effect);
      this.particles.add(particle);
      return particle;
   }

   public void method_3061(class_1297 entity, class_2394 effect) {
      this.emitters.add(effect);
   }
}
