// Stand-in for the game's ARGB colour helper.
package net.minecraft;

public final class class_9848 {
   public static int method_61324(int alpha, int red, int green, int blue) {
      return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
   }
}
