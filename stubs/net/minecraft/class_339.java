// Stand-in for the game's clickable widget: a box with a message.
package net.minecraft;

public abstract class class_339 {
   private int x;
   private int y;
   private final int width;
   protected int field_22759;
   private class_2561 message;
   protected boolean field_22762;
   public boolean field_22763 = true;

   public class_339(int x, int y, int width, int height, class_2561 message) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.field_22759 = height;
      this.message = message;
   }

   protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks);

   protected abstract void method_47399(class_6382 builder);

   public void render(class_332 context, int mouseX, int mouseY, float deltaTicks) {
      this.field_22762 = this.isMouseOver(mouseX, mouseY);
      this.method_48579(context, mouseX, mouseY, deltaTicks);
   }

   /**
    * This stub tests only the bounds, while the game also requires the widget to be active and
    * visible.
    */
   public boolean isMouseOver(double mouseX, double mouseY) {
      return mouseX >= this.x && mouseY >= this.y && mouseX < this.method_55442() && mouseY < this.method_55443();
   }

   public void method_25348(double mouseX, double mouseY) {
   }

   protected void method_37021(class_6382 builder) {
   }

   /**
    * Nothing plays in this stub, while the game plays the button click sound through the given
    * manager.
    */
   public void method_25354(class_1144 soundManager) {
   }

   public int method_46426() {
      return this.x;
   }

   public int method_46427() {
      return this.y;
   }

   public int method_55442() {
      return this.x + this.width;
   }

   public int method_55443() {
      return this.y + this.field_22759;
   }

   public int method_25368() {
      return this.width;
   }

   public int method_25364() {
      return this.field_22759;
   }

   public class_2561 method_25369() {
      return this.message;
   }

   public void method_25355(class_2561 message) {
      this.message = message;
   }
}
