/*
 * Abstract base type extending the coroutines library's ThreadSafeHeap, adding nothing.
 */
package app.eventloop;

public abstract class DelayedTask extends kotlinx.coroutines.internal.ThreadSafeHeap {}
