/*
 * Both entry points, method_3061 and method_3056 of class_702, ask shouldCancel at their head and
 * abort when it returns true; method_3056 then returns null instead of its usual result.
 */
package gg.zennevex.mixin;

import gg.zennevex.BetterPvp;

import net.minecraft.class_1297;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_702.class)
public abstract class ParticleManagerMixin {
    @Inject(method = "method_3061", at = @At("HEAD"), cancellable = true)
    private void betterpvp$filterEmitter(class_1297 entity, class_2394 effect, CallbackInfo ci) {
        if (shouldCancel(effect)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
    private void betterpvp$filterParticle(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ, CallbackInfoReturnable<?> cir) {
        if (shouldCancel(effect)) {
            cir.setReturnValue(null);
        }
    }

    /**
     * hideAllParticles overrides everything; otherwise nothing is filtered unless hideHitParticles
     * is on, and then only effects whose method_10295 type is one of four class_2398 constants.
     */
    private static boolean shouldCancel(class_2394 effect) {
        if (BetterPvp.CONFIG.hideAllParticles) {
            return true;
        }

        if (!BetterPvp.CONFIG.hideHitParticles) {
            return false;
        }

        // Types are compared with ==, so a match requires the very same object held in the
        // class_2398 field.
        return effect.method_10295() == class_2398.field_11209
            || effect.method_10295() == class_2398.field_11205
            || effect.method_10295() == class_2398.field_11208
            || effect.method_10295() == class_2398.field_11227;
    }
}
