/*
 * Checks that the help buttons on the main screen each open a new popup whose text is the matching
 * hint string. A HintClickListener built with action 2 shows the unlock hint and closes it by
 * itself after about two seconds, while the popup opened earlier stays up. Popups are found
 * through Robolectric's record of the latest popup after the main looper is idled.
 */
package app.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ceniza.easyptm.R;
import com.ceniza.easyptm.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.tournament2.Session;

@RunWith(RobolectricTestRunner.class)
public class HintClickListenerTest
{
    /**
     * Joins the text of every TextView under a view, depth first, so a popup's content can be
     * compared with a string resource whatever its layout.
     */
    private static String text(View view)
    {
        if (view instanceof TextView)
        {
            return ((TextView) view).getText().toString();
        }
        // Views that are neither TextView nor ViewGroup add nothing.
        String found = "";
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                found += text(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Runs the listener directly on the anchor with the given action code and returns the popup it
     * opened.
     */
    private static PopupWindow show(View anchor, int action)
    {
        new HintClickListener(action).onClick(anchor);
        // Runs posted main-thread work, so a popup shown from it exists before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void helpButtonsShowTheirHintsAndOnlyTheUnlockHintClosesItself()
    {
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.accelerate_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow accelerate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(accelerate.isShowing());
        assertEquals(activity.getString(R.string.hint_accelerate), text(accelerate.getContentView()));

        View antesHelp = activity.findViewById(R.id.antes_help);
        antesHelp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow antes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each click opens its own popup rather than reusing the previous one.
        assertNotSame(accelerate, antes);
        assertEquals(activity.getString(R.string.hint_use_antes), text(antes.getContentView()));

        // Action code 2 is the one expected to show the unlock hint.
        PopupWindow unlock = show(antesHelp, 2);
        assertEquals(activity.getString(R.string.hint_unlock), text(unlock.getContentView()));
        assertTrue(unlock.isShowing());
        // 2100 ms of looper time is enough for the unlock popup to close itself; the antes popup
        // has no timer and stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(unlock.isShowing());
        assertTrue(antes.isShowing());
    }
}
