package com.gregtechceu.gtceu.api.machine;
// Stand-in for GTCEu's TickableSubscription: work run once per machine tick until unsubscribed.

public class TickableSubscription {

    private final Runnable runnable;
    private boolean stillSubscribed = true;

    /** Host side. */
    public TickableSubscription(Runnable runnable) {
        this.runnable = runnable;
    }

    public void unsubscribe() {
        stillSubscribed = false;
    }

    /** Host side. */
    public boolean isStillSubscribed() {
        return stillSubscribed;
    }

    /** Host side. */
    public void run() {
        if (stillSubscribed) runnable.run();
    }
}
