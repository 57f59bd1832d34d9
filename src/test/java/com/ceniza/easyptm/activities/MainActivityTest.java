/*
 * Launches MainActivity with a cleared Session and checks that the Setup screen is placed in the
 * fragment container with its fields filled from the default tournament definition. Values are
 * compared as displayed text. The chip count therefore carries a grouping comma, the durations are
 * written as 4:00 and 1:00, and the add-on field is empty.
 */
package com.ceniza.easyptm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ceniza.easyptm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.results.SetupFragment;
import app.tournament2.Session;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Session is shared across tests. Nulling its definition and tournament lets the setup screen
     * start from the default definition.
     */
    @Before
    public void freshSession()
    {
        Session.INSTANCE.tournamentDefinition = null;
        Session.INSTANCE.activeTournament = null;
    }

    @Test
    public void startsOnTheSetupScreenFilledFromTheDefaultDefinition()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SetupFragment);
        assertEquals("10", text(activity, R.id.edit_players));
        assertEquals("3", text(activity, R.id.edit_winners));
        assertEquals("20", text(activity, R.id.edit_buyin));
        assertEquals("2,000", text(activity, R.id.edit_buyin_chips));
        assertEquals("5", text(activity, R.id.edit_rebuy));
        assertEquals("500", text(activity, R.id.edit_rebuy_chips));
        assertEquals("", text(activity, R.id.edit_addon));
        assertEquals("4:00", text(activity, R.id.edit_total_duration));
        assertEquals("1:00", text(activity, R.id.edit_rebuy_duration));
        assertEquals("5", text(activity, R.id.edit_min_chip_size));
        assertEquals("Setup", activity.getTitle().toString());
    }

    private static String text(MainActivity activity, int id)
    {
        // The cast requires each id passed in to name an EditText in the setup layout.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
