/*
 * Drives MainActivity under Robolectric through its Setup, Clock and Results screens, checking
 * help popups, the Up button and the hide-app-bar preference. Each test begins with start().
 * toClock moves forward with a click and toResults with a long click. Every click is followed by
 * idle() so posted fragment transactions run before assertions. Up is sent as android.R.id.home
 * through onOptionsItemSelected and must land on a single SetupFragment titled Setup.
 */
package com.ceniza.easyptm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.ceniza.easyptm.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.results.SetupFragment;
import app.tournament2.Session;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNavigationTest
{
    private MainActivity activity;

    /**
     * Session.INSTANCE is a shared singleton. Its definition and tournament are reset before each
     * test so one test's tournament cannot leak into the next.
     */
    @Before
    public void freshSession()
    {
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
    }

    @Test
    public void helpOpensAndClosesOnEveryScreenUnderItsTitle()
    {
        start();
        assertHelp("Setup", R.string.help_setup_text);
        toClock();
        assertHelp("Clock", R.string.help_timer_text);
        toResults();
        assertHelp("Results", R.string.help_results_text);
    }

    @Test
    public void upActsAsBackFromTheClockAndFromTheScreensTheResultsLeadTo()
    {
        start();
        assertFalse(upShown());
        toClock();
        assertTrue(upShown());
        up();
        assertFalse(upShown());
        // Going up from the clock is recorded under BackPressed in the activity's private
        // MainActivity preferences file.
        assertTrue(activity.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getBoolean("BackPressed", false));

        toClock();
        toResults();
        // Up from Results also goes straight to Setup, with no stop at the clock.
        up();

        toClock();
        toResults();
        // Clicking back_button from Results moves to a further screen, and up from there must
        // still reach Setup.
        activity.findViewById(R.id.back_button).performClick();
        idle();
        up();
    }

    @Test
    public void hideAppBarPreferenceHidesTheBarOnlyOnTheClock()
    {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the preference synchronously, so it is already stored when the activity
        // starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.keyHideAppBar), true).commit();
        start();
        ActionBar bar = activity.getSupportActionBar();
        assertTrue(bar.isShowing());
        toClock();
        assertFalse(bar.isShowing());
        // A long click on the clock's back_button returns to Setup, where the bar shows again.
        activity.findViewById(R.id.timer_buttons_panel).findViewById(R.id.back_button).performLongClick();
        idle();
        assertTrue(onlyScreen() instanceof SetupFragment);
        assertTrue(bar.isShowing());
    }

    private void assertHelp(String title, int textId)
    {
        assertEquals(title, activity.getTitle().toString());
        activity.findViewById(R.id.action_help).performClick();
        idle();
        // The help is shown as a PopupWindow, so the latest popup is fetched from the
        // application's shadow. Its content's first child is the text view holding the help text.
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        assertEquals(activity.getString(textId),
                ((TextView) ((ViewGroup) help.getContentView()).getChildAt(0)).getText().toString());
        help.getContentView().findViewById(R.id.help_close).performClick();
        assertFalse(help.isShowing());
    }

    private void up()
    {
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        idle();
        assertTrue(onlyScreen() instanceof SetupFragment);
        assertEquals("Setup", activity.getTitle().toString());
    }

    private boolean upShown()
    {
        // Up counts as shown only when the DISPLAY_HOME_AS_UP bit is set in the bar's display
        // options.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private void start()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void toClock()
    {
        activity.findViewById(R.id.next_button).performClick();
        idle();
    }

    private void toResults()
    {
        // The search is scoped to timer_buttons_panel to reach the clock's own next_button. A long
        // click, not a plain one, leads to Results.
        activity.findViewById(R.id.timer_buttons_panel).findViewById(R.id.next_button).performLongClick();
        idle();
    }

    private Fragment onlyScreen()
    {
        List<Fragment> screens = activity.getSupportFragmentManager().getFragments();
        // Exactly one fragment must be attached, so a screen left over from an earlier step fails
        // the test.
        assertEquals(1, screens.size());
        return screens.get(0);
    }

    private static void idle()
    {
        // Runs the tasks queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
