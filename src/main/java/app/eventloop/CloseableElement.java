package app.eventloop;

import app.check.Preconditions;

import java.io.Closeable;

public abstract class CloseableElement extends ContextElement implements Closeable {
    static {
        // ContextElement.KEY is checked against null when this class first loads.
        Preconditions.checkNotNull(ContextElement.KEY, "baseKey");
    }

}
