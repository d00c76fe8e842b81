/*
 * Opens the mod's menu with its key and clicks widgets by their label. Each test then checks the
 * saved file, game options and drawn strings for the main tab's toggles and sliders, the player
 * tab's stats and FOV, the game tab's sliders, the settings tab's profile slots, and the sidebar
 * that switches tabs. A click lands at a fraction of the widget's width, which is what picks a
 * slider's value. A tab label can only be clicked once the menu button has opened the sidebar.
 */
package gg.zennevex;

import static gg.zennevex.BetterPvp.CONFIG;
import static gg.zennevex.TestGame.CLIENT;
import static gg.zennevex.TestGame.CONFIG_DIR;
import static gg.zennevex.TestGame.click;
import static gg.zennevex.TestGame.drawn;
import static gg.zennevex.TestGame.openMenu;
import static gg.zennevex.TestGame.player;
import static gg.zennevex.TestGame.savedConfig;
import static gg.zennevex.TestGame.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_7172;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuTest {
   @BeforeEach
   void reset() throws IOException {
      TestGame.reset();
   }

   private static void openTab(String tab) {
      openMenu();
      click("\u2261");
      click(tab);
   }

   @Test
   void mainTabTogglesFlipOneSettingEachAndSlidersSaveAtOnce() throws IOException {
      openMenu();
      // Toggles are the widgets that are not sliders and are wider than 12.
      List<class_339> toggles = CLIENT.field_1755.children().stream()
         .filter(widget -> !(widget instanceof class_357) && widget.method_25368() > 12)
         .toList();
      Set<String> flipped = new HashSet<>();
      for (class_339 toggle : toggles) {
         JsonObject before = savedConfig();
         click(toggle.method_25369().getString());
         JsonObject after = savedConfig();
         // These are the keys whose value the click changed. Each toggle must change exactly one
         // boolean, and 19 distinct keys must be flipped in all.
         List<String> changed = before.keySet().stream().filter(key -> !before.get(key).equals(after.get(key))).toList();
         assertEquals(1, changed.size(), toggle.method_25369().getString());
         assertEquals(!before.get(changed.get(0)).getAsBoolean(), after.get(changed.get(0)).getAsBoolean());
         flipped.add(changed.get(0));
      }

      assertEquals(19, flipped.size());
      // At 0.0, the threshold slider saves 0.1, its floor, while each glint slider saves the
      // clicked fraction unchanged.
      click("Safe Hit Threshold", 0.0);
      click("Glint Hue", 0.5);
      click("Glint Speed", 0.25);
      click("Glint Strength", 0.75);
      JsonObject saved = savedConfig();
      assertEquals(0.1, saved.get("safeHitThreshold").getAsDouble());
      assertEquals(0.5, saved.get("glintHue").getAsDouble());
      assertEquals(0.25, saved.get("glintSpeed").getAsDouble());
      assertEquals(0.75, saved.get("glintStrength").getAsDouble());
      class_339 hue = widget("Glint Hue");
      class_332 context = CLIENT.draw(0, 0);
      // The colour 74 right and 10 down from the hue slider's corner is the glint colour at an
      // offset of minus the hue. With hue 0.5, that is 0.5 plus -0.5, which gives the colour of
      // hue 0.
      assertEquals(BetterPvp.getArmorGlintColor(-CONFIG.glintHue), context.image.getRGB(hue.method_46426() + 74, hue.method_46427() + 10));
   }

   @Test
   void playerTabShowsStatsInAWorldAndSetsFov() throws IOException {
      player().armor = 7;
      for (String effect : List.of("a", "b", "c", "d", "e")) {
         player().effects.add(new class_1293("effect." + effect));
      }

      player().equipment.put(class_1304.field_6169, new class_1799("Iron Helmet"));
      openTab("Player");
      // Only the first four of the five effects are listed, and an empty equipment slot reads
      // None.
      assertTrue(drawn().containsAll(List.of(
         "Hunger: 20/20", "Saturation: 5.0", "Armor: 7", "Effects: effect.a, effect.b, effect.c, effect.d", "Helmet: Iron Helmet", "Boots: None"
      )));
      click("FOV", 0.75);
      assertEquals(90, CLIENT.field_1690.method_41808().method_41753());
      assertTrue(Files.readString(Path.of("options.txt")).contains("fov:90"));
      // Without a player, the tab shows a hint in place of stats.
      CLIENT.field_1724 = null;
      assertTrue(drawn().contains("Join a world to view player stats"));
   }

   @Test
   void gameTabSlidersSetGameOptions() {
      openTab("Game");
      Map<String, class_7172<Double>> options = Map.of(
         "Brightness", CLIENT.field_1690.method_42473(),
         "FOV Effects", CLIENT.field_1690.method_42454(),
         "Distortion", CLIENT.field_1690.method_42453(),
         "Darkness", CLIENT.field_1690.method_42472(),
         "Damage Tilt", CLIENT.field_1690.method_48974()
      );
      options.forEach((label, option) -> {
         click(label, 0.25);
         assertEquals(0.25, option.method_41753(), label);
      });
   }

   @Test
   void settingsTabWrapsProfileSlotsAndSavesLoadsAndExportsThem() throws IOException {
      openTab("Settings");
      // Slots wrap: stepping back from the starting slot selects profile-5, and stepping forward
      // from there wraps to profile-1.
      click("<");
      assertTrue(drawn().contains("Selected profile-5"));
      widget("Slot 5");
      click(">");
      assertTrue(drawn().contains("Selected profile-1"));
      click("Menu Fade Speed", 0.5);
      click("Save");
      assertTrue(drawn().contains("Saved current settings to profile-1"));
      // This later change reaches the main file at once. Load then brings back 0.5 from profile-1,
      // both in memory and in the main file.
      click("Menu Fade Speed", 0.75);
      assertEquals(0.75, savedConfig().get("menuFadeSpeed").getAsDouble());
      click("Load");
      assertTrue(drawn().contains("Loaded profile-1"));
      assertEquals(0.5, CONFIG.menuFadeSpeed);
      assertEquals(0.5, savedConfig().get("menuFadeSpeed").getAsDouble());
      click("Export");
      // Export writes exactly one file, named after the profile and followed by groups of eight
      // and six digits.
      File[] exports = CONFIG_DIR.resolve("exports").toFile().listFiles();
      assertEquals(1, exports.length);
      assertTrue(exports[0].getName().matches("profile-1-\\d{8}-\\d{6}\\.json"));
      assertTrue(drawn().contains("Exported " + exports[0].getName()));
      click("Sidebar Open");
      assertTrue(drawn().contains("Sidebar closed"));
   }

   @Test
   void menuButtonOpensSidebarWhoseTabsSwitchTabsAndMoveTheLayout() {
      openMenu();
      int closedLeft = widget("Safe Reqs Only").method_46426();
      click("\u2261");
      assertTrue(drawn().contains("Sidebar opened"));
      // Opening the sidebar shifts the main tab's widgets 124 to the right.
      assertEquals(closedLeft + 124, widget("Safe Reqs Only").method_46426());
      Map<String, String> tabWidgets = Map.of("Player", "FOV", "Game", "Brightness", "Settings", "Save", "Main", "Safe Reqs Only");
      tabWidgets.forEach((tab, content) -> {
         click(tab);
         assertTrue(drawn().contains("Opened " + tab));
         widget(content);
      });
      click("\u2261");
      assertTrue(drawn().contains("Sidebar closed"));
      // Closing the sidebar removes the tab label widgets from the screen.
      assertTrue(CLIENT.field_1755.children().stream().noneMatch(widget -> widget.method_25369().getString().equals("Player")));
   }
}
