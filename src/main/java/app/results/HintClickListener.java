/*
 * Shows a tooltip balloon above the clicked view, with the hint text chosen by the action given at
 * construction.
 */
package app.results;

import android.view.View;

import com.ceniza.easyptm.R;
import com.skydoves.balloon.Balloon;

import app.util.Preconditions;

public final class HintClickListener implements View.OnClickListener
{
    public final int action;

    public HintClickListener(final int action)
    {
        this.action = action;
    }

    @Override
    public final void onClick(final View view)
    {
        final Balloon.Builder settings;
        switch (action)
        {
            case 0:
                settings = Preconditions.createHint(view, R.string.hint_accelerate);
                break;

            case 1:
                settings = Preconditions.createHint(view, R.string.hint_use_antes);
                break;

            case 2:
            // Any unknown action falls back to the unlock hint. This is the only case that closes
            // itself, after 2000 ms.
            default:
                settings = Preconditions.createHint(view, R.string.hint_unlock);
                settings.setAutoDismissDuration(2000L);
                break;
        }

        // A new Balloon is built on every click from the settings picked above and anchored to the
        // top of the view that was clicked.
        final Balloon balloon = settings.build();
        balloon.showAlignTop(view);
    }
}
