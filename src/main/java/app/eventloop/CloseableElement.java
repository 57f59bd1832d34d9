package app.eventloop;

import kotlinx.coroutines.CoroutineDispatcher;

import runtime.Preconditions;

import java.io.Closeable;

public abstract class CloseableElement extends CoroutineDispatcher implements Closeable {
    static {
        // CoroutineDispatcher.Key is checked against null when this class first loads.
        Preconditions.checkNotNull(CoroutineDispatcher.Key, "baseKey");
    }

}
