/*
 * Runs at the start of every item entity tick and cancels the rest of that tick when
 * ItemLifetimeEnforcer reports that it removed the item as expired.
 */
package dev.welvotra.fadingloot.mixin;

import dev.welvotra.fadingloot.server.ItemLifetimeEnforcer;

import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    @Inject(method = "tick()V", at = @At("HEAD"), cancellable = true)
    private void fadingloot$despawnAtConfiguredLifetime(CallbackInfo callback) {
        // The cast goes through Object because the mixin class is not declared as a subtype of
        // class_1542.
        if (ItemLifetimeEnforcer.removeItemWhenExpired((class_1542) (Object) this)) {
            callback.cancel();
        }
    }
}
