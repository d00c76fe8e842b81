// Stand-in for the game's key binding: counts the presses of its key that are not yet taken.
package net.minecraft;

public class class_304 {
   public final int code;
   private int pressCount;

   public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
      // Only the code is kept; the game also keeps key and category.
      this.code = code;
   }

   public void press() {
      this.pressCount++;
   }

   public boolean method_1436() {
      if (this.pressCount == 0) {
         return false;
      }

      this.pressCount--;
      return true;
   }
}
