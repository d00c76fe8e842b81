// Stand-in for the game's renderer: rolls the view by the player's remaining hurt time.
package net.minecraft;

public class class_757 {
   public void method_3198(class_4587 matrices, float tickDelta) {
      class_746 player = class_310.method_1551().field_1724;
      if (player != null && player.field_6235 > 0) {
         // Linear here; the game eases it and scales by damage tilt.
         matrices.roll += (player.field_6235 - tickDelta) / player.field_6254 * 14.0F;
      }
   }
}
