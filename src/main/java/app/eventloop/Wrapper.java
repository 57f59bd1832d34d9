package app.eventloop;

/**
 * Exposes a held ElementContext together with its cancelled state.
 */
public interface Wrapper {
    boolean isCancelled();
    ElementContext getElement();
}
