package app.stepper;

import a1.b0_2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.blinds.ui.BlindLevelAdapter;
import app.holder.ListHolder;
import app.typeface.ScreenLayout;

/**
 * Casts the holder's adapter, screen and layout manager to fixed types, so a holder with other
 * types throws ClassCastException.
 */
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

        adapter.b.c(dx, dy, null);
        // The scroller uses the context of the screen's root view and targets the given position.
        b0_2 scroller = new SlowSmoothScroller(
                ((ConstraintLayout) ((ScreenLayout) holder.screen).root).getContext());
        scroller.a = position;
        ((LinearLayoutManager) holder.layoutManager).y0(scroller);
    }
}
