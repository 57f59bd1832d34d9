/*
 * Robolectric tests that press the stepper buttons on the timer screen and check the counters,
 * chip totals, prize list and which buttons are enabled. Each test builds MainActivity, presses
 * next to reach the TimerFragment and keeps its timerState as the manager. The click helper
 * performs the click and then idles the main looper, so posted updates land before the assertions
 * read the views. Some tests write manager fields directly to reach edge states, then press
 * buttons to check that the limits hold.
 */
package app.stepper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.results.TimerFragment;
import app.tournament.TournamentManager;
import app.tournament2.Session;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StepperUpdateTaskTest
{
    private MainActivity activity;
    private TournamentManager manager;

    @Before
    public void freshSession()
    {
        // The session is a shared singleton, so its definition and tournament are cleared before
        // each test.
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
    }

    @Test
    public void statusStepsUpdateTheFieldsChipsAndPrizes()
    {
        // Add-on money and chips are typed on the setup screen before leaving it, so add-ons count
        // toward chips and prizes.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edit_addon)).setText("10");
        ((TextView) activity.findViewById(R.id.edit_addon_chips)).setText("1,000");
        openTimer();

        // The default setup starts at 10 entries and 10 players, so two entries, one rebuy, one
        // add-on and one player out give 12, 9, 1 and 1.
        click(R.id.plus_entries);
        click(R.id.plus_entries);
        click(R.id.plus_rebuys);
        click(R.id.plus_addons);
        click(R.id.minus_players);

        assertEquals("12", text(R.id.entries));
        assertEquals("9", text(R.id.players));
        assertEquals("1", text(R.id.rebuys));
        assertEquals("1", text(R.id.addons));
        // 12 x 2,000 + 500 + 1,000 chips over 9 players; 12 x 20 + 5 + 10 in prizes.
        assertEquals("25,500", text(R.id.total_chips));
        // 25,500 / 9 = 2,833.3, which is shown without its fraction as 2,833.
        assertEquals("2,833", text(R.id.average_stack));
        assertEquals("€ 255", text(R.id.total_prize_amount));
        // 255 split 50/30/20 gives 127.50, 76.50 and 51.00.
        assertEquals("[127.50, 76.50, 51.00]", manager.prizes.toString());
        RecyclerView prizes = activity.findViewById(R.id.prizes_list_view);
        assertEquals(3, prizes.getChildCount());
        assertEquals("1st", rowText(prizes, 0, R.id.prize_place));
        assertEquals("€ 127.50", rowText(prizes, 0, R.id.prize_amount));
        assertEquals("3rd", rowText(prizes, 2, R.id.prize_place));
        assertEquals("€ 51.00", rowText(prizes, 2, R.id.prize_amount));
        // With 9 active players below 12 entries, the plus_players button is enabled and uses the
        // plus colour.
        assertEnabled(R.id.plus_players, true, R.color.plusColor);
        assertEnabled(R.id.minus_addons, true, R.color.minusColor);
    }

    @Test
    public void addOnsAreCappedByEntriesAndOffWithoutAddOnChips()
    {
        openDefaultTimer();
        // With the default setup the add-on plus button starts disabled, and a click on it leaves
        // the count at zero.
        assertEnabled(R.id.plus_addons, false, R.color.colorDisabled);
        click(R.id.plus_addons);
        assertEquals(0, manager.numberOfAddOns);

        // Add-on chips and nine add-ons are set directly, so one click reaches 10, equal to the 10
        // entries, and turns the button off, and a further click is ignored.
        manager.model.setupValues.addOnChips = 1000;
        manager.numberOfAddOns = 9;
        click(R.id.plus_addons);
        assertEquals("10", text(R.id.addons));
        assertEnabled(R.id.plus_addons, false, R.color.colorDisabled);
        click(R.id.plus_addons);
        assertEquals(10, manager.numberOfAddOns);
    }

    @Test
    public void rebuysChangeOnlyWhileRebuysLieAheadAndGiveChips()
    {
        openDefaultTimer();
        click(R.id.plus_rebuys);
        click(R.id.plus_rebuys);
        click(R.id.minus_rebuys);
        assertEquals(1, manager.numberOfRebuys);
        // After four level advances no rebuy period lies ahead, so both rebuy buttons are disabled
        // and clicks leave the count at 1.
        for (int level = 0; level < 4; level++)
        {
            click(R.id.next_blind_level);
        }
        assertFalse(manager.hasRebuysAhead());
        assertEnabled(R.id.plus_rebuys, false, R.color.colorDisabled);
        assertEnabled(R.id.minus_rebuys, false, R.color.colorDisabled);
        click(R.id.plus_rebuys);
        click(R.id.minus_rebuys);
        assertEquals(1, manager.numberOfRebuys);

        // Rewinding to level zero puts rebuys ahead again, but with zero rebuy chips the plus
        // click still leaves one rebuy.
        manager.levelsPlayed = 0;
        manager.model.setupValues.rebuyChips = 0;
        click(R.id.plus_rebuys);
        assertEquals(1, manager.numberOfRebuys);
    }

    @Test
    public void playersStayWithinOneAndEntriesAndEntriesNeverBelowPlayers()
    {
        openDefaultTimer();
        // Players equal entries at 10, so adding a player and removing an entry both start
        // disabled and change nothing.
        assertEnabled(R.id.plus_players, false, R.color.colorDisabled);
        assertEnabled(R.id.minus_entries, false, R.color.colorDisabled);
        click(R.id.plus_players);
        click(R.id.minus_entries);
        assertEquals(10, manager.numberOfActivePlayers);
        assertEquals(10, manager.numberOfOriginalPlayers);

        click(R.id.minus_players);
        // Once a player is out, entries can drop to 9, and minus_entries turns off again when
        // entries meet players.
        assertEnabled(R.id.minus_entries, true, R.color.minusColor);
        click(R.id.minus_entries);
        assertEquals("9", text(R.id.entries));
        assertEnabled(R.id.minus_entries, false, R.color.colorDisabled);
        click(R.id.minus_entries);
        assertEquals(9, manager.numberOfOriginalPlayers);

        // Nine more players out from 9 leave 1, which disables minus_players; 9 entries x 2,000
        // chips over one player gives 18,000.
        for (int i = 0; i < 9; i++)
        {
            click(R.id.minus_players);
        }
        assertEquals(1, manager.numberOfActivePlayers);
        assertEnabled(R.id.minus_players, false, R.color.colorDisabled);
        assertEquals("18,000", text(R.id.average_stack));
    }

    private void openDefaultTimer()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTimer();
    }

    private void assertEnabled(int id, boolean enabled, int color)
    {
        ImageButton button = activity.findViewById(id);
        assertEquals(enabled, button.isEnabled());
        // The expected tint is built as a SRC_ATOP PorterDuffColorFilter, so the button's filter
        // must have been set with that mode to compare equal.
        assertEquals(new PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
    }

    private void openTimer()
    {
        click(R.id.next_button);
        // timerState can only be read after next_button has swapped the TimerFragment into the
        // container.
        manager = ((TimerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).timerState;
    }

    private void click(int id)
    {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id)
    {
        // getChildAt indexes the rows that are currently attached, so position refers to a
        // laid-out row, not an adapter position.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
