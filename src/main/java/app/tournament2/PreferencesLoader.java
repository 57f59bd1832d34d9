/*
 * Singleton that copies stored preferences into its own fields and into the shared
 * TournamentDefaults, reading each value through a Scheduler built for the activity. When the
 * currency symbol changes, the old symbol is replaced in the input hints and label texts held by
 * the shared Scheduler. The values it writes into DEFAULTS, such as the player and winner counts,
 * are what EasyTournamentDefinition.createDefault later reads.
 */
package app.tournament2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.ceniza.easyptm.R;
import com.google.android.material.textfield.TextInputLayout;

import app.common.Preconditions;

import app.typeface.Scheduler;

import java.util.List;

import app.widgets.StatusLabel;

import app.tournament.TournamentDefaults;

public final class PreferencesLoader extends Preconditions
{
   public static final PreferencesLoader INSTANCE = new PreferencesLoader();
   public String theme;
   public boolean hideAppBar;
   /** Records the version code saved in the preferences.
    */
   public int versionCode;

   public final void loadPreferences(Activity activity)
   {
      final Scheduler scheduler = new Scheduler(activity);
      this.theme = scheduler.readString(R.string.keyTheme, R.string.defaultTheme);

      // The old symbol is kept so the replacement below knows what to search for; if it is null,
      // the replacement is skipped.
      String currencySymbol = TournamentDefaults.DEFAULTS.currencySymbol;
      TournamentDefaults.DEFAULTS.currencySymbol = scheduler.readString(R.string.keyCurrencySymbol, R.string.defaultCurrencySymbol);
      Scheduler registry = Scheduler.getShared();
      String newCurrencySymbol = TournamentDefaults.DEFAULTS.currencySymbol;

      // Replaces only when the symbol actually changed; for example, going from "$" to "£" turns
      // the hint "Buy-in ($)" into "Buy-in (£)".
      if (currencySymbol != null && !currencySymbol.equals(newCurrencySymbol))
      {
         // Replace the old currency symbol in the registered hints and labels.
         for (TextInputLayout layout : (List<TextInputLayout>) registry.context)
         {
            CharSequence hint = layout.getHint();
            if (hint != null)
            {
               layout.setHint(hint.toString().replace(currencySymbol, newCurrencySymbol));
            }
         }

         for (StatusLabel label : (List<StatusLabel>) registry.sharedPreferences)
         {
            TextView textView = label.textView;
            // The empty string only feeds the replace when there is no text view; nothing is set
            // in that case.
            String text = (textView == null ? "" : textView.getText().toString()).replace(currencySymbol, newCurrencySymbol);
            if (textView != null)
            {
               textView.setText(text);
            }
         }
      }

      // Read straight from SharedPreferences because it is a boolean; the default resource string
      // is parsed, so any text other than "true" (ignoring case) gives false.
      this.hideAppBar = ((SharedPreferences) scheduler.sharedPreferences).getBoolean(((Context) scheduler.context).getString(R.string.keyHideAppBar), Boolean
    		  .parseBoolean(((Context) scheduler.context).getString(R.string.defaultHideAppBar)));

      this.versionCode = scheduler.readInt(R.string.keyVersionCode, R.string.defaultVersionCode);

      // The break duration, player count and winner count go into the shared defaults rather than
      // this object.
      TournamentDefaults.DEFAULTS.breakDurationInMinutes = scheduler.readInt(R.string.keyBreakDurationInMinutes, R.string.defaultBreakDurationInMinutes);

      // These counts size the payouts that createDefault builds.
      TournamentDefaults.DEFAULTS.numberOfPlayers = scheduler.readInt(R.string.keyNumberOfPlayers, R.string.defaultNumberOfPlayers);
      TournamentDefaults.DEFAULTS.numberOfWinners = scheduler.readInt(R.string.keyNumberOfWinners, R.string.defaultNumberOfWinners);

      final boolean showSwipeHint = ((SharedPreferences) scheduler.sharedPreferences).getBoolean(((Context) scheduler.context).getString(R.string.keyShowPagerSwipeHint), Boolean
    		  .parseBoolean(((Context) scheduler.context).getString(R.string.defaultShowPagerSwipeHint)));
   }
}
