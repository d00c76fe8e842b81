/*
 * Checks the settings object. Out-of-range numbers in a hand-written file are clamped on load, and
 * missing fields keep their defaults. A broken file or a never-saved profile is logged and changes
 * nothing. The glint colour follows the hue, and the targeted entity is whatever the crosshair hit
 * holds.
 */
package gg.zennevex;

import static gg.zennevex.BetterPvp.CONFIG;
import static gg.zennevex.TestGame.CLIENT;
import static gg.zennevex.TestGame.CONFIG_FILE;
import static gg.zennevex.TestGame.click;
import static gg.zennevex.TestGame.openMenu;
import static gg.zennevex.TestGame.savedConfig;
import static gg.zennevex.TestGame.target;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.class_239;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
   @BeforeEach
   void reset() throws IOException {
      TestGame.reset();
   }

   @Test
   void handEditedFileIsClampedOnLoadAndMissingFieldsKeepDefaults() throws IOException {
      // Every number is out of range: fade speed 0 rises to 0.05, hue 3 and strength 2 fall to
      // 1.0, speed -4 rises to 0.0, and threshold 0 rises to 0.1. enableHitreg is absent, so it
      // keeps its default true.
      Files.writeString(CONFIG_FILE, "{\"menuFadeSpeed\": 0, \"glintHue\": 3, \"glintStrength\": 2, \"glintSpeed\": -4, \"safeHitThreshold\": 0, \"hideArmor\": true}");
      CONFIG.load();
      assertEquals(0.05, CONFIG.menuFadeSpeed);
      assertEquals(1.0, CONFIG.glintHue);
      assertEquals(1.0, CONFIG.glintStrength);
      assertEquals(0.0, CONFIG.glintSpeed);
      assertEquals(0.1, CONFIG.safeHitThreshold);
      assertTrue(CONFIG.hideArmor);
      assertTrue(CONFIG.enableHitreg);
   }

   @Test
   void malformedFileIsLoggedAndKeepsTheCurrentValues() throws IOException {
      // The object is cut off, so parsing fails and not even its first field is applied: hideArmor
      // stays false.
      Files.writeString(CONFIG_FILE, "{\"hideArmor\": true,");
      assertTrue(TestGame.log(CONFIG::load).contains("Failed to load BetterPVP config"));
      assertFalse(CONFIG.hideArmor);
      assertEquals(0.92, CONFIG.safeHitThreshold);
   }

   @Test
   void loadingANeverSavedProfileIsLoggedAndChangesNothing() throws IOException {
      openMenu();
      click("\u2261");
      click("Settings");
      JsonObject before = savedConfig();
      // Comparing the whole file before and after shows that the failed load wrote nothing.
      assertTrue(TestGame.log(() -> click("Load")).contains("Failed to load BetterPVP config"));
      assertEquals(before, savedConfig());
   }

   @Test
   void glintColourIsThePastelOfTheConfiguredHueWithOffsetsWrapped() {
      CONFIG.glintHue = 0.0;
      assertEquals(0xFFFF8C8C, BetterPvp.getArmorGlintColor());
      CONFIG.glintHue = 0.2;
      // The offset is added to the hue and wrapped into one turn, so 0.2 plus 0.1, 1.1 or -0.9
      // gives 0.3 each time.
      assertEquals(0xFFA3FF8C, BetterPvp.getArmorGlintColor(0.1));
      assertEquals(0xFFA3FF8C, BetterPvp.getArmorGlintColor(1.1));
      assertEquals(0xFFA3FF8C, BetterPvp.getArmorGlintColor(-0.9));
   }

   @Test
   void targetedEntityIsTheEntityUnderTheCrosshairOrNull() {
      assertSame(target(), BetterPvp.getTargetedEntity(CLIENT));
      CLIENT.field_1765 = new class_239(class_239.class_240.MISS);
      assertNull(BetterPvp.getTargetedEntity(CLIENT));
      CLIENT.field_1765 = null;
      assertNull(BetterPvp.getTargetedEntity(CLIENT));
   }
}
