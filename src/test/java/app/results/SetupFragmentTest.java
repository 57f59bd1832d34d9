/*
 * Exercises SetupFragment's checks and saving on MainActivity's setup screen. The first test fills
 * every field and fires each focus-loss listener to check and reformat it. It shows that next
 * stays on setup while a field is invalid, then checks the session's tournament definition and the
 * file written once all fields pass. The second calls saveSetupIfValid directly to show that the
 * money values and the schedule and payouts are checked and stored separately, and that the blind
 * levels are rebuilt only when both pass.
 */
package app.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.fields.FieldGroup;
import app.tournament.BlindLevel;
import app.tournament2.EasyTournamentDefinition;
import app.tournament2.Session;
import app.ui.ValidationColors;
import money.Money;

@RunWith(RobolectricTestRunner.class)
public class SetupFragmentTest
{
    private MainActivity activity;
    private SetupFragment setup;

    @Before
    public void start()
    {
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Found through the fragment container; the session reset above makes setup the first
        // screen.
        setup = (SetupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private EditText type(int id, String value)
    {
        // Sets the text only; no focus listener fires, so no check runs until the caller asks for
        // one.
        EditText edit = activity.findViewById(id);
        edit.setText(value);
        return edit;
    }

    private static int color(FieldGroup field)
    {
        return field.layout.getErrorCurrentTextColors();
    }

    @Test
    public void validSetupIsKeptSavedAndOpensTheClockWhileAMistakeKeepsTheScreen() throws Exception
    {
        File file = new File(activity.getFilesDir(), Session.FILE_NAME);
        // Deleted first, so the read at the end sees only what this run wrote.
        file.delete();
        int[] ids = {R.id.edit_players, R.id.edit_winners, R.id.edit_buyin, R.id.edit_buyin_chips, R.id.edit_rebuy,
                R.id.edit_rebuy_chips, R.id.edit_addon, R.id.edit_addon_chips, R.id.edit_total_duration,
                R.id.edit_rebuy_duration, R.id.edit_min_chip_size};
        // Minimum chip size is left empty, which is marked INVALID below.
        String[] values = {"8", "2", "50", "3000", "10", "1000", "20", "1500", "150", "60", ""};
        for (int i = 0; i < ids.length; i++)
        {
            EditText edit = type(ids[i], values[i]);
            // Calls each field's focus-loss listener by hand, which checks and reformats it as
            // leaving the field would.
            edit.getOnFocusChangeListener().onFocusChange(edit, false);
        }
        FieldGroup[] fields = {setup.buyInField, setup.buyInChipsField, setup.playersField, setup.rebuyField,
                setup.rebuyChipsField, setup.winnersField, setup.addonField, setup.addonChipsField,
                setup.totalDurationField, setup.rebuyDurationField};
        for (FieldGroup field : fields)
        {
            assertEquals(ValidationColors.VALID, color(field));
        }
        // The text of rebuyField reads 3,000, matching the 3000 typed into edit_buyin_chips once
        // grouped.
        assertEquals("3,000", setup.rebuyField.text.getText().toString());
        // Durations typed in minutes are shown as h:mm: 150 becomes 2:30.
        assertEquals("2:30", setup.totalDurationField.text.getText().toString());
        assertEquals(ValidationColors.INVALID, color(setup.minChipSizeField));

        // The error is cleared by hand, so the next click has to find and mark the field again.
        setup.minChipSizeField.clearError();
        activity.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next keeps the same setup fragment while a field is invalid and marks that field INVALID
        // again.
        assertSame(setup, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals(ValidationColors.INVALID, color(setup.minChipSizeField));

        type(R.id.edit_min_chip_size, "25");
        // revalidate checks the field without a focus change; 25 passes.
        setup.minChipSizeField.revalidate();
        assertEquals(ValidationColors.VALID, color(setup.minChipSizeField));
        activity.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TimerFragment);
        // One back stack entry, so back can return from the clock to setup.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        EasyTournamentDefinition definition = Session.INSTANCE.tournamentDefinition;
        assertEquals(8, definition.payouts.initialParticipants);
        assertEquals(2, definition.payouts.winners);
        assertEquals(new Money("50"), definition.setupValues.buyIn);
        assertEquals(3000, definition.setupValues.buyInChips);
        assertEquals(new Money("10"), definition.setupValues.rebuy);
        assertEquals(1000, definition.setupValues.rebuyChips);
        assertEquals(new Money("20"), definition.setupValues.addOn);
        assertEquals(1500, definition.setupValues.addOnChips);
        // Durations are stored in minutes, 150 and 60 as typed.
        assertEquals(150, definition.blindSchedule.tournamentDuration);
        assertEquals(60, definition.blindSchedule.rebuysDuration);
        assertEquals(25, definition.blindSchedule.minChipSize);
        // The first level's small blind equals the minimum chip size, 25.
        assertEquals(25, definition.blindSchedule.get(0).smallBlind);
        // The saved file is read as UTF-8 text and passed as the assertion message, so it is
        // printed on failure.
        String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(saved, saved.contains("_buyInChips=\"3000\"") && saved.contains("_addOnChips=\"1500\"")
                && saved.contains("_numberOfPlayers=\"8\"") && saved.contains("_desiredTournamentDuration=\"150\"")
                && saved.contains("_minChipSize=\"25\""));
    }

    @Test
    public void saveKeepsEachSectionApartAndRebuildsOnlyWhenBothPass()
    {
        // setupState is the definition saveSetupIfValid writes into; its first level is kept to
        // test by identity whether the levels get rebuilt.
        EasyTournamentDefinition definition = setup.setupState;
        BlindLevel firstLevel = definition.blindSchedule.get(0);

        // Rebuy money without rebuy chips: money rejected, schedule and payouts still saved.
        type(R.id.edit_rebuy, "10");
        type(R.id.edit_rebuy_chips, "");
        type(R.id.edit_buyin, "30");
        type(R.id.edit_players, "6");
        type(R.id.edit_total_duration, "3:00");
        type(R.id.edit_min_chip_size, "10");
        // Rebuy money 10 with no rebuy chips fails the money check.
        assertFalse(setup.saveSetupIfValid());
        // The earlier buy-in 20 and rebuy chips 500 remain, so the typed buy-in 30 was not stored.
        assertEquals(new Money("20"), definition.setupValues.buyIn);
        assertEquals(500, definition.setupValues.rebuyChips);
        // Players, the 3:00 total (stored as 180 minutes) and the minimum chip size are stored
        // even though the call returned false.
        assertEquals(6, definition.payouts.initialParticipants);
        assertEquals(180, definition.blindSchedule.tournamentDuration);
        assertEquals(10, definition.blindSchedule.minChipSize);
        // Same first-level object: the schedule values changed but the levels were not rebuilt.
        assertSame(firstLevel, definition.blindSchedule.get(0));

        // Add-on money without add-on chips is rejected the same way.
        type(R.id.edit_rebuy_chips, "1000");
        type(R.id.edit_addon, "20");
        assertFalse(setup.saveSetupIfValid());
        // Buy-in still 20, so the money section was again left unstored.
        assertEquals(new Money("20"), definition.setupValues.buyIn);

        // Money now valid, schedule rejected (rebuy period beyond the total): money saved alone.
        type(R.id.edit_addon, "");
        type(R.id.edit_rebuy_duration, "3:30");
        type(R.id.edit_total_duration, "2:00");
        assertFalse(setup.saveSetupIfValid());
        // With the add-on money emptied the money checks pass, and buy-in 30 and rebuy chips 1000
        // are stored.
        assertEquals(new Money("30"), definition.setupValues.buyIn);
        assertEquals(1000, definition.setupValues.rebuyChips);
        // The 3:30 rebuy period exceeds the 2:00 total, so the schedule keeps 180 minutes and its
        // old levels.
        assertEquals(180, definition.blindSchedule.tournamentDuration);
        assertSame(firstLevel, definition.blindSchedule.get(0));

        // A total under 30 minutes is rejected too.
        type(R.id.edit_rebuy_duration, "0:20");
        type(R.id.edit_total_duration, "0:29");
        assertFalse(setup.saveSetupIfValid());
        // 29 minutes fails, and the stored total stays 180.
        assertEquals(180, definition.blindSchedule.tournamentDuration);

        // Both pass: schedule saved and the levels rebuilt from the new values.
        type(R.id.edit_total_duration, "2:00");
        // A 2:00 total with a 0:20 rebuy period passes both checks.
        assertTrue(setup.saveSetupIfValid());
        assertEquals(120, definition.blindSchedule.tournamentDuration);
        assertEquals(20, definition.blindSchedule.rebuysDuration);
        // A new first-level object shows the levels were rebuilt, its small blind now the minimum
        // chip size, 10.
        assertNotSame(firstLevel, definition.blindSchedule.get(0));
        assertEquals(10, definition.blindSchedule.get(0).smallBlind);
    }
}
