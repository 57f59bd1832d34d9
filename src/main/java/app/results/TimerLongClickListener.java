/*
 * Handles long presses on the timer screen. Mode 0 navigates back; any other mode puts a new
 * ResultsFragment into the fragment container. Before leaving, both branches pause a running clock
 * and show the play icon. Both return true, so the press is consumed.
 */
package app.results;

import android.view.View;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import app.tournament.TournamentManager;

public final class TimerLongClickListener implements View.OnLongClickListener {
    public int mode;
    public final TimerFragment fragment;

    public TimerLongClickListener(TimerFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public TimerLongClickListener(TimerFragment fragment, int i, int ignored) {
        // Any value other than 1 becomes 0. The third argument is not read.
        this(fragment, i != 1 ? 0 : 1);
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.mode;
        TimerFragment timerFragment = this.fragment;
        switch (i) {
            case 0:
                TournamentManager state = timerFragment.timerState;
                // toggleRunning() is called only when the clock is not paused, so here it only
                // ever stops the clock; a clock that is already paused is left as it is.
                if (!state.isPaused) {
                    state.toggleRunning();
                    // play icon
                    timerFragment.playPauseButton.setImageResource(R.drawable.ic_play);
                    timerFragment.playPauseButton.setColorFilter(timerFragment.resolveColor(R.color.playColor));
                }
                ((MainActivity) timerFragment.requireActivity()).navigateBack();
                return true;
            default:
                TournamentManager currentState = timerFragment.timerState;
                if (!currentState.isPaused) {
                    currentState.toggleRunning();
                    // play icon
                    timerFragment.playPauseButton.setImageResource(R.drawable.ic_play);
                    timerFragment.playPauseButton.setColorFilter(timerFragment.resolveColor(R.color.playColor));
                }
                ((MainActivity) timerFragment.requireActivity()).replaceFragment(R.id.fragment_container, new ResultsFragment());
                return true;
        }
    }
}
