/*
 * After method_62355 of class_922 has filled its class_10042 state, zeroes three of that state's
 * fields for every entity except the client's own field_1724, but only while hideAnimations is
 * enabled.
 */
package gg.zennevex.mixin;

import gg.zennevex.BetterPvp;

import net.minecraft.class_10042;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {
    @Inject(method = "method_62355", at = @At("TAIL"))
    private void betterpvp$freezeAnimations(class_1309 entity, class_10042 state, float tickDelta, CallbackInfo ci) {
        if (!BetterPvp.CONFIG.hideAnimations) {
            return;
        }

        class_310 client = class_310.method_1551();
        // The reference comparison exempts only that one entity; when field_1724 is null nothing
        // matches, so every entity is zeroed.
        if (client.field_1724 != null && entity == client.field_1724) {
            return;
        }

        // Injecting at TAIL means these writes come after the original body and overwrite whatever
        // it stored.
        state.field_53450 = 0.0F;
        state.field_53451 = 0.0F;
        state.field_53452 = 0.0F;
    }
}
