package app.typeface;

import collection.BoundedCache;

/**
 * Passes its size argument straight to BoundedCache and adds nothing else.
 */
public final class FontLoadFailure extends BoundedCache {

	public FontLoadFailure(int i) {
		super(i);
	}
}
