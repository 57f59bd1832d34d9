/*
 * Tests QueuedEventLoop with the test thread as its own thread. Tasks added through enqueue and
 * dispatch run one per runNextTask call, in the order they were added. A loop whose queue field
 * holds the CLOSED marker hands new tasks to another thread instead of queueing them.
 */
package app.eventloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class QueuedEventLoopTest {

    /** Loop whose thread is the test thread. */
    static final class TestLoop extends QueuedEventLoop {
        /**
         * Captured when the loop is built, so getThread reports the thread that constructed it.
         */
        final Thread thread = Thread.currentThread();

        @Override
        public Thread getThread() {
            return thread;
        }
    }

    @Test
    public void runsEnqueuedTasksInOrder() {
        TestLoop loop = new TestLoop();
        List<Integer> ran = new ArrayList<>();
        loop.enqueue(() -> ran.add(1));
        loop.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add(2));
        loop.enqueue(() -> ran.add(3));

        // Each call runs one task and returns 0 while a task was run; once the queue is empty the
        // next call returns Long.MAX_VALUE.
        assertEquals(0L, loop.runNextTask());
        assertEquals(0L, loop.runNextTask());
        assertEquals(0L, loop.runNextTask());
        assertEquals(Arrays.asList(1, 2, 3), ran);
        assertTrue(loop.isQueueEmpty());
        assertEquals(Long.MAX_VALUE, loop.runNextTask());
    }

    @Test
    public void closedLoopHandsTaskToFallbackExecutor() throws InterruptedException {
        TestLoop loop = new TestLoop();
        // Writing the CLOSED marker through the field updater makes enqueue hand the task off; the
        // latch waits up to five seconds for it to run.
        QueuedEventLoop.queueUpdater.set(loop, QueueMarkers.CLOSED);
        CountDownLatch latch = new CountDownLatch(1);
        Thread[] ranOn = new Thread[1];
        loop.enqueue(() -> {
            ranOn[0] = Thread.currentThread();
            latch.countDown();
        });

        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // The task must have run on a thread other than the loop's own, and nothing may be left in
        // the queue.
        assertNotSame(loop.thread, ranOn[0]);
        assertTrue(loop.isQueueEmpty());
    }
}
