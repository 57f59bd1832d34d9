package endicon;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Dropdown end icon of a TextInputLayout whose edit text is an AutoCompleteTextView.
 */
public final class ActionIconDelegate {
    public final TextInputLayout layout;

    public ActionIconDelegate(TextInputLayout layout) {
        this.layout = layout;
    }

    /**
     * Opens the dropdown when it is closed and closes it when it is open.
     */
    public void onIconClicked() {
        AutoCompleteTextView dropdown = (AutoCompleteTextView) layout.getEditText();
        if (dropdown == null) {
            return;
        }
        if (dropdown.isPopupShowing()) {
            dropdown.dismissDropDown();
        } else {
            dropdown.requestFocus();
            dropdown.showDropDown();
        }
    }
}
