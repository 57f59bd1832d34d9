package app.eventloop;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

/**
 * Pending work lives in one field, _queue, which is null, a single Runnable, a
 * LockFreeTaskQueueCore, or QueueMarkers.CLOSED.
 */
public abstract class QueuedEventLoop extends EventLoopBase {

    /**
     * Apart from resetQueues, every write to _queue goes through this updater's compareAndSet, so
     * concurrent enqueue and runNextTask calls retry instead of overwriting each other.
     */
    public static final AtomicReferenceFieldUpdater queueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(QueuedEventLoop.class, Object.class, "_queue");
    private volatile Object _queue = null;
    private volatile Object _delayed = null;
    private volatile int _isCompleted = 0;

    static {
        AtomicReferenceFieldUpdater.newUpdater(QueuedEventLoop.class, Object.class, "_delayed");
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable block) {
        enqueue(block);
    }

    /**
     * Lock-free append: each failed compareAndSet rereads _queue and retries. Once _isCompleted is
     * nonzero, or the queue is CLOSED or returns 2, the task goes to DefaultExecutor.INSTANCE
     * instead.
     */
    public void enqueue(Runnable task) {
        while (true) {
            Object curQueue = _queue;
            if (_isCompleted != 0) {
                break;
            }
            added: {
                if (curQueue == null) {
                    // An empty queue stores the task itself, with no container allocated.
                    if (queueUpdater.compareAndSet(this, null, task)) break added;
                    continue;
                }
                if (curQueue instanceof LockFreeTaskQueueCore) {
                    LockFreeTaskQueueCore queue = (LockFreeTaskQueueCore) curQueue;
                    int result = queue.addLast(task);
                    if (result == 0) break added;
                    // Result 1 swaps in queue.next() and retries; if another thread won the swap,
                    // the retry uses whatever it installed.
                    if (result == 1) {
                        queueUpdater.compareAndSet(this, curQueue, queue.next());
                    } else if (result == 2) {
                        // Result 2 takes the same fallback path as a closed queue.
                        break;
                    }
                    continue;
                } else if (curQueue == QueueMarkers.CLOSED) {
                    break;
                } else {
                    // A second task promotes the lone Runnable to a queue core holding both, with
                    // the earlier task added first.
                    LockFreeTaskQueueCore<Runnable> newQueue = new LockFreeTaskQueueCore<>(8, true);
                    newQueue.addLast((Runnable) curQueue);
                    newQueue.addLast(task);
                    if (queueUpdater.compareAndSet(this, curQueue, newQueue)) break added;
                    continue;
                }
            }
            // wake the loop thread unless the task was posted from it
            Thread thread = getThread();
            if (Thread.currentThread() != thread) LockSupport.unpark(thread);
            return;
        }
        // the queue is closed: hand the task over to the fallback executor
        DefaultExecutor.INSTANCE.enqueue(task);
    }

    /**
     * Only _queue is consulted. A lone Runnable means not empty; null or CLOSED means empty.
     */
    public final boolean isQueueEmpty() {
        DelayedTask delayedTask = (DelayedTask) _delayed;
        Object queue = _queue;
        if (queue != null) {
            if (queue instanceof LockFreeTaskQueueCore) {
                LockFreeTaskQueueCore queue2 = (LockFreeTaskQueueCore) queue;
                return queue2.isEmpty();
            }
            if (queue != QueueMarkers.CLOSED) return false;
        }
        return true;
    }

    /**
     * Returns 0 while anything is queued, so the caller runs again without waiting; otherwise
     * returns Long.MAX_VALUE.
     */
    public final long nextDelayNanos() {
        if (Long.MAX_VALUE == 0L)
            return 0L;
        Object queue = _queue;
        if (queue != null) {
            if (queue instanceof LockFreeTaskQueueCore) {
                LockFreeTaskQueueCore queue2 = (LockFreeTaskQueueCore) queue;
                if (!queue2.isEmpty()) {
                    return 0L;
                }
            } else if (queue != QueueMarkers.CLOSED) {
                return 0L;
            }
        }

        DelayedTask delayedTask = (DelayedTask) _delayed;
        return Long.MAX_VALUE;
    }

    /**
     * Runs the next queued task, if any.
     *
     * Returns 0 when a task was run, otherwise the result of {@link #nextDelayNanos()}.
     */
    public final long runNextTask() {
        if (isActive()) {
            return 0L;
        }
        DelayedTask delayedTask = (DelayedTask) _delayed;

        Runnable task = null;
        while (true) {
            Object queue = _queue;
            if (queue == null) break;
            // When removeFirstOrNull() returns REMOVE_FROZEN, queue2.next() is swapped in and
            // _queue is read again.
            if (queue instanceof LockFreeTaskQueueCore) {
                LockFreeTaskQueueCore queue2 = (LockFreeTaskQueueCore) queue;
                Object result = queue2.removeFirstOrNull();
                if (result == LockFreeTaskQueueCore.REMOVE_FROZEN) {
                    queueUpdater.compareAndSet(this, queue, queue2.next());
                    continue;
                }
                task = (Runnable) result;
            } else if (queue == QueueMarkers.CLOSED) {
                break;
            } else {
                // A lone Runnable is claimed by setting _queue back to null; if enqueue promoted
                // it meanwhile, the compareAndSet fails and the loop rereads.
                if (queueUpdater.compareAndSet(this, queue, null)) {
                    task = (Runnable) queue;
                    break;
                }
                continue;
            }
            break;
        }

        if (task != null) {
            // The task runs only after it has been removed from _queue, so it may enqueue further
            // work itself.
            task.run();
            return 0L;
        }

        return nextDelayNanos();
    }

    /**
     * Pending tasks are dropped without being run.
     */
    public final void resetQueues() {
        _queue = null;
        _delayed = null;
    }
}
