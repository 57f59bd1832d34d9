package app.typeface;

import androidx.collection.LruCache;

/**
 * Passes its size argument straight to LruCache and adds nothing else.
 */
public final class FontLoadFailure extends LruCache {

	public FontLoadFailure(int i) {
		super(i);
	}
}
