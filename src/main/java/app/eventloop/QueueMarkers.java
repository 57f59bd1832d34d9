package app.eventloop;

/**
 * Marker values stored in QueuedEventLoop's _queue slot; they are compared by identity only.
 */
public final class QueueMarkers {

    /**
     * A closed queue: tasks enqueued after this go to the fallback executor.
     */
    public static final Object CLOSED = new Object();

    private QueueMarkers() {
    }
}
