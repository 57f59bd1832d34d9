package utils;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of the hand-written bindings.
 */
public class ViewUtils
{
    /**
     * The view with the id below the root's direct children, or null.
     */
    public static View findChildViewById(View rootView, int id)
    {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
