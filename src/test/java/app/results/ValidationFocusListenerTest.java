/*
 * Robolectric tests that drive the setup screen's fields through their focus-change listeners and
 * check the colour of each field layout's error text. Each test starts from a cleared Session and
 * a newly built MainActivity whose fragment container holds the SetupFragment. The helper leave
 * types a value and then fires the listener with focus lost, so validation and reformatting run as
 * they do when the user leaves a field. Colours are compared against the ValidationColors
 * constants.
 */
package app.results;

import static org.junit.Assert.assertEquals;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fields.FieldGroup;
import app.tournament2.Session;
import app.ui.ValidationColors;

@RunWith(RobolectricTestRunner.class)
public class ValidationFocusListenerTest
{
    private SetupFragment setup;

    @Before
    public void start()
    {
        // Session.INSTANCE is a shared singleton, so both fields are cleared first to keep a
        // definition or tournament from an earlier test out of this one.
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast only holds while the container shows the setup screen, which is what the
        // activity shows right after setup().
        setup = (SetupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Types the value, leaves the field and gives its colour. */
    static int leave(FieldGroup field, String value)
    {
        field.text.setText(value);
        // Calling the listener directly with hasFocus false runs the leave-field check without a
        // real focus change, and the colour read afterward is the one that check left.
        field.text.getOnFocusChangeListener().onFocusChange(field.text, false);
        return field.layout.getErrorCurrentTextColors();
    }

    @Test
    public void focusMarksEveryCheckedFieldFocused()
    {
        FieldGroup[] fields = {setup.playersField, setup.rebuyField, setup.minChipSizeField, setup.buyInField,
                setup.buyInChipsField, setup.rebuyDurationField, setup.totalDurationField};
        for (FieldGroup field : fields)
        {
            // Gaining focus gives the focused colour whatever the field holds, so all seven fields
            // are checked with their current content.
            field.text.getOnFocusChangeListener().onFocusChange(field.text, true);
            assertEquals(ValidationColors.FOCUSED, field.layout.getErrorCurrentTextColors());
        }
    }

    @Test
    public void countsAndChipsFollowTheirBounds()
    {
        // Players (mode 3) above one; leaving it rechecks the paid places (3).
        assertEquals(ValidationColors.INVALID, leave(setup.buyInField, "1"));
        // Leaving buyInField also rechecks buyInChipsField, so the two turn invalid together at
        // "1" and valid together at "3".
        assertEquals(ValidationColors.INVALID, setup.buyInChipsField.layout.getErrorCurrentTextColors());
        assertEquals(ValidationColors.VALID, leave(setup.buyInField, "3"));
        assertEquals(ValidationColors.VALID, setup.buyInChipsField.layout.getErrorCurrentTextColors());

        // Paid places (mode 4) within 1..players.
        assertEquals(ValidationColors.INVALID, leave(setup.buyInChipsField, "4"));
        assertEquals(ValidationColors.INVALID, leave(setup.buyInChipsField, ""));
        // An empty entry is rewritten to "0", which is below 1 and so stays invalid.
        assertEquals("0", setup.buyInChipsField.text.getText().toString());
        assertEquals(ValidationColors.VALID, leave(setup.buyInChipsField, "1"));

        // Buy-in chips (mode 1) above zero, shown grouped.
        assertEquals(ValidationColors.INVALID, leave(setup.rebuyField, "0"));
        assertEquals(ValidationColors.VALID, leave(setup.rebuyField, "1500"));
        // 1500 is shown with a grouping separator, as "1,500".
        assertEquals("1,500", setup.rebuyField.text.getText().toString());

        // Buy-in money (mode 0) at least the minimum of 0.10.
        assertEquals(ValidationColors.INVALID, leave(setup.playersField, "0.09"));
        assertEquals(ValidationColors.VALID, leave(setup.playersField, "0.1"));
        // "0.1" passes and is shown with two decimals.
        assertEquals("0.10", setup.playersField.text.getText().toString());

        // Smallest chip (mode 2) at least 5.
        assertEquals(ValidationColors.INVALID, leave(setup.minChipSizeField, "4"));
        assertEquals(ValidationColors.VALID, leave(setup.minChipSizeField, "5"));
    }

    @Test
    public void durationsAreReformattedAndChecked()
    {
        // Total (mode 6): minutes or h:mm, shown as h:mm, at least 30 minutes.
        assertEquals(ValidationColors.VALID, leave(setup.totalDurationField, " 90 "));
        // The surrounding spaces are trimmed, and 90 minutes is shown as 1:30.
        assertEquals("1:30", setup.totalDurationField.text.getText().toString());
        assertEquals(ValidationColors.INVALID, leave(setup.totalDurationField, "0:29"));
        assertEquals(ValidationColors.VALID, leave(setup.totalDurationField, "2:00"));

        // Rebuy period (mode 5), rebuy money set: within the total and above zero.
        assertEquals(ValidationColors.VALID, leave(setup.rebuyDurationField, "120"));
        assertEquals("2:00", setup.rebuyDurationField.text.getText().toString());
        // 2:01 fails only because the total was set to 2:00 just above, so the total has to be set
        // before these checks.
        assertEquals(ValidationColors.INVALID, leave(setup.rebuyDurationField, "2:01"));
        assertEquals(ValidationColors.INVALID, leave(setup.rebuyDurationField, "0"));

        // Rebuy money empty: only no period passes.
        setup.rebuyChipsField.setText("");
        assertEquals(ValidationColors.VALID, leave(setup.rebuyDurationField, ""));
        assertEquals("0:00", setup.rebuyDurationField.text.getText().toString());
        assertEquals(ValidationColors.INVALID, leave(setup.rebuyDurationField, "1:00"));
    }
}
