package app.tournament;

import app.fields.ClockFormatter;
import app.results.TimerFragment;

/**
 * Runnable that updates the timer state. Two modes:
 * {@code 0} applies the elapsed minutes of the current level to the break/rebuy counters;
 * any other mode re-syncs the countdown view and per-second UI.
 */
public final class TournamentTick implements Runnable {
    /**
     * 0 applies the elapsed minutes to the break/rebuy counters; any other value refreshes the
     * countdown views.
     */
    public final int mode;
    public final TournamentManager manager;

    public TournamentTick(TournamentManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        TournamentManager manager = this.manager;
        switch (mode) {
            case 0:
            {
                // Resets the counters to the start of the current level first, so subtracting the
                // elapsed minutes below never counts them twice.
                manager.updateTimes();

                // Whole minutes only: 125 elapsed seconds give 2.
                int i = manager.levelTimeElapsed / 60;

                // A counter of 0 means nothing lies ahead, so it stays at 0.
                if(manager.timeUntilBreak > 0) {
                    manager.timeUntilBreak -= i;
                }
                if(manager.timeUntilRebuysEnd > 0) {
                    manager.timeUntilRebuysEnd -= i;
                }

                manager.minutesPlayed += i;

                if (manager.screen != null) {
                    ((TimerFragment) manager.screen).updateTimeFields();
                }
                return;
            }
            default:
            {
                manager.updateTimes();

                TimerFragment fragment = (TimerFragment) manager.screen;
                // Without a timer screen only the counters are brought up to date.
                if (fragment == null) {
                    return;
                }
                // The maximum is in seconds, less one: a 10-minute level gives 599.
                fragment.levelSeekBar.setMax(fragment.timerState.currentLevelDuration() - 1);

                TournamentManager shown = fragment.timerState;
                int elapsed = shown.levelTimeElapsed;
                // Seconds left in the level, e.g. 600 - 125 = 475.
                int remaining = shown.currentLevelDuration() - elapsed;
                ClockFormatter.setCountdown(fragment.countdownView.textView, remaining);

                fragment.levelSeekBar.setProgress(elapsed);
                fragment.updateBlindsView();
                // levelsPlayed counts from 0; the counter shows it from 1.
                fragment.blindLevelField.setValue(fragment.timerState.levelsPlayed + 1);
                fragment.updateTimeFields();
                fragment.updateTimerDisplay();
                manager.clearNotifications();
                return;
            }
        }
    }
}
