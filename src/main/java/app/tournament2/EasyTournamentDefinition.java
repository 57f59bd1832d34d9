/*
 * Tournament model named "EasyTournament" whose blinds are a BlindsSetting. createDefault builds
 * stats with fixed buy-in and rebuy amounts. It sizes payouts from the shared TournamentDefaults.
 * readBlinds turns a failed blinds read into an IOException.
 */
package app.tournament2;

import java.io.IOException;

import app.tournament.BlindSchedule;
import app.tournament.Payouts;
import app.tournament.TournamentDefaults;
import app.tournament.TournamentModel;
import app.tournament.TournamentStats;

import money.Money;

import app.io.TournamentReader;

/** Tournament definition named "EasyTournament", with its default settings.
 */
public final class EasyTournamentDefinition extends TournamentModel
{
   public EasyTournamentDefinition(TournamentStats newTournamentStats, Payouts newPayouts, BlindsSetting newBlindSetting)
   {
      super("EasyTournament", newTournamentStats, newPayouts, newBlindSetting);
   }

   public static EasyTournamentDefinition createDefault()
   {
      Money buyIn = Money.fromDouble(20.0);
      Money rebuy = Money.fromDouble(5.0);
      Money addOn = Money.ZERO;

      TournamentStats defaultStats = new TournamentStats(buyIn);
      // Each buy-in of 20.0 gives 2000 chips, each rebuy of 5.0 gives 500 chips, and the add-on
      // costs nothing.
      defaultStats.buyIn = buyIn;
      defaultStats.buyInChips = 2000;
      defaultStats.rebuy = rebuy;
      defaultStats.rebuyChips = 500;
      defaultStats.addOn = addOn;

      TournamentDefaults defaults = TournamentDefaults.DEFAULTS;
      // PreferencesLoader overwrites these shared counts, so the default payouts depend on whether
      // preferences were loaded first.
      int numberOfPlayers = defaults.numberOfPlayers;
      int numberOfWinners = defaults.numberOfWinners;

      final Payouts payouts = new Payouts(numberOfWinners);
      payouts.isValid = true;
      payouts.initialParticipants = numberOfPlayers;
      payouts.winners = numberOfWinners;

      // Recomputes the payout split for the player and winner counts read above.
      payouts.recalculate(numberOfPlayers, numberOfWinners);

      return new EasyTournamentDefinition(defaultStats, payouts, new BlindsSetting());
   }

   @Override
   public final BlindSchedule readBlinds(TournamentReader reader) throws IOException
   {
      BlindsSetting blindsReader = new BlindsSetting();
      if (!blindsReader.readFrom(reader))
      {
         // A false result from readFrom is reported as malformed data, just as a thrown
         // IOException would be.
         throw new IOException("Malformed blinds in the tournament definition.");
      }
      return blindsReader;
   }

}
