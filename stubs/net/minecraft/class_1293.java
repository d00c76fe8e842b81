// Stand-in for the game's status effect instance: its translation key.
package net.minecraft;

public class class_1293 {
   private final String translationKey;

   public class_1293(String translationKey) {
      this.translationKey = translationKey;
   }

   public String method_5586() {
      return this.translationKey;
   }
}
