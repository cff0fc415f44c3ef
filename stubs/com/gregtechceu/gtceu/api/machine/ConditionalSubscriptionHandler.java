package com.gregtechceu.gtceu.api.machine;
// Stand-in for GTCEu's ConditionalSubscriptionHandler: runs work each machine tick while a condition holds.

import com.gregtechceu.gtceu.api.capability.ICoverable;

import java.util.function.BooleanSupplier;

import net.minecraft.world.level.Level;

public class ConditionalSubscriptionHandler {

    private final ICoverable holder;
    private final Runnable runnable;
    private final BooleanSupplier condition;
    private TickableSubscription subscription;

    public ConditionalSubscriptionHandler(ICoverable holder, Runnable runnable, BooleanSupplier condition) {
        this.holder = holder;
        this.runnable = runnable;
        this.condition = condition;
    }

    public void initialize(Level level) {
        // Subscribes at once and tests the condition on every tick, where GTCEu's handler
        // subscribes or unsubscribes only when it rechecks the condition.
        subscription = holder.subscribeServerTick(subscription, () -> {
            if (condition.getAsBoolean()) runnable.run();
        });
    }

    public void unsubscribe() {
        if (subscription != null) subscription.unsubscribe();
        subscription = null;
    }
}
