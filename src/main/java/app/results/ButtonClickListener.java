package app.results;

import android.view.View;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

/**
 * The results screen's buttons: 0 back to the clock, 1 end the tournament and return to setup,
 * 2 replay it from the start. Without a results screen, the timer's back and next buttons: a
 * plain click only tells that they take a long press.
 */
public final class ButtonClickListener implements View.OnClickListener
{
    public final int mode;
    public final ResultsFragment fragment;

    public ButtonClickListener(int mode)
    {
        this(null, mode, 0);
    }

    public ButtonClickListener(ResultsFragment fragment, int mode, int ignored)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        if (fragment == null)
        {
            new HintClickListener(2).onClick(view);
            return;
        }
        MainActivity activity = (MainActivity) fragment.requireActivity();
        switch (mode)
        {
            case 0:
                activity.replaceFragment(R.id.fragment_container, new TimerFragment());
                break;
            case 1:
                fragment.state.reset();
                activity.navigateBack();
                break;
            default:
                fragment.state.reset();
                activity.replaceFragment(R.id.fragment_container, new TimerFragment());
                break;
        }
    }
}
