/*
 * Calls the game methods that the mod's mixins change, using fresh objects each time, and checks
 * each setting's effect. Hit particles, or all particles, are dropped on both particle paths.
 * Armour is left undrawn, a hurt causes no camera roll, and limb and swing motion are zeroed for
 * every entity except the player's own.
 */
package gg.zennevex;

import static gg.zennevex.BetterPvp.CONFIG;
import static gg.zennevex.TestGame.player;
import static gg.zennevex.TestGame.target;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_702;
import net.minecraft.class_757;
import net.minecraft.class_922;
import net.minecraft.class_970;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MixinTargetsTest {
   private static final List<class_2394> HIT_PARTICLES = List.of(class_2398.field_11205, class_2398.field_11208, class_2398.field_11209, class_2398.field_11227);

   @BeforeEach
   void reset() throws IOException {
      TestGame.reset();
   }

   /** Adds every hit particle and one other on both paths; returns what each path kept. */
   private static List<List<class_2394>> keptParticles() {
      class_702 manager = new class_702();
      List<class_2394> effects = new ArrayList<>(HIT_PARTICLES);
      // FLAME is the one effect outside the hit list, so it shows which particles are kept.
      effects.add(class_2398.FLAME);
      for (class_2394 effect : effects) {
         // Each effect goes through both the plain add call and the per-entity emitter call, and
         // the two lists come back in that order.
         manager.method_3056(effect, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
         manager.method_3061(target(), effect);
      }

      return List.of(manager.particles.stream().map(particle -> particle.effect).toList(), manager.emitters);
   }

   @Test
   void hitParticlesOrAllParticlesAreDroppedOnBothPaths() {
      // By default, hit particles are hidden, so only FLAME is left on each path.
      assertEquals(List.of(List.of(class_2398.FLAME), List.of(class_2398.FLAME)), keptParticles());
      CONFIG.hideHitParticles = false;
      assertEquals(5, keptParticles().get(0).size());
      assertEquals(5, keptParticles().get(1).size());
      // Hiding all particles empties both paths, even with the hit filter off.
      CONFIG.hideAllParticles = true;
      assertEquals(List.of(List.of(), List.of()), keptParticles());
   }

   @Test
   void hiddenArmorIsNotDrawn() {
      class_4597 vertexConsumers = new class_4597();
      new class_970().method_4199(new class_4587(), vertexConsumers, 0, new class_10042(), 0.0F, 0.0F);
      assertEquals(List.of("armor"), vertexConsumers.drawn);
      CONFIG.hideArmor = true;
      // The same consumer collects both draws, so an unchanged list means the second call drew
      // nothing.
      new class_970().method_4199(new class_4587(), vertexConsumers, 0, new class_10042(), 0.0F, 0.0F);
      assertEquals(List.of("armor"), vertexConsumers.drawn);
   }

   @Test
   void noHurtCamLeavesTheViewUntilted() {
      // By default, a fresh hurt makes the roll non-zero; noHurtCam keeps it at exactly 0.
      player().hurt();
      class_4587 tilted = new class_4587();
      new class_757().method_3198(tilted, 0.0F);
      assertNotEquals(0.0F, tilted.roll);
      CONFIG.noHurtCam = true;
      class_4587 untilted = new class_4587();
      new class_757().method_3198(untilted, 0.0F);
      assertEquals(0.0F, untilted.roll);
   }

   private static List<Float> renderedMotion(class_1309 entity) {
      // Three distinct values show which ones reach the render state unchanged and which are
      // zeroed.
      entity.limbAngle = 1.0F;
      entity.limbDistance = 2.0F;
      entity.handSwingProgress = 3.0F;
      class_10042 state = new class_10042();
      new class_922().method_62355(entity, state, 0.0F);
      return List.of(state.field_53450, state.field_53451, state.field_53452);
   }

   @Test
   void hiddenAnimationsZeroOtherEntitiesButKeepTheOwnPlayer() {
      CONFIG.hideAnimations = true;
      assertEquals(List.of(1.0F, 2.0F, 3.0F), renderedMotion(player()));
      assertEquals(List.of(0.0F, 0.0F, 0.0F), renderedMotion(target()));
      CONFIG.hideAnimations = false;
      assertEquals(List.of(1.0F, 2.0F, 3.0F), renderedMotion(target()));
   }
}
