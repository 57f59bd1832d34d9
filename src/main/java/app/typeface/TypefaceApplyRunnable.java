package app.typeface;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a typeface and style on a text view when run.
 */
public final class TypefaceApplyRunnable implements Runnable {

	public final TextView textView;
	public final Typeface typeface;
	public final int style;

	public TypefaceApplyRunnable(TextView textView, Typeface typeface, int style) {
		this.textView = textView;
		this.typeface = typeface;
		this.style = style;
	}

	@Override
	public final void run() {
		textView.setTypeface(typeface, style);
	}
}
