/*
 * Drives the clock screen of MainActivity on the main looper's controlled time, checking its
 * labels and the active TournamentManager's level, elapsed seconds and counters. Each test clears
 * the shared session and wake lock, opens the clock from a default setup and clicks buttons by id,
 * idling the looper after each click so posted updates land before the assertions. Other tests
 * rebuild a paused or running tournament through a new TournamentManager made from the session's
 * definition, check that the clock keeps counting away from its screen, and check that a resume
 * waits out the partial second.
 */
package app.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.Map;

import app.blinds.ui.BlindLevelAdapter;
import app.blinds.ui.LevelViewHolder;
import app.timer.CountdownTimer;
import app.tournament.TournamentManager;
import app.tournament2.Session;
import app.typeface.Scheduler;

/**
 * A fixed screen size, so the pager and the blind list lay out the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TimerFragmentTest
{
    private MainActivity activity;
    private TournamentManager manager;

    @Before
    public void freshSession()
    {
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        // The wake lock is held on the shared scheduler, so it is cleared and a lock from an
        // earlier test cannot be seen here.
        Scheduler.getShared().wakeLock = null;
    }

    @Test
    public void clockRunsALevelFromSetupAndStopsOnPause()
    {
        openTimer();
        assertEquals("1", text(R.id.blind_level));
        // Level 1 starts at 20:00 and the break countdown at 1:00, one hour in h:mm.
        assertEquals("20:00", text(R.id.blind_level_time));
        assertEquals("1:00", text(R.id.time_to_next_break));
        assertEquals("10", text(R.id.big_blind));

        click(R.id.play_pause_blind_level);
        // 1290 s: the whole 1200 s of level 1 plus 90 s of level 2, so the countdown reads 20:00
        // less 1:30, that is 18:30.
        idleFor(1200 + 90);
        assertEquals("2", text(R.id.blind_level));
        assertEquals("18:30", text(R.id.blind_level_time));
        // The hour to the break less 21:30 leaves 38:30, shown as 0:39; the running total of 21:30
        // shows as 0:21.
        assertEquals("0:39", text(R.id.time_to_next_break));
        assertEquals("0:21", text(R.id.total_time));
        assertEquals("10", text(R.id.small_blind));
        assertEquals("20", text(R.id.big_blind));
        ViewPager pager = activity.findViewById(R.id.timer_view_pager);
        // Page 2 holds the blind list; the adapter marks index 1, level 2, as current, and that
        // row's big blind is drawn bold.
        pager.setCurrentItem(2, false);
        idleFor(5);
        RecyclerView blinds = activity.findViewById(R.id.blinds_list_view);
        assertEquals(1, ((BlindLevelAdapter) blinds.getAdapter()).currentLevel);
        TextView currentRow = (TextView) ((LevelViewHolder) blinds.findViewHolderForAdapterPosition(1)).binding.bigBlindText;
        assertEquals("20", currentRow.getText().toString());
        assertEquals(Typeface.BOLD, currentRow.getTypeface().getStyle());

        click(R.id.play_pause_blind_level);
        // While paused, 600 s pass with no change; 18:25 comes from the 5 s that ran while the
        // list was shown.
        idleFor(600);
        assertEquals("18:25", text(R.id.blind_level_time));
        assertEquals("2", text(R.id.blind_level));
        assertEquals(1, manager.levelsPlayed);
        // levelsPlayed counts finished levels, so level 2 is index 1, with 90 + 5 = 95 s elapsed
        // in it.
        assertEquals(95, manager.levelTimeElapsed);
    }

    @Test
    public void nextStepsOnAndRestartsTheLastLevel()
    {
        openTimer();
        click(R.id.next_blind_level);
        assertEquals("2", text(R.id.blind_level));
        // The last schedule index; forcing levelsPlayed there with 300 s gone sets up a next press
        // on the final level.
        int last = manager.model.blindSchedule.size() - 1;
        manager.levelsPlayed = last;
        manager.levelTimeElapsed = 300;
        // Next on the last level restarts it: the index is unchanged, elapsed goes to 0, the
        // countdown is back to 20:00 and next is disabled.
        click(R.id.next_blind_level);
        assertEquals(last, manager.levelsPlayed);
        assertEquals(0, manager.levelTimeElapsed);
        assertEquals(String.valueOf(last + 1), text(R.id.blind_level));
        assertEquals("20:00", text(R.id.blind_level_time));
        assertFalse(activity.findViewById(R.id.next_blind_level).isEnabled());
    }

    @Test
    public void previousRestartsALevelThatHasRunThenStepsBack()
    {
        openTimer();
        click(R.id.next_blind_level);
        click(R.id.next_blind_level);
        manager.levelTimeElapsed = 30;
        // 30 s into level 3, previous first restarts the level; a second press then steps back to
        // level 2.
        click(R.id.previous_blind_level);
        assertEquals(2, manager.levelsPlayed);
        assertEquals(0, manager.levelTimeElapsed);
        assertEquals("20:00", text(R.id.blind_level_time));
        click(R.id.previous_blind_level);
        assertEquals("2", text(R.id.blind_level));
        // Two more presses reach level 1, where previous is disabled.
        click(R.id.previous_blind_level);
        click(R.id.previous_blind_level);
        assertEquals(0, manager.levelsPlayed);
        assertFalse(activity.findViewById(R.id.previous_blind_level).isEnabled());
    }

    @Test
    public void seekSetsTheElapsedSecondsOfTheLevel()
    {
        openTimer();
        SeekBar bar = activity.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        // A user drag to 300 s sets the elapsed time: 20:00 less 5:00 gives 15:00, and the hour to
        // the break less 5:00 gives 0:55.
        seek.onProgressChanged(bar, 300, true);
        idleFor(0);
        assertEquals(300, manager.levelTimeElapsed);
        assertEquals("15:00", text(R.id.blind_level_time));
        assertEquals("0:55", text(R.id.time_to_next_break));
        // A change with fromUser false is ignored, leaving 300 s.
        seek.onProgressChanged(bar, 600, false);
        idleFor(0);
        assertEquals(300, manager.levelTimeElapsed);
        assertEquals("15:00", text(R.id.blind_level_time));
    }

    @Test
    public void breakAndEndOfRebuysLevelsAreShownAsSuch()
    {
        openTimer();
        // Three nexts reach index 3, an end-of-rebuys level, whose blind labels show the end, re
        // and buys strings.
        for (int i = 0; i < 3; i++)
        {
            click(R.id.next_blind_level);
        }
        assertTrue(manager.model.blindSchedule.get(3).isEndOfRebuys);
        assertEquals(activity.getString(R.string.end), text(R.id.small_blind));
        assertEquals(activity.getString(R.string.re), text(R.id.big_blind));
        assertEquals(activity.getString(R.string.buys), text(R.id.ante));
        // Four more reach index 7, a break: the small blind label shows the break text and the big
        // blind holds only a zero-width space.
        for (int i = 0; i < 4; i++)
        {
            click(R.id.next_blind_level);
        }
        assertFalse(manager.model.blindSchedule.get(7).isEndOfRebuys);
        assertEquals(activity.getString(R.string.blinds_break), text(R.id.small_blind));
        assertEquals("\u200B", text(R.id.big_blind));
        // The level after the break shows blind amounts again.
        click(R.id.next_blind_level);
        assertEquals("70", text(R.id.small_blind));
    }

    @Test
    public void aPausedTournamentIsRestoredByANewManager()
    {
        openTimer();
        // Gives the model a non-zero add-on chip count before the add-on buttons are clicked.
        manager.model.setupValues.addOnChips = 1000;
        click(R.id.next_blind_level);
        click(R.id.next_blind_level);
        SeekBar bar = activity.findViewById(R.id.seekBar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        // The stop-tracking call follows the change, as it would after a finished drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        click(R.id.plus_rebuys);
        click(R.id.plus_addons);
        click(R.id.plus_addons);
        click(R.id.plus_entries);
        click(R.id.minus_players);
        click(R.id.minus_players);

        // A new manager built from the same definition reads back the state reached above: paused,
        // index 2, 100 s, one rebuy and two add-ons.
        TournamentManager restored = new TournamentManager(activity, Session.INSTANCE.tournamentDefinition);
        assertTrue(restored.isActive);
        assertTrue(restored.isPaused);
        assertEquals(2, restored.levelsPlayed);
        assertEquals(100, restored.levelTimeElapsed);
        assertEquals(1, restored.numberOfRebuys);
        assertEquals(2, restored.numberOfAddOns);
        // The added entry and the two player removals come back as 11 original and 8 active
        // players.
        assertEquals(11, restored.numberOfOriginalPlayers);
        assertEquals(8, restored.numberOfActivePlayers);
        // 11 entries x 20 + one rebuy of 5: 225 in prizes.
        assertEquals("[112.50, 67.50, 45.00]", restored.prizes.toString());
    }

    @Test
    public void aTournamentSavedWhileRunningRunsOnAfterARestart()
    {
        openTimer();
        click(R.id.play_pause_blind_level);
        // The persistence timer saves at 61 s, just before that second's tick.
        idleFor(61);
        // Takes every countdown's pending run off its handler, so the old clocks stop and only the
        // state saved at 60 s remains.
        for (CountdownTimer clock : ((Map<String, CountdownTimer>) Scheduler.getShared().timers).values())
        {
            clock.handler.removeCallbacks(clock);
        }

        // A manager built from a tournament saved while running takes a wake lock of its own.
        Session.INSTANCE.activeTournament = new TournamentManager(activity, Session.INSTANCE.tournamentDefinition);
        PowerManager.WakeLock restartLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(restartLock.isHeld());
        openTimer();
        // The saved 60 s is restored, not the 61 s that ran; 5 more seconds give 65, and 20:00
        // less 1:05 is 18:55.
        assertEquals(60, manager.levelTimeElapsed);
        idleFor(5);
        assertEquals(65, manager.levelTimeElapsed);
        assertEquals("18:55", text(R.id.blind_level_time));
        assertTrue(((PowerManager.WakeLock) Scheduler.getShared().wakeLock).isHeld());

        click(R.id.play_pause_blind_level);
        // Pausing releases both the lock taken on restore and the scheduler's lock, and elapsed
        // time stays at 65.
        assertFalse(restartLock.isHeld());
        assertFalse(((PowerManager.WakeLock) Scheduler.getShared().wakeLock).isHeld());
        idleFor(10);
        assertEquals(65, manager.levelTimeElapsed);
    }

    @Test
    public void theClockRunsOnAwayFromItsScreenWithoutTouchingItsOldViews()
    {
        openTimer();
        click(R.id.play_pause_blind_level);
        TextView oldCountdown = activity.findViewById(R.id.blind_level_time);
        // Back leaves the running clock; 5 s later the detached countdown view still reads 20:00
        // while the manager has counted 5 s.
        activity.onBackPressed();
        idleFor(5);
        assertEquals("20:00", oldCountdown.getText().toString());
        assertEquals(5, manager.levelTimeElapsed);

        // Next from setup returns to the clock, whose new view shows the time that ran meanwhile.
        click(R.id.next_button);
        assertEquals("19:55", text(R.id.blind_level_time));
    }

    @Test
    public void resumeWaitsForTheRestOfTheSecond()
    {
        openTimer();
        click(R.id.play_pause_blind_level);
        // 2.5 s run, then pause and resume: the half second is not counted yet, so elapsed is 2,
        // and the third second lands 500 ms after the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        click(R.id.play_pause_blind_level);
        click(R.id.play_pause_blind_level);
        assertEquals(2, manager.levelTimeElapsed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, manager.levelTimeElapsed);
    }

    private void openTimer()
    {
        // Builds a fresh activity; next from setup opens the clock, and the manager is read from
        // the fragment's timerState.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.next_button);
        manager = ((TimerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).timerState;
    }

    private void click(int id)
    {
        activity.findViewById(id).performClick();
        // Idling zero seconds still runs the work already due on the main looper.
        idleFor(0);
    }

    private static void idleFor(int seconds)
    {
        // Advances the looper's clock by whole seconds, running each task that falls due along the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
