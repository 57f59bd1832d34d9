package app.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating timer on the main looper. It starts paused; TournamentManager.toggleRunning starts
 * and stops it with startTime, elapsed and nextDelay.
 */
public final class CountdownTimer implements Runnable
{
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long period;
    public final long initialDelay;
    public TimerListener listener;
    public long startTime;
    public long elapsed;
    public long nextDelay;
    public boolean paused = true;

    public CountdownTimer(long period)
    {
        this.period = period;
        this.initialDelay = period;
        this.nextDelay = period;
    }

    @Override
    public final void run()
    {
        handler.postDelayed(this, period);
        listener.onTick();
    }
}
