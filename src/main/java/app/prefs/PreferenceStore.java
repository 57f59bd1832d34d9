package app.prefs;

import android.content.Context;

/**
 * The private shared preferences of one name.
 */
public final class PreferenceStore
{
    public final Object preferences;

    public PreferenceStore(Context context, String name)
    {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0.
     */
    public final int getInt(String key)
    {
        return ((android.content.SharedPreferences) preferences).getInt(key, 0);
    }
}
