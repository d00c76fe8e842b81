/*
 * Cancels method_4199 of class_970 before its body runs whenever BetterPvp.CONFIG.hideArmor is
 * set, and otherwise leaves it untouched.
 */
package gg.zennevex.mixin;

import gg.zennevex.BetterPvp;

import net.minecraft.class_10017;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
public class ArmorFeatureRendererMixin {
    @Inject(method = "method_4199", at = @At("HEAD"), cancellable = true)
    private void betterpvp$hideArmor(class_4587 matrices, class_4597 vertexConsumers, int light, class_10017 state, float limbAngle, float limbDistance, CallbackInfo ci) {
        // The flag is read on every call, so toggling it takes effect on the next invocation
        // without reapplying the mixin.
        if (BetterPvp.CONFIG.hideArmor) {
            ci.cancel();
        }
    }
}
