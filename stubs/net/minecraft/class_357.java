// Stand-in for the game's slider widget: a click sets the value from the mouse x along the track.
package net.minecraft;

public abstract class class_357 extends class_339 {
   protected double field_22753;

   public class_357(int x, int y, int width, int height, class_2561 message, double value) {
      super(x, y, width, height, message);
      this.field_22753 = value;
   }

   protected abstract void method_25346();

   protected abstract void method_25344();

   @Override
   public void method_25348(double mouseX, double mouseY) {
      double previous = this.field_22753;
      // Uses the whole width; the game leaves 4 pixels at each end.
      this.field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - this.method_46426()) / this.method_25368()));
      if (this.field_22753 != previous) {
         this.method_25344();
      }

      this.method_25346();
   }

   @Override
   protected void method_47399(class_6382 builder) {
   }
}
