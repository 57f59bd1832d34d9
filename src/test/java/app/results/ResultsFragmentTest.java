/*
 * Walks MainActivity from setup to the clock, to results and back, checking what each screen shows
 * and how the active TournamentManager changes. Every test starts on the clock by clicking next on
 * a fresh setup. The helpers click by id, idle the main looper and assert that exactly one
 * fragment is attached. The clock panel's next and back buttons act only on a long press, and a
 * plain click just shows a hint. Leaving results through end or replay zeroes the manager's
 * counters, while back keeps them.
 */
package app.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.tournament.TournamentManager;
import app.tournament2.Session;
import app.typeface.Scheduler;

/**
 * A fixed screen size, so the prize list lays out the same rows on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ResultsFragmentTest
{
    private MainActivity activity;

    @Before
    public void startOnTheClock()
    {
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default setup values are accepted as they stand, so next opens the clock.
        click(R.id.next_button);
    }

    @Test
    public void resultsShowTheTournamentAndEndReturnsToAResetSetup()
    {
        TournamentManager manager = Session.getActiveTournament();
        click(R.id.plus_rebuys);
        click(R.id.plus_rebuys);
        click(R.id.next_blind_level);
        click(R.id.play_pause_blind_level);
        // 75 s run on level 2; with level 1's full 1200 s counted after next skipped it, the total
        // below is 1275 s, shown as 0:21:15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        // The long press on the clock's next button opens the results screen.
        timerButton(R.id.next_button).performLongClick();
        idle();

        assertTrue(onlyScreen() instanceof ResultsFragment);
        // Opening results pauses the clock.
        assertTrue(manager.isPaused);
        assertEquals("10", text(R.id.players));
        assertEquals("21,000", text(R.id.total_chips));
        assertEquals("2", text(R.id.rebuys));
        assertEquals("0", text(R.id.addons));
        assertEquals("2", text(R.id.final_level));
        assertEquals("0:21:15", text(R.id.total_time));
        assertEquals("€ 210", text(R.id.total_prize_amount));
        RecyclerView prizes = activity.findViewById(R.id.prizes_list_view);
        // The 210 prize pool is split 50, 30 and 20 percent: 105, 63 and 42.
        String[] rows = {"1st € 105.00", "2nd € 63.00", "3rd € 42.00"};
        assertEquals(rows.length, prizes.getChildCount());
        for (int i = 0; i < rows.length; i++)
        {
            ViewGroup row = (ViewGroup) prizes.getChildAt(i);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.prize_place)).getText() + " "
                    + ((TextView) row.findViewById(R.id.prize_amount)).getText());
        }

        // End returns to setup, zeroing the level, elapsed time and rebuys while leaving the
        // manager paused.
        click(R.id.end_button);

        assertTrue(onlyScreen() instanceof SetupFragment);
        assertEquals(0, manager.levelsPlayed);
        assertEquals(0, manager.levelTimeElapsed);
        assertEquals(0, manager.numberOfRebuys);
        assertTrue(manager.isPaused);
    }

    @Test
    public void backReturnsToTheClockAndReplayStartsItAgainReset()
    {
        TournamentManager manager = Session.getActiveTournament();
        // The shared scheduler's registry, read as a list so its size can be compared after the
        // results screen comes and goes.
        List<?> amountLabels = (List<?>) Scheduler.getShared().sharedPreferences;
        int labels = amountLabels.size();
        click(R.id.plus_rebuys);
        click(R.id.next_blind_level);
        timerButton(R.id.next_button).performLongClick();
        idle();

        // Back from results keeps the rebuy and the level reached.
        click(R.id.back_button);
        assertTrue(onlyScreen() instanceof TimerFragment);
        // The screens left behind no longer hold their prize labels in the currency registry.
        assertEquals(labels, amountLabels.size());
        assertEquals(1, manager.numberOfRebuys);
        assertEquals(1, manager.levelsPlayed);

        timerButton(R.id.next_button).performLongClick();
        idle();
        // Replay returns to the clock with the counters zeroed, so the level label reads 1 again.
        click(R.id.replay_button);
        assertTrue(onlyScreen() instanceof TimerFragment);
        assertEquals(0, manager.numberOfRebuys);
        assertEquals(0, manager.levelsPlayed);
        assertEquals("1", text(R.id.blind_level));
    }

    @Test
    public void plainClicksOnTheClockButtonsOnlyHintAndBackLongPressLeavesForSetup()
    {
        TournamentManager manager = Session.getActiveTournament();
        click(R.id.play_pause_blind_level);
        // Both clock buttons get plain clicks; each must stay on the clock and show the long-press
        // hint, which is dismissed before the next try.
        for (int id : new int[] {R.id.back_button, R.id.next_button})
        {
            timerButton(id).performClick();
            idle();
            assertTrue(onlyScreen() instanceof TimerFragment);
            PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(hint.isShowing());
            assertTrue(shows(hint.getContentView(), "Long-press to use this button."));
            hint.dismiss();
        }
        // The clock started by play/pause keeps running through the hint clicks.
        assertFalse(manager.isPaused);

        // A long press on back leaves for setup and pauses the clock.
        timerButton(R.id.back_button).performLongClick();
        idle();
        assertTrue(onlyScreen() instanceof SetupFragment);
        assertTrue(manager.isPaused);
    }

    /**
     * True when any TextView under the view, searched depth first, has exactly this text.
     */
    private static boolean shows(View view, String text)
    {
        if (view instanceof TextView)
        {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            if (shows(((ViewGroup) view).getChildAt(i), text))
            {
                return true;
            }
        }
        return false;
    }

    private View timerButton(int id)
    {
        // The lookup is scoped to the clock's button panel, so a view with the same id elsewhere
        // in the activity is not picked up.
        return activity.findViewById(R.id.timer_buttons_panel).findViewById(id);
    }

    private void click(int id)
    {
        // Each click is followed by an idle, so posted work such as fragment transactions has
        // finished before the next assertion.
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Fragment onlyScreen()
    {
        List<Fragment> screens = activity.getSupportFragmentManager().getFragments();
        // Fails when more than one fragment is attached, so each screen change must replace the
        // previous screen.
        assertEquals(1, screens.size());
        return screens.get(0);
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
