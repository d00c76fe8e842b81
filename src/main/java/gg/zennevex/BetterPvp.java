/*
 * Holds the mod's shared static state: the logger, the one config instance that client code reads,
 * a lookup of the entity under the current hit result, and an HSV-to-ARGB conversion that turns
 * the configured glint hue into a packed color. Initialization only logs a line; the client
 * initializer loads the config.
 */
package gg.zennevex;

import gg.zennevex.config.BetterPvpConfig;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_9848;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BetterPvp implements ModInitializer {
   public static final String MOD_ID = "betterhitreg-plus";
   public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
   public static final BetterPvpConfig CONFIG = new BetterPvpConfig();

   @Override
   public void onInitialize() {
      LOGGER.info("betterhitreg+ ready");
   }

   /**
    * Returns the entity only when the hit result is non-null and its type is field_1331, the case
    * in which the cast to class_3966 holds; any other case yields null.
    */
   public static class_1297 getTargetedEntity(class_310 client) {
      return client.field_1765 != null && client.field_1765.method_17783() == class_239.class_240.field_1331 ? ((class_3966)client.field_1765).method_17782() : null;
   }

   public static int getArmorGlintColor() {
      return getArmorGlintColor(0.0);
   }

   public static int getArmorGlintColor(double hueOffset) {
      return hsvToArgb(CONFIG.glintHue + hueOffset, 0.45F, 1.0F);
   }

   /**
    * Hue is wrapped to [0,1), so an offset of -0.2 acts as 0.8. Example at the default hue of
    * 0.56: scaledHue 3.36, chroma 0.45, x 0.288, m 0.55, the fourth sector, giving RGB (140, 214,
    * 255).
    */
   private static int hsvToArgb(double hue, float saturation, float value) {
      float wrappedHue = (float)(hue - Math.floor(hue));
      float scaledHue = wrappedHue * 6.0F;
      float chroma = value * saturation;
      float x = chroma * (1.0F - Math.abs(scaledHue % 2.0F - 1.0F));
      float m = value - chroma;
      float red = 0.0F;
      float green = 0.0F;
      float blue = 0.0F;
      if (scaledHue < 1.0F) {
         red = chroma;
         green = x;
      } else if (scaledHue < 2.0F) {
         red = x;
         green = chroma;
      } else if (scaledHue < 3.0F) {
         green = chroma;
         blue = x;
      } else if (scaledHue < 4.0F) {
         green = x;
         blue = chroma;
      } else if (scaledHue < 5.0F) {
         red = x;
         blue = chroma;
      } else {
         red = chroma;
         blue = x;
      }

      return class_9848.method_61324(
         255, Math.round((red + m) * 255.0F), Math.round((green + m) * 255.0F), Math.round((blue + m) * 255.0F)
      );
   }
}
