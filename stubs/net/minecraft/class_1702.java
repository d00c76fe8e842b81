// Stand-in for the game's hunger manager.
package net.minecraft;

public class class_1702 {
   /**
    * Fixed here; in the game, food changes in play.
    */
   private final int food = 20;
   private final float saturation = 5.0F;

   public int method_7586() {
      return this.food;
   }

   public float method_7589() {
      return this.saturation;
   }
}
