/*
 * Draws an arc on the path with the corner radius scaled by progress, then a line to a point at
 * that scaled distance.
 */
package compat;

import runtime.Preconditions;

public final class ArcTransform extends Preconditions {

    @Override
    public final void transform(float progress, float roundedCornerRadius, ArcPath arcPath) {
        arcPath.arcTo(roundedCornerRadius * progress, 180.0F, 90.0F);
        // sin 90° is 1 and sin 0° is 0, so radius 8 at progress 0.5 gives a line to (4, 0).
        float x = (float) (Math.sin(Math.toRadians(90.0F)) * roundedCornerRadius * progress);
        float y = (float) (Math.sin(Math.toRadians(0.0F)) * roundedCornerRadius * progress);
        arcPath.lineTo(x, y);
    }

}
