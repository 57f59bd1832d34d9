/*
 * Lets the user drag the level bar to set how far the current level has run. Each move by the user
 * stores the new elapsed time, redraws the countdown and queues a tick on the manager's handler,
 * and letting go of the bar saves the state.
 */
package app.results;

import android.widget.SeekBar;

import app.fields.ClockFormatter;
import app.tournament.TournamentManager;
import app.tournament.TournamentTick;

/**
 * Dragging the level bar sets the seconds played of the current level.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final TimerFragment fragment;

    public SeekListener(TimerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Moves made by code rather than the user are ignored, so the clock setting the bar's
        // progress does not write back into the manager.
        if (fromUser)
        {
            TournamentManager manager = fragment.timerState;
            manager.levelTimeElapsed = progress;
            // The remaining time is the level length minus the bar position: a 600 level dragged
            // to 150 shows 450.
            ClockFormatter.setCountdown(fragment.countdownView.textView, manager.currentLevelDuration() - progress);
            // The tick is posted, so it runs after this callback returns instead of inside it.
            manager.handler.post(new TournamentTick(manager, 0));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        // State is saved once per drag, on release, not on every move.
        fragment.timerState.savePersistentState();
    }
}
