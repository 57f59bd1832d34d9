/*
 * Bundles a path, paints, colours and colour-position arrays for drawing shadows, made once per
 * instance. The constructor gives the ambient paint its colour, makes the clear paint transparent,
 * and copies the dithered fill paint into the copy paint, so both share its flags and fill style.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public final Path shadowPath = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint fillPaint;
    public final Paint copyPaint;

    public int ambientShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
    public int spotShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
    /**
     * The same black with alpha 0, so fully transparent.
     */
    public int penumbraColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);

    public static final float[] ambientStops = new float[]{0, 0.5f, 1};
    public static final float[] spotStops = new float[]{0, 0, 0.5f, 1};
    /**
     * Static and shared by every instance; they start as all zeros, and their lengths match the
     * position arrays above.
     */
    public static final int[] ambientColors = new int[3];
    public static final int[] spotColors = new int[4];

    public ShadowPaints() {
        // Reads the field's starting value once, so changing ambientShadowColor later does not
        // recolour the paint.
        ambientPaint.setColor(ambientShadowColor);
        clearPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        copyPaint = new Paint(fillPaint);
    }
}
