/*
 * Runs a circular reveal animation that grows from the centre of a view, meant to be posted and
 * run later. The view is made visible first so that the animation can be seen.
 */
package app.reveal;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealTask implements Runnable {
    public final View view;
    public final long duration;

    public CircularRevealTask(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // The reveal is skipped entirely when the view is no longer attached to a window by the
        // time this runs.
        if (view.isAttachedToWindow()) {
            view.setVisibility(View.VISIBLE);
            // The centre is in the view's own coordinates.
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;
            // The larger side always covers the corners, since half the diagonal is no longer than
            // it. For a 200 by 100 view the radius is 200, while the corner is about 112 away.
            int radius = Math.max(view.getWidth(), view.getHeight());
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0.0F, (float)radius);

            animator.setDuration(duration);
            animator.start();
        }
    }
}
