/*
 * Checks that a LineHeightTextView takes its line height from a text appearance applied after it
 * is built, under different themes. The helper builds the view in a themed context, applies the
 * appearance through that same context and reads getLineHeight back, so each assertion pairs one
 * theme with one style.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ContextThemeWrapper;

import com.ceniza.easyptm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uses material's test styles: lineHeight (not android:lineHeight) of 200px. */
@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {

    /**
     * One themed context serves for both construction and setTextAppearance, so attributes the
     * appearance refers to resolve against that theme; the null AttributeSet and zero default
     * style leave the appearance as the only source of the height.
     */
    private static int lineHeightAfter(int theme, int appearance) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        LineHeightTextView view = new LineHeightTextView(context, null, 0);
        view.setTextAppearance(context, appearance);
        return view.getLineHeight();
    }

    @Test
    public void lineHeightComesFromTheTextAppearance() {
        // A literal lineHeight in the appearance gives the 200px named in the class comment.
        assertEquals(200, lineHeightAfter(R.style.TestThemeWithLineHeight, R.style.TestStyleWithLineHeight));
        // ?attr/themeLineHeight is resolved against the theme
        assertEquals(200, lineHeightAfter(R.style.TestThemeWithLineHeight,
                R.style.TestStyleWithThemeLineHeightAttribute));
        // textAppearanceLineHeightEnabled=false leaves the line height alone
        assertNotEquals(200, lineHeightAfter(R.style.TestThemeWithLineHeightDisabled,
                R.style.TestStyleWithLineHeight));
    }
}
