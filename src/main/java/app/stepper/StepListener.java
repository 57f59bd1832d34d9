/*
 * Handles clicks on the plus and minus stepper buttons. It first shows the manager's current
 * counter plus or minus one in the matching field group. It then posts a StepperUpdateTask to the
 * main thread, which applies the real change and its limits. The displayed value is written before
 * the manager changes, so it comes from the count as it stood at the click.
 */
package app.stepper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.tournament.TournamentManager;

public abstract class StepListener implements View.OnClickListener {
    public final TournamentManager manager;
    public final boolean incrementing;
    /**
     * Bound to the main looper, so the posted update runs on the UI thread after this click
     * handler returns.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public StepListener(TournamentManager manager, boolean incrementing) {
        this.manager = manager;
        this.incrementing = incrementing;
    }

    @Override
    public final void onClick(View v) {
        if (incrementing) {
            // Every subclass is expected to be a FieldStepListener; any other subclass fails this
            // cast with a ClassCastException.
            FieldStepListener listener = (FieldStepListener) this;

            switch (listener.kind) {
                case 0:
                    listener.stepper.countControl.setValue(listener.manager.numberOfAddOns + 1);
                    break;
                case 1:
                    listener.stepper.limitControl.setValue(listener.manager.numberOfOriginalPlayers + 1);
                    break;
                case 2:
                    listener.stepper.positionControl.setValue(listener.manager.numberOfActivePlayers + 1);
                    break;
                // Any kind other than 0, 1 or 2 steps the rebuy counter.
                default:
                    listener.stepper.extraControl.setValue(listener.manager.numberOfRebuys + 1);
            }

            // Action 0 asks the update task to increment, and action 1 asks it to decrement.
            handler.post(new StepperUpdateTask(this, 0));
        } else {
            FieldStepListener listener = (FieldStepListener) this;

            switch (listener.kind) {
                case 0:
                    listener.stepper.countControl.setValue(listener.manager.numberOfAddOns - 1);
                    break;
                case 1:
                    listener.stepper.limitControl.setValue(listener.manager.numberOfOriginalPlayers - 1);
                    break;
                case 2:
                    listener.stepper.positionControl
                            .setValue(listener.manager.numberOfActivePlayers - 1);
                    break;
                default:
                    listener.stepper.extraControl.setValue(listener.manager.numberOfRebuys - 1);
            }

            handler.post(new StepperUpdateTask(this, 1));
        }
    }
}
