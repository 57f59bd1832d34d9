package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.blinds.ui.TournamentController;

/**
 * Pages are the controller's page roots, moved from the layout into the pager when first shown.
 * Only valid on a TournamentController, because the cast fails for any other subclass.
 */
public abstract class BasePagerAdapter extends PagerAdapter
{
    @Override
    public int getCount()
    {
        return ((TournamentController) this).layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ConstraintLayout page = ((TournamentController) this).layouts[position];
        ViewGroup parent = (ViewGroup) page.getParent();
        if (parent != container)
        {
            if (parent != null)
            {
                parent.removeView(page);
            }
            container.addView(page);
        }
        page.setVisibility(View.VISIBLE);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
