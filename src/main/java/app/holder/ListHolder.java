package app.holder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.typeface.ScreenLayout;

/**
 * Holds a list with its screen, view, layout manager and adapter, or a panel root with three
 * children (first, second, third) in the caller's order; type tells the two apart.
 */
public final class ListHolder
{
    public final int type;
    public Object first;
    public Object second;
    public Object third;
    public Object screen;
    public Object view;
    public Object layoutManager;
    public Object adapter;

    public ListHolder(ScreenLayout screen)
    {
        this.type = 0;
        this.screen = screen;
    }

    public ListHolder(ConstraintLayout root, Object first, Object second, Object third, int type)
    {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
