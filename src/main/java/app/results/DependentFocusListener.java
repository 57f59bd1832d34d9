/*
 * Extends the mode 0 amount check of FieldFocusListener. Once focus leaves the field, the owning
 * SetupFragment's rebuy duration follows the rebuy chips entry: with no chips the duration is
 * cleared, and otherwise it is revalidated.
 */
package app.results;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.fields.FieldGroup;
import app.ui.ValidationColors;

public final class DependentFocusListener extends FieldFocusListener
{
    public final SetupFragment owner;

    public DependentFocusListener(final SetupFragment fragment, final FieldGroup first, final FieldGroup second)
    {
        super(first, second, 0);
        owner = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus)
    {
        // The base handling of the first and second fields runs before the rebuy duration is
        // touched.
        super.onFocusChange(view, hasFocus);

        if (!hasFocus)
        {
            final SetupFragment setup = owner;
            final EditText chipsInput = setup.rebuyChipsField.text;
            // A null EditText or a null Editable counts as blank input.
            String chipsValue = "";
            if (chipsInput != null)
            {
                final Editable chipsText = chipsInput.getText();
                if (chipsText != null)
                {
                    chipsValue = chipsText.toString().trim();
                }
            }
            if (chipsValue.isEmpty())
            {
                // No rebuy chips: clear the rebuy duration
                setup.rebuyDurationField.setBoxColor(ValidationColors.EMPTY);
                setup.rebuyDurationField.setText("");
            }
            else
            {
                setup.rebuyDurationField.revalidate();
            }
        }
    }
}
