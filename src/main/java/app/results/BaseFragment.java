package app.results;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * A screen of the app: its title, its action bar and its help.
 */
public abstract class BaseFragment extends Fragment
{
    /**
     * Shows this screen's help; true when handled.
     */
    public abstract boolean onHelpRequested();

    /**
     * The action bar shows on every screen unless one hides it after this.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        setActionBarVisible(true);
    }

    public final void setTitle(int resId)
    {
        requireActivity().setTitle(resId);
    }

    public final void setMenuEnabled(boolean enabled)
    {
        setHasOptionsMenu(enabled);
    }

    public final void setActionBarVisible(boolean visible)
    {
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (visible)
        {
            actionBar.show();
        }
        else
        {
            actionBar.hide();
        }
    }

    public final int resolveColor(int colorId)
    {
        return ContextCompat.getColor(requireContext(), colorId);
    }
}
