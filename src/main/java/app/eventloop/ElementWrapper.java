package app.eventloop;

import kotlinx.coroutines.NodeList;

/**
 * Holds one NodeList and always reports itself as not cancelled.
 */
public final class ElementWrapper implements Wrapper {
    public final NodeList element;

    public ElementWrapper(NodeList element) { this.element = element; }

    @Override
    public final boolean isCancelled() { return false; }

    @Override
    public final NodeList getElement() { return element; }

    @Override
    public final String toString() { return super.toString(); }
}
