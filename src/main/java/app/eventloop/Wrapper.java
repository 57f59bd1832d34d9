package app.eventloop;

import kotlinx.coroutines.NodeList;

/**
 * Exposes a held NodeList together with its cancelled state.
 */
public interface Wrapper {
    boolean isCancelled();
    NodeList getElement();
}
