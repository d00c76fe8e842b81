// Stand-in for the game's draw context: paints into an image and keeps, in order, the strings drawn.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class class_332 {
   public final BufferedImage image;
   public final List<String> strings = new ArrayList<>();
   private final Graphics2D graphics;

   public class_332(int width, int height) {
      this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      this.graphics = this.image.createGraphics();
      this.graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
   }

   public int method_51421() {
      return this.image.getWidth();
   }

   public int method_51443() {
      return this.image.getHeight();
   }

   public void method_25294(int x1, int y1, int x2, int y2, int color) {
      this.graphics.setColor(new Color(color, true));
      this.graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
   }

   public void method_49601(int x, int y, int width, int height, int color) {
      this.method_25294(x, y, x + width, y + 1, color);
      this.method_25294(x, y + height - 1, x + width, y + height, color);
      this.method_25294(x, y + 1, x + 1, y + height - 1, color);
      this.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
   }

   /**
    * The text renderer argument is ignored, and text is drawn in a 9-point AWT sans-serif font
    * with no shadow, while the game uses its own font and a shadow.
    */
   public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
      this.strings.add(text.getString());
      this.graphics.setColor(new Color(color, true));
      this.graphics.drawString(text.getString(), x, y + this.graphics.getFontMetrics().getAscent());
   }

   public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
      this.method_27535(textRenderer, text, centerX - this.graphics.getFontMetrics().stringWidth(text.getString()) / 2, y, color);
   }

   public void save(String path) throws IOException {
      ImageIO.write(this.image, "png", new File(path));
   }
}
