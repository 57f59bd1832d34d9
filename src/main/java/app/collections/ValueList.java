package app.collections;

import android.text.TextUtils;

import java.util.ArrayList;

import money.ScaledDecimal;

/**
 * A list of decimal values kept in one comma-separated line.
 */
public class ValueList extends ArrayList
{
    public ValueList()
    {
        super();
    }

    public ValueList(int capacity)
    {
        super(capacity);
    }

    /**
     * Adds the values of the line; null or empty adds nothing.
     */
    public final void parse(String line)
    {
        if (!TextUtils.isEmpty(line))
        {
            for (String value : line.split(","))
            {
                add(new ScaledDecimal(value));
            }
        }
    }

    public final String serialize()
    {
        return TextUtils.join(",", this);
    }

    /**
     * Adds the value count times.
     */
    public final void fill(int count, Object value)
    {
        for (int i = 0; i < count; i++)
        {
            add(value);
        }
    }
}
