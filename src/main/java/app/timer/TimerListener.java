package app.timer;

/**
 * Told each time its timer fires.
 */
public interface TimerListener
{
    void onTick();
}
