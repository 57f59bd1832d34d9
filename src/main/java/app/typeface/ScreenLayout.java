package app.typeface;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A panel root with its first four children, in the caller's order.
 */
public final class ScreenLayout
{
    public final ConstraintLayout root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScreenLayout(ConstraintLayout root, Object first, Object second, Object third, Object fourth, Object fifth)
    {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
