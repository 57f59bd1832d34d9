package widgets;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action ends editing, which runs the field's check.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener
{
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            view.clearFocus();
        }
        return false;
    }
}
