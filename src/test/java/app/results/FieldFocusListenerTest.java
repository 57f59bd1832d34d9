/*
 * Drives pairs of setup fields through a focus loss, using the leave helper from
 * ValidationFocusListenerTest, and reads each field's state from its error text color. For the
 * add-on pair, zero or empty money clears both fields, and valid money rechecks and reformats the
 * chips. Leaving the field held in rebuyChipsField empty clears the winners and rebuy period
 * fields along with it.
 */
package app.results;

import static app.results.ValidationFocusListenerTest.leave;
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
public class FieldFocusListenerTest
{
    private SetupFragment setup;

    @Before
    public void start()
    {
        // Session is a shared singleton, so both fields are reset before each activity is built;
        // the cast below expects the setup screen to be showing.
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        setup = (SetupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The layout's error text color, compared with the ValidationColors constants to tell EMPTY,
     * VALID and INVALID apart.
     */
    private static int color(FieldGroup field)
    {
        return field.layout.getErrorCurrentTextColors();
    }

    @Test
    public void addOnMoneyAndChipsAreCheckedAsAPair()
    {
        FieldGroup money = setup.addonField;
        FieldGroup chips = setup.addonChipsField;

        // Zero money empties both fields.
        chips.setText("1500");
        // The 1500 set in chips just before is cleared as well, and the chips color returns to
        // EMPTY.
        assertEquals(ValidationColors.EMPTY, leave(money, "0"));
        assertEquals("", money.text.getText().toString());
        assertEquals("", chips.text.getText().toString());
        assertEquals(ValidationColors.EMPTY, color(chips));

        // With the money empty, chips 0 stay empty and any chips are wrong.
        assertEquals(ValidationColors.EMPTY, leave(chips, "0"));
        assertEquals("", chips.text.getText().toString());
        assertEquals(ValidationColors.INVALID, leave(chips, "100"));

        // Money below the minimum is wrong and leaves the chips alone.
        assertEquals(ValidationColors.INVALID, leave(money, "0.05"));
        assertEquals(ValidationColors.INVALID, color(chips));

        // Valid money rechecks the chips, which must then be positive.
        chips.setText("2000");
        assertEquals(ValidationColors.VALID, leave(money, "15"));
        assertEquals(ValidationColors.VALID, color(chips));
        // The recheck also reformats the chips with a grouping comma: 2000 becomes 2,000.
        assertEquals("2,000", chips.text.getText().toString());
        assertEquals(ValidationColors.INVALID, leave(chips, "0"));
        // 1 is the smallest positive count, so it passes where 0 failed.
        assertEquals(ValidationColors.VALID, leave(chips, "1"));
    }

    @Test
    public void rebuyMoneyEmptiedClearsTheRebuyChipsAndPeriod()
    {
        // Rebuy money set: the period is rechecked against the total (4:00).
        setup.rebuyDurationField.setText("5:00");
        // Leaving this field with 10 also rechecks the 5:00 period set above, which then shows
        // INVALID.
        assertEquals(ValidationColors.VALID, leave(setup.rebuyChipsField, "10"));
        assertEquals(ValidationColors.INVALID, color(setup.rebuyDurationField));

        // Emptying the same field clears the winners and period texts and puts both back to EMPTY.
        assertEquals(ValidationColors.EMPTY, leave(setup.rebuyChipsField, ""));
        assertEquals("", setup.winnersField.text.getText().toString());
        assertEquals(ValidationColors.EMPTY, color(setup.winnersField));
        assertEquals("", setup.rebuyDurationField.text.getText().toString());
        assertEquals(ValidationColors.EMPTY, color(setup.rebuyDurationField));
    }
}
