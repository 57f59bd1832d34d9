/*
 * Refreshes a range of rows in the blind level list, then smoothly scrolls that list to one
 * position using the slow scroller.
 */
package app.stepper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import app.blinds.ui.BlindLevelAdapter;
import app.holder.ListHolder;
import app.typeface.ScreenLayout;

public final class SmoothScrollTask implements Runnable {
    public final ListHolder holder;
    public final int dx;
    public final int dy;
    public final int position;

    public SmoothScrollTask(ListHolder holder, int dx, int dy, int position) {
        this.holder = holder;
        this.dx = dx;
        this.dy = dy;
        this.position = position;
    }

    @Override
    public final void run() {
        BlindLevelAdapter adapter = (BlindLevelAdapter) holder.adapter;

        // Despite their names, dx is the first changed row and dy the number of rows. So dx 2 and
        // dy 3 refresh rows 2 to 4.
        adapter.notifyItemRangeChanged(dx, dy, null);
        LinearSmoothScroller scroller = new SlowSmoothScroller(
                ((ConstraintLayout) ((ScreenLayout) holder.screen).root).getContext());
        // The scroller is built from the root layout's context, and the holder's adapter, screen
        // and layout manager must already be set.
        scroller.setTargetPosition(position);
        ((LinearLayoutManager) holder.layoutManager).startSmoothScroll(scroller);
    }
}
