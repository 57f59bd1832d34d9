/*
 * Tests that TypefaceCallback stores a retrieved font in the FontHolder and applies it to the
 * weakly held TextView only once the holder's loaded flag is set. A retrieval that arrives before
 * the flag is set is ignored.
 */
package app.typeface;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCallbackTest {

    @Test
    public void typefaceIsAppliedOnlyWhileTheLoadIsWanted() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        FontHolder holder = new FontHolder();
        TypefaceCallback callback = new TypefaceCallback(holder, -1, 0, new WeakReference<>(view));

        callback.onFontRetrieved(Typeface.MONOSPACE);
        // While loaded is false, the retrieved typeface is dropped and holder.typeface stays null.
        assertNull(holder.typeface);

        holder.loaded = true;
        callback.onFontRetrieved(Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, holder.typeface);
        // Once loaded is set, the same typeface is stored in the holder and also applied to the
        // view.
        assertSame(Typeface.MONOSPACE, view.getTypeface());
    }
}
