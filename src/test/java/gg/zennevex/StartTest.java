/*
 * Checks the first start of the client: the ready line in the log, and a config file equal to
 * Gson's pretty output of a new config. It also checks that key 344 is the only binding, and that
 * each of the five patched game classes has a betterpvp$ method.
 */
package gg.zennevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import gg.zennevex.config.BetterPvpConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_702;
import net.minecraft.class_757;
import net.minecraft.class_922;
import net.minecraft.class_970;

import org.junit.jupiter.api.Test;

class StartTest {
   @Test
   void startRunsEntrypointsWritesDefaultConfigRegistersKeyAndAppliesMixins() throws Exception {
      // Captured here rather than with TestGame.log, since the game starts when TestGame is first used.
      PrintStream stderr = System.err;
      ByteArrayOutputStream log = new ByteArrayOutputStream();
      System.setErr(new PrintStream(log, true));
      try {
         TestGame.CLIENT.tick();
      } finally {
         System.setErr(stderr);
      }

      assertTrue(log.toString().contains("betterhitreg+ ready"));
      assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new BetterPvpConfig()), Files.readString(TestGame.CONFIG_FILE));
      assertEquals(List.of(344), TestGame.CLIENT.field_1690.keyBindings.stream().map(binding -> binding.code).toList());
      for (Class<?> target : List.of(class_310.class, class_702.class, class_970.class, class_757.class, class_922.class)) {
         // A method name containing betterpvp$ is taken as the sign that one of the mod's mixins
         // was applied to that class. The class name serves as the failure message.
         assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(method -> method.getName().contains("betterpvp$")), target.getName());
      }
   }
}
