package endicon;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clear-text end icon of a TextInputLayout: a click empties the layout's edit text.
 */
public final class ClearTextDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearTextDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    /**
     * Brings the end icon's drawable state up to date with the field.
     */
    public void refresh() {
        layout.refreshEndIconDrawableState();
    }
}
