// Stand-in for the game's screen: holds its widgets, draws them, and passes a click to the one under it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
   private final List<class_339> children = new ArrayList<>();
   public int field_22789;
   public int field_22790;
   protected class_327 field_22793;
   protected class_310 field_22787;

   protected class_437(class_2561 title) {
   }

   public void init(class_310 client, int width, int height) {
      this.field_22787 = client;
      this.field_22793 = client.field_1772;
      this.field_22789 = width;
      this.field_22790 = height;
      this.method_37067();
      this.method_25426();
   }

   protected void method_25426() {
   }

   protected void method_37067() {
      this.children.clear();
   }

   protected <T extends class_339> T method_37063(T widget) {
      this.children.add(widget);
      return widget;
   }

   public List<class_339> children() {
      return this.children;
   }

   public void method_25419() {
      this.field_22787.method_1507(null);
   }

   public boolean method_25421() {
      return true;
   }

   public void method_25393() {
   }

   public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
      for (class_339 widget : this.children) {
         widget.render(context, mouseX, mouseY, deltaTicks);
      }
   }

   /**
    * This stub takes no mouse button and calls the click handler directly, so no click sound plays
    * and no focus is set, unlike the game.
    */
   public void mouseClicked(double mouseX, double mouseY) {
      for (class_339 widget : List.copyOf(this.children)) {
         if (widget.field_22763 && widget.isMouseOver(mouseX, mouseY)) {
            widget.method_25348(mouseX, mouseY);
            return;
         }
      }
   }
}
