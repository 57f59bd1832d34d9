/*
 * Tests that a tournament definition survives save and load through Session, that a missing or
 * truncated save file leads to the default values, and that changing the currency preference
 * updates money hints and registered labels. Saving runs SaveTask directly on the test thread, and
 * loading calls session.loadTournamentDefinition, which replaces session.tournamentDefinition.
 * Each test starts with the shared session's definition and tournament cleared.
 */
package app.tournament2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import app.tournament.BlindSchedule;
import app.tournament.TournamentStats;
import app.typeface.Scheduler;
import app.widgets.StatusLabel;
import money.Money;

@RunWith(RobolectricTestRunner.class)
public class TournamentDefinitionTest
{
    private final Session session = Session.INSTANCE;

    @Before
    public void freshSession()
    {
        session.tournamentDefinition = null;
        session.activeTournament = null;
    }

    @Test
    public void aDefinitionSetUpOnTheScreenIsSavedAndReadBackThroughTheSession()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(activity, R.id.edit_players, "20");
        type(activity, R.id.edit_winners, "12");
        type(activity, R.id.edit_buyin, "30.50");
        type(activity, R.id.edit_buyin_chips, "3000");
        type(activity, R.id.edit_rebuy, "10");
        type(activity, R.id.edit_rebuy_chips, "1000");
        type(activity, R.id.edit_addon, "7.25");
        type(activity, R.id.edit_addon_chips, "800");
        type(activity, R.id.edit_total_duration, "3:10");
        type(activity, R.id.edit_rebuy_duration, "1:30");
        type(activity, R.id.edit_min_chip_size, "25");
        ((CheckBox) activity.findViewById(R.id.use_accelerated_timer)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.use_antes)).setChecked(true);
        // next_button builds the definition from the typed fields; the fee is then set directly on
        // it, since no field is typed for the fee here.
        activity.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        session.tournamentDefinition.setupValues.fee = new Money("2.50");
        new SaveTask(session, 1).run();
        EasyTournamentDefinition saved = session.tournamentDefinition;
        // The shares are copied before loading, so the comparison is against values held apart
        // from the reloaded definition.
        ArrayList<Object> shares = new ArrayList<Object>(saved.payouts);

        // Clearing the definition first makes the file the only source for the load.
        session.tournamentDefinition = null;
        session.loadTournamentDefinition();

        EasyTournamentDefinition loaded = session.tournamentDefinition;
        // A different object shows the definition was read back rather than the saved one being
        // kept.
        assertNotSame(saved, loaded);
        TournamentStats stats = loaded.setupValues;
        assertEquals(new Money("30.50"), stats.buyIn);
        assertEquals(3000, stats.buyInChips);
        assertEquals(new Money("10"), stats.rebuy);
        assertEquals(1000, stats.rebuyChips);
        assertEquals(new Money("7.25"), stats.addOn);
        assertEquals(800, stats.addOnChips);
        assertEquals(new Money("2.50"), stats.fee);
        assertEquals(20, loaded.payouts.initialParticipants);
        assertEquals(12, loaded.payouts.winners);
        assertEquals(12, shares.size());
        assertEquals(shares, loaded.payouts);
        BlindSchedule blinds = loaded.blindSchedule;
        // 3:10 is 190 minutes and 1:30 is 90 minutes.
        assertEquals(190, blinds.tournamentDuration);
        assertEquals(90, blinds.rebuysDuration);
        assertEquals(25, blinds.minChipSize);
        assertTrue(blinds.accelerate && blinds.useAntes);
        assertEquals(saved.blindSchedule.size(), blinds.size());
    }

    @Test
    public void aMissingOrBrokenFileFallsBackToTheDefaults() throws Exception
    {
        // The activity is built only so that the session has a context for its files directory.
        Robolectric.buildActivity(MainActivity.class).setup();
        File file = new File(session.context.getFilesDir(), Session.FILE_NAME);
        // With no file present yet, the first load has to go down the defaults path.
        assertFalse(file.exists());
        session.loadTournamentDefinition();
        assertDefaults(session.tournamentDefinition);

        // Non-default values are saved and then the last 12 bytes are cut off, so getting 2,000
        // chips and 240 minutes back shows that the partial file is rejected as a whole.
        session.tournamentDefinition.setupValues.buyInChips = 9999;
        session.tournamentDefinition.blindSchedule.tournamentDuration = 500;
        new SaveTask(session, 1).run();
        try (RandomAccessFile cut = new RandomAccessFile(file, "rw"))
        {
            cut.setLength(cut.length() - 12);
        }
        session.tournamentDefinition = null;
        session.loadTournamentDefinition();
        assertDefaults(session.tournamentDefinition);
    }

    private static void assertDefaults(EasyTournamentDefinition definition)
    {
        assertEquals(new Money("20"), definition.setupValues.buyIn);
        assertEquals(2000, definition.setupValues.buyInChips);
        assertEquals(500, definition.setupValues.rebuyChips);
        assertEquals(10, definition.payouts.initialParticipants);
        assertEquals(3, definition.payouts.size());
        assertEquals(240, definition.blindSchedule.tournamentDuration);
        assertFalse(definition.blindSchedule.isEmpty());
    }

    @Test
    public void aNewCurrencySymbolReachesTheMoneyHintsAndTheAmountLabels()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextInputLayout buyIn = activity.findViewById(R.id.layout_buyin);
        // The label is registered with the shared Scheduler, so a preference reload can redraw it
        // with the new symbol.
        StatusLabel label = new StatusLabel(new TextView(activity));
        label.display(new Money("120"), 0);
        Scheduler.getShared().register(label);
        assertTrue(buyIn.getHint().toString().contains("€"));

        // commit writes the preference synchronously, so loadPreferences reads the new symbol at
        // once.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("currencySymbol", "$").commit();
        PreferencesLoader.INSTANCE.loadPreferences(activity);

        String hint = buyIn.getHint().toString();
        assertTrue(hint, hint.contains("$") && !hint.contains("€"));
        assertEquals("$ 120", label.textView.getText().toString());
        // The euro symbol is restored and reloaded, returning the shared PreferencesLoader and
        // Scheduler state to what other tests expect.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("currencySymbol", "€").commit();
        PreferencesLoader.INSTANCE.loadPreferences(activity);
    }

    private static void type(MainActivity activity, int id, String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
