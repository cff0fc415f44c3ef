package com.gregtechceu.gtceu.api.recipe;
// Stand-in for GTCEu's ActionResult: whether a recipe step succeeded.

public class ActionResult {

    /**
     * Carries no failure reason, unlike GTCEu's ActionResult.
     */
    public static final ActionResult SUCCESS = new ActionResult(true);
    public static final ActionResult FAIL = new ActionResult(false);

    private final boolean success;

    private ActionResult(boolean success) {
        this.success = success;
    }

    public static ActionResult of(boolean success) {
        return success ? SUCCESS : FAIL;
    }

    public boolean isSuccess() {
        return success;
    }
}
