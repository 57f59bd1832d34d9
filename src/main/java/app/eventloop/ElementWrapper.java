package app.eventloop;

/**
 * Holds one ElementContext and always reports itself as not cancelled.
 */
public final class ElementWrapper implements Wrapper {
    public final ElementContext element;

    public ElementWrapper(ElementContext element) { this.element = element; }

    @Override
    public final boolean isCancelled() { return false; }

    @Override
    public final ElementContext getElement() { return element; }

    @Override
    public final String toString() { return super.toString(); }
}
