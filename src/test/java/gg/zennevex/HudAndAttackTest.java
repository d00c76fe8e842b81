/*
 * Drives the client tick by tick and reads back the strings and pixels it draws. It checks the
 * menu key and fade, the per-tick copy of glint settings into game options, the attack-timing HUD,
 * the combat status and combo line, and the attack filter. Each test starts from reset, which
 * leaves a full cooldown, 21 ticks played and Dummy under the crosshair.
 */
package gg.zennevex;

import static gg.zennevex.BetterPvp.CONFIG;
import static gg.zennevex.TestGame.CLIENT;
import static gg.zennevex.TestGame.click;
import static gg.zennevex.TestGame.drawn;
import static gg.zennevex.TestGame.player;
import static gg.zennevex.TestGame.savedConfig;
import static gg.zennevex.TestGame.target;
import static gg.zennevex.TestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.zennevex.screen.BetterPvpScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_3966;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudAndAttackTest {
   @BeforeEach
   void reset() throws IOException {
      TestGame.reset();
   }

   private static int backdropAlpha() {
      return CLIENT.draw(0, 0).image.getRGB(0, 0) >>> 24;
   }

   private static int cooldownBarColor() {
      class_332 context = CLIENT.draw(0, 0);
      // The sampled point is 55 left of centre and 46 up from the bottom edge, where the cooldown
      // bar is drawn.
      return context.image.getRGB(context.method_51421() / 2 - 55, context.method_51443() - 46);
   }

   @Test
   void menuKeyOpensMenuThatFadesInAndSavesOnlyWhenItsCloseFadeEnds() throws IOException {
      CLIENT.pressKey(344);
      assertNull(CLIENT.field_1755);
      tick(1);
      assertInstanceOf(BetterPvpScreen.class, CLIENT.field_1755);
      List<Integer> fadeIn = new ArrayList<>();
      for (int step = 0; step < 5; step++) {
         fadeIn.add(backdropAlpha());
         tick(1);
      }

      // Each tick adds about 30.6 alpha: 30.6, 61.2, 91.8 and 122.4 round to 31, 61, 92 and 122.
      assertEquals(List.of(0, 31, 61, 92, 122), fadeIn);
      CONFIG.glintHue = 0.25;
      click("X");
      // Three ticks into the close fade, the backdrop is back at 31 and the file still holds the
      // default 0.56. The fourth tick ends the fade and removes the screen, and only then is 0.25
      // written.
      tick(3);
      assertEquals(31, backdropAlpha());
      assertEquals(0.56, savedConfig().get("glintHue").getAsDouble());
      tick(1);
      assertNull(CLIENT.field_1755);
      assertEquals(0.25, savedConfig().get("glintHue").getAsDouble());
   }

   @Test
   void everyTickCopiesGlintSettingsIntoGameOptions() {
      CONFIG.glintStrength = 0.4;
      CONFIG.glintSpeed = 0.7;
      tick(1);
      assertEquals(0.4, CLIENT.field_1690.method_48581().method_41753());
      assertEquals(0.7, CLIENT.field_1690.method_48580().method_41753());
   }

   @Test
   void attackTimingHudShowsCooldownInSafeColourFromThreshold() {
      assertTrue(drawn().contains("Hitreg 100%"));
      assertEquals(0xFF89D6FF, cooldownBarColor());
      // Five ticks after a cooldown reset, the HUD reads 50%, which is under the default threshold
      // 0.92, so the bar takes the other colour. With the threshold at 0.5, the same 50% counts as
      // safe again.
      player().resetAttackCooldown();
      tick(5);
      assertTrue(drawn().contains("Hitreg 50%"));
      assertEquals(0xFF58A6FF, cooldownBarColor());
      CONFIG.safeHitThreshold = 0.5;
      assertEquals(0xFF89D6FF, cooldownBarColor());
      CONFIG.showAttackTimingHud = false;
      assertTrue(drawn().stream().noneMatch(line -> line.startsWith("Hitreg")));
   }

   @Test
   void combatStatusShowsReadyOrTargetWithShieldAndHurtTime() {
      CLIENT.field_1765 = null;
      assertTrue(drawn().contains("Ready"));
      CLIENT.field_1765 = new class_3966(target());
      assertTrue(drawn().contains("Dummy"));
      target().blocking = true;
      target().hurt();
      assertTrue(drawn().contains("Dummy [Shield] [Hurt 10]"));
   }

   @Test
   void freshHurtTicksAddToComboUntilTwentyTicksPassWithoutOne() {
      target().hurt();
      tick(1);
      assertTrue(drawn().contains("Dummy [Hurt 9]"));
      // The second hurt comes while the first is still running, which makes the combo 2. The combo
      // lasts 20 ticks without a new hurt and is gone on the 21st.
      tick(3);
      target().hurt();
      tick(1);
      assertTrue(drawn().contains("Combo x2"));
      tick(20);
      assertTrue(drawn().contains("Combo x2"));
      tick(1);
      assertTrue(drawn().contains("Dummy"));
   }

   @Test
   void attackThatGoesThroughShowsFadingPredictedHitAndCounts() {
      CONFIG.safeHitsOnly = false;
      // Each true return is an attack that went through. The predicted-hit line lasts five ticks
      // after it and is gone on the sixth.
      assertTrue(CLIENT.method_1536());
      assertTrue(CLIENT.method_1536());
      assertTrue(drawn().containsAll(List.of("Predicted hit - Dummy", "Combo x2")));
      tick(5);
      assertTrue(drawn().contains("Predicted hit - Dummy"));
      tick(1);
      assertFalse(drawn().contains("Predicted hit - Dummy"));
   }

   @Test
   void attackFilterRefusesUnsafeAndShieldedAttacksOnlyWhileHitregIsOn() {
      player().resetAttackCooldown();
      tick(3);
      // Three ticks after a reset, the cooldown is below the threshold, so with safe hits only the
      // attack is refused and Dummy is not hurt.
      assertFalse(CLIENT.method_1536());
      assertEquals(0, target().field_6235);
      CONFIG.safeHitsOnly = false;
      assertTrue(CLIENT.method_1536());
      CONFIG.ignoreShieldHolders = true;
      target().blocking = true;
      assertFalse(CLIENT.method_1536());
      CONFIG.enableHitreg = false;
      CONFIG.safeHitsOnly = true;
      tick(6);
      // With hitreg off, the shielded target is attacked anyway and no predicted hit is drawn.
      assertTrue(CLIENT.method_1536());
      assertTrue(drawn().stream().noneMatch(line -> line.startsWith("Predicted hit")));
   }
}
