/*
 * Client side of the mod: it loads the config, registers a menu key and hooks a per-tick handler
 * and a HUD renderer. Each tick opens the settings screen for key presses, copies glint settings
 * into client options and ages the combo and predicted-hit counters. renderHud reads those same
 * static counters to draw a cooldown bar, target status and a fading predicted-hit label.
 * notePredictedHit feeds the counters from outside this class.
 */
package gg.zennevex;

import gg.zennevex.screen.BetterPvpScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_9779;
import net.minecraft.class_9848;

import org.lwjgl.glfw.GLFW;

public final class BetterPvpClient implements ClientModInitializer {
   public static final String KEY_CATEGORY = "key.categories.betterpvp";
   private static final class_2561 STATUS_READY = class_2561.method_43470("Ready");
   private static class_304 menuKey;
   /**
    * Ticks left before the combo resets. Every counted hit sets it to 20, and comboCount is
    * cleared only on a tick where it is already 0.
    */
   private static int comboTicks;
   private static int comboCount;
   private static int predictedHitTicks;
   private static String predictedTargetName = "";

   @Override
   public void onInitializeClient() {
      BetterPvp.CONFIG.load();
      menuKey = KeyBindingHelper.registerKeyBinding(
         new class_304(
            "key.betterpvp.open_menu", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_SHIFT, KEY_CATEGORY
         )
      );
      ClientTickEvents.END_CLIENT_TICK.register(client -> {
         // Loops until method_1436 returns false, so each pending press is handled in this tick.
         while (menuKey.method_1436()) {
            client.method_1507(new BetterPvpScreen(client.field_1755));
         }

         syncVanillaOptions(client);
         syncDebugEntries(client);
         tickComboState(client);
      });
      HudRenderCallback.EVENT.register(BetterPvpClient::renderHud);
   }

   private static void syncDebugEntries(class_310 client) {
   }

   private static void syncVanillaOptions(class_310 client) {
      // Runs every tick, so a changed glintStrength or glintSpeed reaches the client options by
      // the next tick.
      client.field_1690.method_48581().method_41748(BetterPvp.CONFIG.glintStrength);
      client.field_1690.method_48580().method_41748(BetterPvp.CONFIG.glintSpeed);
   }

   private static void tickComboState(class_310 client) {
      if (predictedHitTicks > 0) {
         predictedHitTicks--;
      }

      // A combo outlives its last hit by 20 ticks: 20 counts down to 0, and only the tick after
      // that clears comboCount.
      if (comboTicks > 0) {
         comboTicks--;
      } else {
         comboCount = 0;
      }

      if (BetterPvp.CONFIG.enableHitreg && client.field_1765 != null && client.field_1724 != null) {
         class_1297 target = BetterPvp.getTargetedEntity(client);
         // A hit counts when field_6235 equals field_6254 and is positive; the status line shows
         // field_6235 as Hurt.
         if (target instanceof class_1309 living && living.field_6235 == living.field_6254 && living.field_6254 > 0) {
            comboTicks = 20;
            comboCount++;
         }
      }
   }

   private static void renderHud(class_332 context, class_9779 tickCounter) {
      class_310 client = class_310.method_1551();
      if (client.field_1724 != null && !client.field_1690.field_1842) {
         int centerX = context.method_51421() / 2;
         int baseY = context.method_51443() - 48;
         if (BetterPvp.CONFIG.showAttackTimingHud) {
            float cooldown = client.field_1724.method_7261(0.0F);
            int width = 110;
            // The fill is the cooldown fraction of 110 pixels, clamped: 0.5 gives 55, and anything
            // above 1 stays at 110.
            int filled = Math.max(0, Math.min(width, Math.round(cooldown * width)));
            int x = centerX - width / 2;
            context.method_25294(x - 1, baseY - 1, x + width + 1, baseY + 8, 0xAA0F1016);
            context.method_25294(x, baseY, x + width, baseY + 7, 0xCC1E232B);
            // The bar turns the lighter blue once the cooldown reaches safeHitThreshold, which is
            // 0.92 by default.
            context.method_25294(
               x, baseY, x + filled, baseY + 7, cooldown >= BetterPvp.CONFIG.safeHitThreshold ? 0xFF89D6FF : 0xFF58A6FF
            );
            context.method_27534(
               client.field_1772, class_2561.method_43470("Hitreg " + Math.round(cooldown * 100.0F) + "%"), centerX, baseY - 10, 0xFFF5F1D6
            );
         }

         if (predictedHitTicks > 0 && BetterPvp.CONFIG.predictiveHitFeedback) {
            // Alpha scales with the remaining ticks: 6 gives 255 and 3 gives 128, so the label
            // fades over six ticks.
            int alpha = Math.round(predictedHitTicks / 6.0F * 255.0F);
            int color = class_9848.method_61324(alpha, 137, 214, 255);
            context.method_27534(
               client.field_1772,
               class_2561.method_43470("Predicted hit" + (predictedTargetName.isEmpty() ? "" : " - " + predictedTargetName)),
               centerX,
               baseY - 36,
               color
            );
         }

         if (BetterPvp.CONFIG.showCombatStatus) {
            class_1297 target = BetterPvp.getTargetedEntity(client);
            String label = STATUS_READY.getString();
            int color = 0xFF74C365;
            if (target instanceof class_1309 living) {
               label = living.method_5477().getString();
               if (living.method_6039()) {
                  label = label + " [Shield]";
                  color = 0xFFE09F3E;
               }

               if (living.field_6235 > 0) {
                  label = label + " [Hurt " + living.field_6235 + "]";
               }
            } else if (target != null) {
               label = target.method_5477().getString();
            }

            // With two or more combo hits, the combo text replaces the target label but keeps its
            // color, so a blocking target still shows orange.
            String comboLabel = comboCount > 1 ? "Combo x" + comboCount : label;
            context.method_27534(client.field_1772, class_2561.method_43470(comboLabel), centerX, baseY - 24, color);
         }
      }
   }

   /**
    * Does nothing unless predictiveHitFeedback is on. Otherwise it restarts both timers, adds a
    * combo hit and records the target name. The name is empty for a null target, so the label gets
    * no suffix.
    */
   public static void notePredictedHit(class_1297 target) {
      if (BetterPvp.CONFIG.predictiveHitFeedback) {
         predictedHitTicks = 6;
         comboTicks = 20;
         comboCount++;
         predictedTargetName = target == null ? "" : target.method_5477().getString();
      }
   }
}
