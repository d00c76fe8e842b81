/*
 * Wraps method_1536 of class_310 with two hooks that act only while enableHitreg is on and
 * field_1724 exists. The HEAD hook can refuse the call by forcing false; the RETURN hook passes
 * the targeted entity to BetterPvpClient.notePredictedHit when the result is true.
 */
package gg.zennevex.mixin;

import gg.zennevex.BetterPvp;
import gg.zennevex.BetterPvpClient;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Inject(method = "method_1536", at = @At("RETURN"))
    private void betterpvp$predictHitFeedback(CallbackInfoReturnable<Boolean> cir) {
        // Only a true result continues, so a call refused at HEAD never records a predicted hit.
        if (!cir.getReturnValueZ()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || !BetterPvp.CONFIG.enableHitreg) {
            return;
        }

        class_1297 target = BetterPvp.getTargetedEntity(client);
        if (target != null) {
            BetterPvpClient.notePredictedHit(target);
        }
    }

    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void betterpvp$filterAttacks(CallbackInfoReturnable<Boolean> cir) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || !BetterPvp.CONFIG.enableHitreg) {
            return;
        }

        // With safeHitsOnly on, a threshold of 0.9 and method_7261(0.0F) returning 0.5 forces
        // false and skips the shield check.
        if (BetterPvp.CONFIG.safeHitsOnly
            && client.field_1724.method_7261(0.0F) < BetterPvp.CONFIG.safeHitThreshold) {
            cir.setReturnValue(false);
            return;
        }

        class_1297 target = BetterPvp.getTargetedEntity(client);
        // A null target fails the instanceof test, so nothing is refused on that ground.
        if (BetterPvp.CONFIG.ignoreShieldHolders && target instanceof class_1309 living && living.method_6039()) {
            cir.setReturnValue(false);
        }
    }
}
