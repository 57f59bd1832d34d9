package app.power;

import android.content.Context;
import android.os.PowerManager;

import app.base.Preconditions;
import app.typeface.Scheduler;

/**
 * Keeps the screen on while the clock runs. The lock is the one the timers take and give back
 * on play and pause; releasing it when it is not held does nothing.
 */
public final class WakeLockHolder
{
    public final PowerManager.WakeLock lock;

    public WakeLockHolder(Context context)
    {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        lock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "easyptm:clock");
        lock.setReferenceCounted(false);
        Scheduler scheduler = Preconditions.getScheduler();
        // A running clock's hold passes to the new lock, so the next pause releases the lock held.
        PowerManager.WakeLock previous = (PowerManager.WakeLock) scheduler.wakeLock;
        if (previous != null && previous.isHeld())
        {
            previous.release();
            lock.acquire();
        }
        scheduler.wakeLock = lock;
    }
}
