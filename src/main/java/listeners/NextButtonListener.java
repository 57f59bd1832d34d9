package listeners;

import android.view.View;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import app.fields.FieldGroup;
import app.results.SetupFragment;
import app.results.TimerFragment;

/**
 * The setup screen's start button: a valid setup is saved and the clock opened; otherwise every
 * field is checked again, so the wrong ones are marked.
 */
public final class NextButtonListener implements View.OnClickListener
{
    public final SetupFragment fragment;

    public NextButtonListener(SetupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        SetupFragment setup = fragment;
        if (setup.saveSetupIfValid())
        {
            ((MainActivity) setup.requireActivity()).replaceFragmentWithBackStack(R.id.fragment_container,
                    new TimerFragment());
        }
        else
        {
            FieldGroup[] fields = {setup.buyInField, setup.buyInChipsField, setup.playersField, setup.rebuyField,
                    setup.rebuyChipsField, setup.winnersField, setup.addonField, setup.addonChipsField,
                    setup.totalDurationField, setup.rebuyDurationField, setup.minChipSizeField};
            for (FieldGroup field : fields)
            {
                field.revalidate();
            }
        }
    }
}
