/*
 * Tests the blind schedule built from setup values, both through the setup screen and by calling
 * EasyTournamentDefinition.rebuild on a BlindsSetting. The build helper fills a BlindsSetting with
 * a 20 buy-in, 2,000 starting chips and three paid places, rebuilds it and returns it as a
 * BlindSchedule. The other helpers sum the minutes of play outside breaks, count end-of-rebuys
 * markers and flatten levels into strings for comparison. The last test writes a schedule with
 * TournamentWriter and reads it back with TournamentReader.
 */
package app.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.io.TournamentReader;
import app.io.TournamentWriter;
import app.results.TimerFragment;
import app.tournament2.BlindsSetting;
import app.tournament2.EasyTournamentDefinition;
import app.tournament2.Session;
import money.Money;

@RunWith(RobolectricTestRunner.class)
public class TournamentModelTest
{
    @Before
    public void freshSession()
    {
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        // The defaults object is shared, so the break length is reset to 10 minutes to keep
        // changes from another test from altering the levels.
        TournamentDefaults.DEFAULTS.breakDurationInMinutes = 10;
    }

    @Test
    public void theTimerStartsOnTheFirstLevelOfTheStructureBuiltFromTheSetup()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 3:00 gives 180 minutes of play, 1:00 gives 60 minutes until rebuys end, and 25 is the
        // smallest blind.
        type(activity, R.id.edit_total_duration, "3:00");
        type(activity, R.id.edit_rebuy_duration, "1:00");
        type(activity, R.id.edit_min_chip_size, "25");
        ((CheckBox) activity.findViewById(R.id.use_antes)).setChecked(true);
        activity.findViewById(R.id.next_button).performClick();
        // Idling the main looper lets the switch to the timer fragment complete before the
        // container is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TimerFragment);
        BlindSchedule blinds = Session.INSTANCE.tournamentDefinition.blindSchedule;
        BlindLevel first = blinds.get(0);
        assertEquals(25, first.smallBlind);
        assertEquals("25", text(activity, R.id.small_blind));
        assertEquals("50", text(activity, R.id.big_blind));
        assertEquals(String.valueOf(first.ante), text(activity, R.id.ante));
        // blindMinutes leaves breaks out, so the levels of play add up to exactly the 180 minutes
        // typed.
        assertEquals(180, blindMinutes(blinds));
        assertEquals(60, blinds.getTimeUntilRebuysEnd(0));
        assertTrue(blinds.get(blinds.size() - 1).ante > 0);
    }

    @Test
    public void levelsFillTheDurationWithBlindsRisingInWholeChips()
    {
        // Each pair holds total minutes and chip size, covering a short 30-minute game and an
        // uneven 185-minute one.
        int[][] settings = {{240, 5}, {185, 25}, {30, 10}, {600, 100}};
        for (int[] setting : settings)
        {
            BlindSchedule blinds = build(setting[0], 60, setting[1], false, false, 500);
            String where = setting[0] + " min, chip " + setting[1] + ": ";
            assertEquals(where, setting[0], blindMinutes(blinds));
            assertEquals(where, setting[1], blinds.get(0).smallBlind);
            assertFalse(where, blinds.get(blinds.size() - 1).isBreak);
            int previous = 0;
            // breakBefore starts true, so a break as the very first level also fails the
            // no-two-breaks check.
            boolean breakBefore = true;
            for (BlindLevel level : blinds)
            {
                assertFalse(where + "two breaks in a row", level.isBreak && breakBefore);
                breakBefore = level.isBreak;
                if (!level.isBreak)
                {
                    // Small blinds must rise strictly and stay multiples of the chip, for example
                    // 5, 10, 15 with a chip of 5.
                    assertTrue(where + level.smallBlind, level.smallBlind > previous && level.smallBlind % setting[1] == 0);
                    assertEquals(where, 2 * level.smallBlind, level.bigBlind);
                    assertEquals(where, 0, level.ante);
                    previous = level.smallBlind;
                }
            }
        }
    }

    @Test
    public void antesComeOnlyWithTheFlagInWholeChips()
    {
        BlindSchedule blinds = build(240, 60, 25, false, true, 500);
        boolean anyAnte = false;
        for (BlindLevel level : blinds)
        {
            // && binds tighter than ||, so a break passes as it is, while every other level needs
            // an ante that is a multiple of 25 and below its big blind.
            assertTrue(level.ante % 25 == 0 && level.ante < level.bigBlind || level.isBreak);
            anyAnte |= level.ante > 0;
        }
        assertTrue(anyAnte);
    }

    @Test
    public void theEndOfRebuysFollowsTheLevelThatReachesTheRebuyPeriod()
    {
        // A 60-minute rebuy period gives one marker, and 60 minutes remain until rebuys end from
        // level zero.
        BlindSchedule onBoundary = build(240, 60, 5, false, false, 500);
        assertEquals(1, rebuyMarkers(onBoundary));
        assertEquals(60, onBoundary.getTimeUntilRebuysEnd(0));

        BlindSchedule within = build(240, 70, 5, false, false, 500);
        assertEquals(1, rebuyMarkers(within));
        // With 70 minutes, the marker follows the first level whose end reaches 70, so the time
        // until it is at least 70, and removing that level's duration drops it below 70.
        int before = within.getTimeUntilRebuysEnd(0);
        int marker = 0;
        while (!within.get(marker).isEndOfRebuys)
        {
            marker++;
        }
        int last = within.get(marker - 1).duration;
        assertTrue(before + " / " + last, before >= 70 && before - last < 70);

        // No marker is placed when rebuy chips are zero or the rebuy period is zero.
        assertEquals(0, rebuyMarkers(build(240, 60, 5, false, false, 0)));
        assertEquals(0, rebuyMarkers(build(240, 0, 5, false, false, 500)));
    }

    @Test
    public void acceleratedBlindsEndHigher()
    {
        BlindSchedule normal = build(240, 60, 5, false, false, 500);
        BlindSchedule accelerated = build(240, 60, 5, true, false, 500);
        assertTrue(accelerated.get(accelerated.size() - 1).smallBlind > normal.get(normal.size() - 1).smallBlind);
    }

    @Test
    public void aScheduleWithItsLevelsSurvivesTheWriterAndReader() throws Exception
    {
        // The schedule carries its own settings plus levels copied from a built schedule, so both
        // the settings and the levels are written out.
        BlindSchedule blinds = new BlindSchedule();
        blinds.rebuysDuration = 70;
        blinds.minChipSize = 25;
        blinds.useAntes = true;
        blinds.addAll(build(240, 70, 25, false, true, 500));
        StringWriter out = new StringWriter();
        blinds.writeTo(new TournamentWriter(out));

        BlindSchedule read = new BlindSchedule(0);
        // readFrom has to report success on the text the writer produced.
        assertTrue(read.readFrom(new TournamentReader(new BufferedReader(new StringReader(out.toString())))));

        // toPairs and describe together compare the settings and every field of each level.
        assertEquals(blinds.toPairs(), read.toPairs());
        assertEquals(describe(blinds), describe(read));
    }

    private static BlindSchedule build(int duration, int rebuys, int chip, boolean accelerate, boolean antes, int rebuyChips)
    {
        TournamentStats stats = new TournamentStats(new Money("20"));
        stats.buyInChips = 2000;
        stats.rebuyChips = rebuyChips;
        Payouts payouts = new Payouts(3);
        payouts.recalculate(10, 3);
        BlindsSetting blinds = new BlindsSetting();
        blinds.tournamentDuration = duration;
        blinds.rebuysDuration = rebuys;
        blinds.minChipSize = chip;
        blinds.accelerate = accelerate;
        blinds.useAntes = antes;
        new EasyTournamentDefinition(stats, payouts, blinds).rebuild();
        return blinds;
    }

    private static int blindMinutes(BlindSchedule blinds)
    {
        int minutes = 0;
        for (BlindLevel level : blinds)
        {
            minutes += level.isBreak ? 0 : level.duration;
        }
        return minutes;
    }

    private static int rebuyMarkers(BlindSchedule blinds)
    {
        int markers = 0;
        for (BlindLevel level : blinds)
        {
            markers += level.isEndOfRebuys ? 1 : 0;
        }
        return markers;
    }

    private static List<String> describe(BlindSchedule blinds)
    {
        List<String> levels = new ArrayList<>();
        for (BlindLevel l : blinds)
        {
            levels.add(l.isBreak + " " + l.isEndOfRebuys + " " + l.duration + " " + l.smallBlind + " " + l.bigBlind + " " + l.ante);
        }
        return levels;
    }

    private static void type(MainActivity activity, int id, String value)
    {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(MainActivity activity, int id)
    {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
