/*
 * Scrolls a list fifteen times slower than the base linear scroller and settles the target item at
 * the top.
 */
package app.stepper;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {

    // Takes fifteen times as long as the base scroller.
    @Override
    public final int calculateTimeForScrolling(int dx) {
        return super.calculateTimeForScrolling(dx) * 15;
    }

    /**
     * SNAP_TO_START aligns the target item's top edge with the top of the list.
     */
    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public SlowSmoothScroller(Context context) {
        super(context);
    }
}
