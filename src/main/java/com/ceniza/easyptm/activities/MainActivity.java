package com.ceniza.easyptm.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.ceniza.easyptm.R;

import app.results.BaseFragment;
import app.results.SetupFragment;
import app.tournament2.PreferencesLoader;
import app.tournament2.Session;
import app.ui.ClickActionHandler;
import app.ui.UpNavigationActivity;

/**
 * The start: loads the preferences, hands the session the application context and shows the
 * setup screen. The help item asks the current screen for its help.
 */
public final class MainActivity extends UpNavigationActivity
        implements MenuItem.OnMenuItemClickListener, FragmentManager.OnBackStackChangedListener
{
    public static int mode;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PreferencesLoader.INSTANCE.loadPreferences(this);
        Session.INSTANCE.context = getApplicationContext();
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        if (savedInstanceState == null)
        {
            replaceFragment(R.id.fragment_container, new SetupFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_help).setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        return ((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onHelpRequested();
    }

    /**
     * The up button shows while there is a screen to go back to.
     */
    @Override
    public void onBackStackChanged()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled(getSupportFragmentManager().getBackStackEntryCount() > 0);
    }

    /**
     * Shows the help layout over the screen until its close button is pressed.
     */
    public void showHelp(int layoutId)
    {
        View help = getLayoutInflater().inflate(layoutId, null);
        PopupWindow popup = new PopupWindow(help, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        help.findViewById(R.id.help_close).setOnClickListener(new ClickActionHandler(0, popup));
        popup.showAtLocation((View) findViewById(R.id.fragment_container), Gravity.CENTER, 0, 0);
    }

    /**
     * Back, and up, from the clock or the results lead to a fresh setup screen. The back stack
     * holds only the step from setup to the first clock: the results and a clock reached from
     * them replace screens without it, so popping alone would leave them under the setup.
     */
    @Override
    public void onBackPressed()
    {
        boolean away = getSupportFragmentManager().getBackStackEntryCount() > 0;
        super.onBackPressed();
        if (away)
        {
            replaceFragment(R.id.fragment_container, new SetupFragment());
        }
    }

    /**
     * Back to the setup screen, whatever screen the clock has gone on to.
     */
    @Override
    public void navigateBack()
    {
        onBackPressed();
    }
}
