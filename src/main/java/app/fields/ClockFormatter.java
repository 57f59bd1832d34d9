package app.fields;

import android.widget.ImageButton;
import android.widget.TextView;

import com.ceniza.easyptm.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shared formats of the screens: numbers with grouping, minutes as h:mm, seconds as m:ss.
 */
public final class ClockFormatter
{
    public static final NumberFormat numberFormat = NumberFormat.getIntegerInstance();

    /**
     * Minutes as h:mm, e.g. 90 gives 1:30.
     */
    public static void setMinutes(TextView view, int minutes)
    {
        view.setText(String.format(Locale.ROOT, "%d:%02d", minutes / 60, minutes % 60));
    }

    /**
     * Seconds left in a level as m:ss, e.g. 475 gives 7:55.
     */
    public static void setCountdown(TextView view, int seconds)
    {
        view.setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * Seconds as h:mm:ss, e.g. 750 gives 0:12:30.
     */
    public static void setElapsed(TextView view, int seconds)
    {
        view.setText(String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /**
     * A disabled button gets the disabled colour instead of its own.
     */
    public static void setButtonState(ImageButton button, boolean enabled, int color)
    {
        button.setEnabled(enabled);
        button.setColorFilter(enabled ? color : button.getResources().getColor(R.color.colorDisabled));
    }
}
