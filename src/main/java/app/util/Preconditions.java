package app.util;

import android.content.Context;
import android.view.View;

import com.skydoves.balloon.Balloon;

import utils.ViewUtils;

/**
 * View lookups and the setup screen's hint balloons.
 */
public final class Preconditions extends ViewUtils
{
    /**
     * A balloon with the given text, to be shown at the view.
     */
    public static Balloon.Builder createHint(View view, int resId)
    {
        Context context = view.getContext();
        return new Balloon.Builder(context)
                .setText(context.getString(resId))
                .setPadding(8)
                .setDismissWhenTouchOutside(true);
    }
}
