/*
 * Applies one increment or decrement to a tournament counter chosen by the listener's kind, then
 * calls applySettings. Each step is guarded, so a refused step leaves the manager unchanged and
 * skips applySettings. Changes to the active player count pass false to applySettings, and all
 * other changes pass true.
 */
package app.stepper;

import app.tournament.TournamentManager;

public final class StepperUpdateTask implements Runnable {
    public final StepListener listener;
    // 0 increments the field, anything else decrements it.
    public final int action;

    public StepperUpdateTask(StepListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (0 == action) {
            FieldStepListener stepListener = (FieldStepListener) listener;
            TournamentManager manager = stepListener.manager;

            switch (stepListener.kind) {
                case 0:
                    // An add-on is allowed only if add-on chips are at least 1 and there are fewer
                    // add-ons than original players. With 3 add-ons and 3 players nothing changes.
                    if (1 <= manager.model.setupValues.addOnChips & manager.numberOfAddOns < manager.numberOfOriginalPlayers) {
                        ++manager.numberOfAddOns;
                        manager.applySettings(true);
                    }
                    break;
                case 1:
                    // The original player count is raised with no upper bound.
                    ++manager.numberOfOriginalPlayers;
                    manager.applySettings(true);
                    break;
                case 2:
                    if (manager.numberOfActivePlayers < manager.numberOfOriginalPlayers) {
                        ++manager.numberOfActivePlayers;
                        manager.applySettings(false);
                    }
                    break;
                default:
                    // A rebuy needs rebuy chips of at least 1 and hasRebuysAhead to return true.
                    if (1 <= manager.model.setupValues.rebuyChips && manager.hasRebuysAhead()) {
                        ++manager.numberOfRebuys;
                        manager.applySettings(true);
                    }
            }
        } else {
            FieldStepListener stepListener = (FieldStepListener) listener;
            TournamentManager manager = stepListener.manager;

            switch (stepListener.kind) {
                case 0:
                    if (manager.numberOfAddOns > 0) {
                        --manager.numberOfAddOns;
                        manager.applySettings(true);
                    }
                    break;
                case 1:
                    int value = manager.numberOfOriginalPlayers;

                    // The count stays at least 1 and never drops below the active count. With 5
                    // original and 5 active players the step is refused.
                    if (value > 1 & value > manager.numberOfActivePlayers) {
                        --manager.numberOfOriginalPlayers;
                        manager.applySettings(true);
                    }
                    break;
                case 2:
                    // The active player count never goes below 1.
                    if (manager.numberOfActivePlayers > 1) {
                        --manager.numberOfActivePlayers;
                        manager.applySettings(false);
                    }
                    break;
                default:
                    // Decrementing rebuys also needs hasRebuysAhead, not just a positive count.
                    if (manager.numberOfRebuys > 0 && manager.hasRebuysAhead()) {
                        --manager.numberOfRebuys;
                        manager.applySettings(true);
                    }
            }
        }
    }
}
