package endicon;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Password-toggle end icon of a TextInputLayout: a click shows or hides the layout's edit text.
 */
public final class PasswordToggleDelegate {
    public final TextInputLayout layout;
    public final EditText textView;

    public PasswordToggleDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.textView = layout.getEditText();
    }

    /**
     * Brings the end icon's drawable state up to date with the field.
     */
    public void refresh() {
        layout.refreshEndIconDrawableState();
    }
}
