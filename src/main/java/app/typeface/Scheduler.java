package app.typeface;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.timer.CountdownTimer;
import app.widgets.StatusLabel;
import common.SharedHolder;

/**
 * Either a reader of the app's preferences (context and its shared preferences), or the shared
 * registry: the money hints (context), the amount labels (sharedPreferences) that carry the
 * currency symbol, the named timers and the wake lock they hold while running.
 */
public final class Scheduler
{
    private static final Scheduler SHARED = new Scheduler();

    public Object context;
    public Object sharedPreferences;
    public Object timers;
    public Object wakeLock;

    private Scheduler()
    {
        this.context = SharedHolder.getInstance().items;
        this.sharedPreferences = new ArrayList<StatusLabel>();
        this.timers = new HashMap<String, CountdownTimer>();
    }

    public Scheduler(Context context)
    {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Scheduler getShared()
    {
        return SHARED;
    }

    public final String readString(int keyId, int defaultId)
    {
        Context context = (Context) this.context;
        return ((SharedPreferences) sharedPreferences).getString(context.getString(keyId), context.getString(defaultId));
    }

    /**
     * The preference screens store numbers as text.
     */
    public final int readInt(int keyId, int defaultId)
    {
        return Integer.parseInt(readString(keyId, defaultId));
    }

    public final void register(String name, CountdownTimer timer)
    {
        ((Map<String, CountdownTimer>) timers).put(name, timer);
    }

    public final void register(StatusLabel label)
    {
        ((List<StatusLabel>) sharedPreferences).add(label);
    }

    public final void unregister(StatusLabel label)
    {
        ((List<StatusLabel>) sharedPreferences).remove(label);
    }
}
