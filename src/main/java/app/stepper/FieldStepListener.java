/*
 * Ties a step listener to the stepper views, with a kind that picks which of four counters a click
 * changes.
 */
package app.stepper;

import app.tournament.TournamentManager;

public final class FieldStepListener extends StepListener {
    public final StepperViews stepper;
    public final int kind;

    public FieldStepListener(StepperViews stepper, TournamentManager manager, boolean incrementing,
            int kind) {
        super(manager, incrementing);
        this.stepper = stepper;
        this.kind = kind;
    }
}
