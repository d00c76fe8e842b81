package gg.zennevex;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gg.zennevex.screen.BetterPvpScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_746;

/**
 * Starts the game stand-in once per test JVM, which runs the mod's entrypoints the way the loader does,
 * in an emptied config folder, and drives it as the game would.
 */
final class TestGame {
   static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir().resolve("betterhitreg-plus");
   static final Path CONFIG_FILE = CONFIG_DIR.resolve("betterhitreg-plus.json");
   /**
    * This must stay below CONFIG_DIR, because static fields initialize in order and start() reads
    * it.
    */
   static final class_310 CLIENT = start();

   private static class_310 start() {
      if (Files.exists(CONFIG_DIR)) {
         try (Stream<Path> files = Files.walk(CONFIG_DIR)) {
            // Deepest paths go first, so each folder is empty when it is deleted.
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
         } catch (IOException exception) {
            throw new IllegalStateException(exception);
         }
      }

      return new class_310();
   }

   /** Default settings, no screen, and a fresh player aiming at "Dummy" with no combo left. */
   static void reset() throws IOException {
      // An empty object loads as all defaults, and saving then writes every field, which the tests
      // compare against.
      Files.writeString(CONFIG_FILE, "{}");
      BetterPvp.CONFIG.load();
      BetterPvp.CONFIG.save();
      CLIENT.method_1507(null);
      CLIENT.world.clear();
      CLIENT.joinWorld(new class_746("Player"), new class_1309("Dummy"));
      // These ticks also fill the attack cooldown, which reads as Hitreg 100% right after reset.
      tick(21);
   }

   static class_746 player() {
      return CLIENT.field_1724;
   }

   static class_1309 target() {
      // Index 1 is the second entity that reset joins, after the player, in a world cleared first.
      return CLIENT.world.get(1);
   }

   static void tick(int ticks) {
      for (int tick = 0; tick < ticks; tick++) {
         CLIENT.tick();
      }
   }

   static List<String> drawn() {
      return CLIENT.draw(0, 0).strings;
   }

   static BetterPvpScreen openMenu() {
      CLIENT.pressKey(344);
      // The screen opens one tick after the key press.
      tick(5);
      return (BetterPvpScreen) CLIENT.field_1755;
   }

   static class_339 widget(String message) {
      return CLIENT.field_1755.children().stream()
         .filter(widget -> widget.method_25369().getString().equals(message))
         .findFirst()
         .orElseThrow(() -> new AssertionError("no widget " + message));
   }

   /** Clicks the widget at the given fraction of its width, which is where a slider sets its value. */
   static void click(String message, double fraction) {
      class_339 widget = widget(message);
      // One pixel below the top edge, so the click lands inside the widget.
      CLIENT.click(widget.method_46426() + fraction * widget.method_25368(), widget.method_46427() + 1);
   }

   static void click(String message) {
      click(message, 0.5);
   }

   /** What the mod logged while the action ran. */
   static String log(Runnable action) {
      PrintStream stderr = System.err;
      ByteArrayOutputStream log = new ByteArrayOutputStream();
      // The stream auto-flushes, and the old stream is restored in finally even if the action
      // throws.
      System.setErr(new PrintStream(log, true));
      try {
         action.run();
      } finally {
         System.setErr(stderr);
      }

      return log.toString();
   }

   static JsonObject savedConfig() throws IOException {
      return JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
   }
}
