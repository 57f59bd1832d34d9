/*
 * Checks that ArcTransform.transform scales a corner arc by its progress. With 0.5 and 20 passed
 * in, the path's bounds run from (0,0) to (10,10), so 0.5 × 20 gives the 10 expected on the right
 * and bottom edges.
 */
package compat;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArcTransformTest {

    @Test
    public void cornerArcIsScaledByProgress() {
        ArcPath path = new ArcPath();
        new ArcTransform().transform(0.5f, 20f, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(0f, bounds.left, 0.01f);
        assertEquals(0f, bounds.top, 0.01f);
        assertEquals(10f, bounds.right, 0.01f);
        assertEquals(10f, bounds.bottom, 0.01f);
    }
}
