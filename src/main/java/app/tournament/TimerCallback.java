package app.tournament;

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
}
