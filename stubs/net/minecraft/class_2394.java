// Stand-in for the game's particle effect: a simple effect is its own type.
package net.minecraft;

public class class_2394 {
   public class_2394 method_10295() {
      return this;
   }
}
