/*
 * Skips method_3198 of class_757 entirely while BetterPvp.CONFIG.noHurtCam is set, by cancelling
 * at its head.
 */
package gg.zennevex.mixin;

import gg.zennevex.BetterPvp;

import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    private void betterpvp$disableHurtCam(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        // Cancelling at HEAD means none of the original body runs, so that method never touches
        // matrices on this call.
        if (BetterPvp.CONFIG.noHurtCam) {
            ci.cancel();
        }
    }
}
