/*
 * Abstract dispatcher base: subclasses supply the loop thread; isActive always returns false.
 */
package app.eventloop;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class EventLoopBase extends CoroutineDispatcher {

    public long timeNanos;

    public abstract Thread getThread();
    public final boolean isActive() { return false; }
}
