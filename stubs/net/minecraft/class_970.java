// Stand-in for the game's armor feature renderer: draws the armor into the vertex consumers.
package net.minecraft;

public class class_970 {
   public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_10017 state, float limbAngle, float limbDistance) {
      // Always records armor, even with none worn.
      vertexConsumers.drawn.add("armor");
   }
}
