package compat;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Path that draws corner arcs on the circle of the given radius touching both axes at the origin.
 */
public final class ArcPath extends Path {

    /**
     * Adds an arc of the circle centred at (radius, radius), from startAngle through sweepAngle
     * degrees; 180 and 90 give the top-left corner from (0, radius) to (radius, 0).
     */
    public void arcTo(float radius, float startAngle, float sweepAngle) {
        arcTo(new RectF(0, 0, 2 * radius, 2 * radius), startAngle, sweepAngle);
    }
}
