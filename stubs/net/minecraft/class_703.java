// Stand-in for the game's particle: the effect it shows.
package net.minecraft;

public class class_703 {
   public final class_2394 effect;

   public class_703(class_2394 effect) {
      this.effect = effect;
   }
}
