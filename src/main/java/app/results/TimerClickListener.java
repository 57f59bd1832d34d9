/*
 * Handles taps on the timer screen's controls, choosing the action by mode: 0 moves to the next
 * level, 1 starts or pauses the clock, and any other value restarts the current level or steps
 * back one level. The level branches change the fragment's TournamentManager, post a
 * TournamentTick to its handler, and then refresh the fragment's navigation and play/pause
 * buttons.
 */
package app.results;

import android.view.View;

import com.ceniza.easyptm.R;

import app.tournament.TournamentManager;
import app.tournament.TournamentTick;

public final class TimerClickListener implements View.OnClickListener {
    public int mode;
    public final TimerFragment fragment;

    public TimerClickListener(TimerFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public TimerClickListener(TimerFragment fragment, int i, int ignored) {
        // Values other than 1 and 2 become 0. The third argument is not read.
        this(fragment, i == 1 ? 1 : (i == 2 ? 2 : 0));
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        TimerFragment timerFragment = this.fragment;
        switch (i) {
            case 0:
                TournamentManager state = timerFragment.timerState;
                // On the last level the count stays the same, but the elapsed time is still reset,
                // so the tap restarts that level.
                if (state.hasNextLevel()) {
                    state.levelsPlayed++;
                }
                state.levelTimeElapsed = 0;
                state.handler.post(new TournamentTick(state, 1));
                state.onLevelChanged();
                timerFragment.updateNavigationButtons();
                timerFragment.updatePlayPauseButton();
                return;
            case 1:
                // The icon and color follow the value toggleRunning() returns: a running clock
                // shows the pause icon in pauseColor.
                boolean timerRunning = timerFragment.timerState.toggleRunning();
                timerFragment.playPauseButton.setImageResource(timerRunning ?
                        R.drawable.ic_pause : R.drawable.ic_play);
                timerFragment.playPauseButton.setColorFilter(timerFragment.resolveColor(timerRunning ?
                        R.color.pauseColor : R.color.playColor));
                return;
            default:
                TournamentManager currentState = timerFragment.timerState;
                // For example, with levelsPlayed 3 and 45 elapsed, the level stays 3 and restarts.
                // With 0 elapsed, it drops to 2. At level 0 with 0 elapsed, it stays at 0.
                if (currentState.levelTimeElapsed > 0) {
                    currentState.levelTimeElapsed = 0;
                    currentState.handler.post(new TournamentTick(currentState, 1));
                    currentState.onLevelChanged();
                } else {
                    int level = currentState.levelsPlayed;
                    if (level > 0) {
                        currentState.levelsPlayed = level - 1;
                    }
                    currentState.handler.post(new TournamentTick(currentState, 1));
                    currentState.onLevelChanged();
                }
                timerFragment.updateNavigationButtons();
                timerFragment.updatePlayPauseButton();
                return;
        }
    }
}
