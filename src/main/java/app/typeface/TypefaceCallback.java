/*
 * Receives a font loaded through ResourcesCompat, optionally re-creates it at a fixed weight,
 * caches it in the shared FontHolder and applies it to a TextView held only weakly. Attached views
 * get the change queued through TypefaceApplyRunnable, while detached ones are updated at once.
 * Load failures are ignored.
 */
package app.typeface;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

public final class TypefaceCallback extends ResourcesCompat.FontCallback {

	public final FontHolder fontHolder;
	public final int weight;
	public final int style;
	/**
	 * Weak, so a pending font load does not keep the view alive; if it is collected, the typeface
	 * is still cached in the holder.
	 */
	public final WeakReference textViewRef;

	public TypefaceCallback(FontHolder fontHolder, int weight, int style, WeakReference textViewRef) {
		this.fontHolder = fontHolder;
		this.weight = weight;
		this.style = style;
		this.textViewRef = textViewRef;
	}

	@Override
	public final void onFontRetrieved(Typeface typeface) {
		// Weighted typefaces need API 28; bit 2 of the style marks italic
		if (Build.VERSION.SDK_INT >= 28 && weight != -1) {
			typeface = Typeface.create(typeface, weight, (style & Typeface.ITALIC) != 0);
		}
		// When the holder is not marked loaded, the retrieved typeface is discarded and nothing is
		// cached or applied.
		if (fontHolder.loaded) {

			fontHolder.typeface = typeface;
			TextView textView = (TextView) textViewRef.get();
			if (textView != null) {
				// An attached view gets the change posted to its message queue rather than set
				// from inside the callback.
				if (ViewCompat.isAttachedToWindow(textView)) {
					textView.post(new TypefaceApplyRunnable(textView, typeface, fontHolder.fontStyle));
				} else {
					textView.setTypeface(typeface, fontHolder.fontStyle);
				}
			}
		}
	}

	@Override
	public final void onFontRetrievalFailed(int i) {
	}
}
