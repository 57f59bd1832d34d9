/*
 * Tests two CompatHooks helpers. deleteEmojiSpans removes a whole emoji span next to the cursor,
 * and summaryOrDefault gives the not_set string for an empty EditTextPreference. The text helper
 * builds "a", a surrogate pair and "b", four chars in all, optionally covers indices 1 to 3 with a
 * TypefaceEmojiSpan, and places a collapsed cursor. The BaseInputConnection is only passed along,
 * and the builder given is what gets edited.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.preference.EditTextPreference;

import com.ceniza.easyptm.R;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatHooksTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final InputConnection ic = new BaseInputConnection(new View(context), false);

    /** "a", an emoji pair under an EmojiSpan, "b"; the cursor at {@code cursor}. */
    private static SpannableStringBuilder text(boolean withSpan, int cursor) throws Exception {
        SpannableStringBuilder sb = new SpannableStringBuilder("a\uD83D\uDE00b");
        if (withSpan) {
            // The rasterizer's constructor is reached by reflection. A null MetadataRepo and index
            // 0 are enough here, because the span only marks the range.
            Constructor<TypefaceEmojiRasterizer> ctor =
                    TypefaceEmojiRasterizer.class.getDeclaredConstructor(MetadataRepo.class, int.class);
            ctor.setAccessible(true);
            // Exclusive bounds 1 to 3 cover exactly the two surrogate chars.
            sb.setSpan(new TypefaceEmojiSpan(ctor.newInstance(null, 0)), 1, 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Selection.setSelection(sb, cursor);
        return sb;
    }

    @Test
    public void emojiSpanIsDeletedWholeAroundTheCursor() throws Exception {
        // Cursor 3 sits just after the span, so deleting one char before it removes both chars of
        // the span and leaves "ab".
        SpannableStringBuilder chars = text(true, 3);
        assertTrue(CompatHooks.deleteEmojiSpans(ic, chars, 1, 0, false));
        assertEquals("ab", chars.toString());

        SpannableStringBuilder codePoints = text(true, 1);
        // With the last flag true, the lengths count code points. Cursor 1 sits before the span,
        // and one code point after it is the whole emoji.
        assertTrue(CompatHooks.deleteEmojiSpans(ic, codePoints, 0, 1, true));
        assertEquals("ab", codePoints.toString());
    }

    @Test
    public void nothingIsDeletedWithoutASpanOrWithASelection() throws Exception {
        SpannableStringBuilder plain = text(false, 3);
        assertFalse(CompatHooks.deleteEmojiSpans(ic, plain, 1, 0, false));
        assertEquals("a\uD83D\uDE00b", plain.toString());

        // A selection from 0 to 3 makes the helper return false and leaves all four chars in
        // place.
        SpannableStringBuilder selected = text(true, 3);
        Selection.setSelection(selected, 0, 3);
        assertFalse(CompatHooks.deleteEmojiSpans(ic, selected, 1, 0, false));
        assertEquals(4, selected.length());
    }

    @Test
    public void emptyEditTextSummaryShowsNotSet() {
        EditTextPreference preference = new EditTextPreference(context);
        CompatHooks hooks = new CompatHooks(23);
        assertEquals(context.getString(R.string.not_set), hooks.summaryOrDefault(preference));
        // Once text is set, the summary is that text.
        preference.setText("42");
        assertEquals("42", hooks.summaryOrDefault(preference));
    }
}
