/*
 * Tests ClickActionHandler with two end-icon delegates on a TextInputEditText inside a
 * TextInputLayout. The clear-text delegate empties the field. The password-toggle delegate turns
 * the transformation method off and back on while the cursor stays where it was.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;

import com.ceniza.easyptm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import endicon.ClearTextDelegate;
import endicon.PasswordToggleDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickActionHandlerTest {

    private TextInputLayout layout;
    private TextInputEditText field;

    @Before
    public void setUp() {
        // TextInputLayout needs a MaterialComponents theme, so the application context is wrapped
        // in one.
        ContextThemeWrapper context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        layout = new TextInputLayout(context);
        field = new TextInputEditText(layout.getContext());
        // The field is added to the layout so that delegates built from the layout act on this
        // field.
        layout.addView(field);
    }

    @Test
    public void clearTextEmptiesTheField() {
        field.setText("1250");
        new ClickActionHandler(2, new ClearTextDelegate(layout)).onClick(field);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void passwordToggleSwapsTransformationAndKeepsTheCursor() {
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        ClickActionHandler toggle = new ClickActionHandler(4, new PasswordToggleDelegate(layout));

        // The first click removes the transformation so the text shows plainly, and the selection
        // end stays at 3.
        toggle.onClick(field);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());

        toggle.onClick(field);
        // The second click restores the shared PasswordTransformationMethod instance, again
        // keeping the cursor at 3.
        assertSame(PasswordTransformationMethod.getInstance(), field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
    }
}
