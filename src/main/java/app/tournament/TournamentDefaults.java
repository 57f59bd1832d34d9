/*
 * A single static set of defaults, built when the class loads: five-minute levels, the euro
 * symbol, 10 rebuys and 3 add-ons. The static block never sets the break length or the player and
 * winner counts, so they stay 0.
 */
package app.tournament;

public final class TournamentDefaults
{
    public TournamentDefaults() {

    }

    public String currencySymbol;

    public int defaultLevelMinutes;

    public int defaultRebuys;
    public int defaultAddOns;

    public int breakDurationInMinutes;
    public int numberOfPlayers;
    public int numberOfWinners;

    public static final TournamentDefaults DEFAULTS;

    static {
        TournamentDefaults defaults = new TournamentDefaults();
        defaults.defaultLevelMinutes = 5;
        defaults.currencySymbol = "€";
        defaults.defaultRebuys = 10;
        defaults.defaultAddOns = 3;
        DEFAULTS = defaults;
    }
}
