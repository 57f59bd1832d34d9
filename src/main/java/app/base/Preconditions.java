package app.base;

import app.typeface.Scheduler;

/**
 * Access to the shared timer registry.
 */
public abstract class Preconditions
{
    public static Scheduler getScheduler()
    {
        return Scheduler.getShared();
    }
}
