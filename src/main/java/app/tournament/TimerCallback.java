package app.tournament;

import app.fields.ClockFormatter;
import app.results.TimerFragment;
import app.timer.TimerListener;

/**
 * Bridge from a {@link app.timer.CountdownTimer} to its owning
 * {@link TournamentManager}. The {@code timerId} field names the
 * timer it is attached to:
 *  - {@code 0}: seconds timer
 *  - {@code 1}: minutes timer
 *  - {@code 2}: notifications timer
 *  - {@code 3}: persistence timer
 */
public final class TimerCallback implements TimerListener {
    /**
     * Matches the ids given in the TournamentManager constructor, 0 to 3.
     */
    public final int timerId;
    public final TournamentManager manager;

    public TimerCallback(TournamentManager manager, int timerId) {
        this.timerId = timerId;
        this.manager = manager;
    }

    @Override
    public final void onTick() {
        TournamentManager manager = this.manager;
        switch (timerId) {
            case 0:
                // One second more of the level; at its end the next level starts. The last level
                // stops at its end. The views follow while a timer screen shows.
                int duration = manager.currentLevelDuration();
                if (manager.levelTimeElapsed < duration) {
                    manager.levelTimeElapsed++;
                }
                if (manager.levelTimeElapsed >= duration && manager.hasNextLevel()) {
                    manager.levelsPlayed++;
                    manager.levelTimeElapsed = 0;
                    manager.onLevelChanged();
                    manager.notifyScreen();
                } else if (manager.screen != null) {
                    TimerFragment fragment = (TimerFragment) manager.screen;
                    fragment.levelSeekBar.setProgress(manager.levelTimeElapsed);
                    ClockFormatter.setCountdown(fragment.countdownView.textView, duration - manager.levelTimeElapsed);
                }
                return;
            case 1:
                manager.handler.post(new TournamentTick(manager, 0));
                return;
            case 2:
                manager.clearNotifications();
                return;
            default:
                manager.savePersistentState();
        }
    }
}
