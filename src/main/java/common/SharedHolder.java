package common;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * A buttons panel with its one button, or the shared list of money hints that carry the currency
 * symbol.
 */
public final class SharedHolder
{
    private static final SharedHolder INSTANCE = new SharedHolder();

    public View view;
    public Object items;

    private SharedHolder()
    {
        this.items = new ArrayList();
    }

    public SharedHolder(ConstraintLayout root, int kind, View view)
    {
        this.view = view;
    }

    public static SharedHolder getInstance()
    {
        return INSTANCE;
    }
}
