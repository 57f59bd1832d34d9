/*
 * One click listener that routes a click by an integer action code to a different kind of target
 * object. Code 0 dismisses a popup window, code 2 empties an EditText, code 3 forwards to an icon
 * delegate, and other codes toggle password masking on a text view. Each branch that changes a
 * field's state ends by calling the delegate's refresh so its icon can follow the new state. The
 * target is cast when the click happens, so a code paired with the wrong target type fails with
 * ClassCastException.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ceniza.easyptm.activities.MainActivity;

import endicon.ActionIconDelegate;
import endicon.ClearTextDelegate;
import endicon.PasswordToggleDelegate;

public final class ClickActionHandler implements View.OnClickListener {

    // Selects which kind of target the click is applied to
    public final int action;
    /**
     * Concrete type must match the action code: PopupWindow, ClearTextDelegate, ActionIconDelegate
     * or PasswordToggleDelegate.
     */
    public final Object target;

    public ClickActionHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0 -> {
                final PopupWindow popupWindow = (PopupWindow) target;
                int i = MainActivity.mode;
                popupWindow.dismiss();
            }
            case 2 -> {
                final ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;
                EditText editText = clearTextDelegate.editText;
                // With no EditText attached, the click does nothing at all, not even a refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refresh();
                }
            }
            case 3 -> ((ActionIconDelegate) target).onIconClicked();
            // Any action other than 0, 2 and 3 treats the target as a password toggle.
            default -> {
                final PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) target;
                TextView textView = toggleDelegate.textView;
                if (textView != null) {
                    // Caret position is read before the transformation swap so it can be put back
                    // afterwards; -1 means no selection and skips the restore.
                    int selectionEnd = textView.getSelectionEnd();
                    // A masked field is unmasked by removing the transformation, and any other
                    // state, including no transformation, becomes masked.
                    if (toggleDelegate.textView != null && (toggleDelegate.textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.textView.setTransformationMethod(null);
                    } else {
                        toggleDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.textView.setSelection(selectionEnd);
                    }
                    toggleDelegate.refresh();
                }
            }
        }
    }
}
