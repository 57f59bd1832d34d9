/*
 * Checks IME action handling on the Setup screen's smallest-chip field. GO keeps focus, while DONE
 * clears focus and validates the entered value. The outcome is read from the TextInputLayout's
 * error text color, which is FOCUSED while the field is being edited and INVALID after 3 is
 * checked.
 */
package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tournament2.Session;
import app.ui.ValidationColors;
import com.google.android.material.textfield.TextInputLayout;

@RunWith(RobolectricTestRunner.class)
public class EditorActionListenerTest
{
    @Test
    public void doneOnTheSmallestChipEndsEditingAndChecksIt()
    {
        // Resets the shared Session so the activity starts from the default definition.
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit_min_chip_size);
        TextInputLayout layout = activity.findViewById(R.id.layout_min_chip_size);

        assertTrue(edit.requestFocus());
        assertEquals(ValidationColors.FOCUSED, layout.getErrorCurrentTextColors());
        edit.setText("3");
        // GO is not DONE, so editing continues and focus stays on the field.
        edit.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(edit.hasFocus());

        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(edit.hasFocus());
        assertEquals(ValidationColors.INVALID, layout.getErrorCurrentTextColors());
    }
}
