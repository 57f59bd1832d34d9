package app.typeface;

import android.graphics.Typeface;

/**
 * State of an asynchronous font load for one text view.
 */
public final class FontHolder {

	/**
	 * True while the load is still wanted; a typeface arriving after it is cleared is dropped.
	 */
	public boolean loaded;

	/**
	 * The typeface last received.
	 */
	public Typeface typeface;

	/**
	 * Style passed to setTypeface along with the typeface.
	 */
	public int fontStyle;
}
