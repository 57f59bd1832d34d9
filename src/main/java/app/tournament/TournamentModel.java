package app.tournament;

import android.util.Pair;

import java.io.IOException;
import java.util.Collections;

import app.io.TournamentReader;
import app.io.TournamentWriter;

/**
 * A tournament definition: its money and chips, its payouts and its blind structure, which is
 * built from the schedule's settings.
 */
public abstract class TournamentModel
{
    /** About this many blind levels fill a tournament. */
    public static final int LEVEL_COUNT = 12;
    /** Minutes of play between two breaks. */
    public static final int BREAK_INTERVAL = 120;

    public String name;
    public TournamentStats setupValues;
    public Payouts payouts;
    public BlindSchedule blindSchedule;

    public TournamentModel(String name, TournamentStats setupValues, Payouts payouts, BlindSchedule blindSchedule)
    {
        this.name = name;
        this.setupValues = setupValues;
        this.payouts = payouts;
        this.blindSchedule = blindSchedule;
    }

    /**
     * Reads the blind schedule in the form this definition writes it.
     */
    public abstract BlindSchedule readBlinds(TournamentReader reader) throws IOException;

    public final void onLoaded()
    {
        rebuild();
    }

    /**
     * Builds the levels from the schedule's settings. Levels last a multiple of the default level
     * length and add up to the tournament duration. The small blind starts at the smallest chip
     * and rises each level by whole increments towards a last big blind of a twentieth of the chips
     * in play (a tenth when accelerated). A break follows every BREAK_INTERVAL minutes of play,
     * and the end-of-rebuys break follows the level that reaches the rebuy period.
     */
    public final void rebuild()
    {
        BlindSchedule blinds = blindSchedule;
        TournamentDefaults defaults = TournamentDefaults.DEFAULTS;
        blinds.clear();

        int total = blinds.tournamentDuration;
        int unit = defaults.defaultLevelMinutes;
        int levelMinutes = unit * Math.max(1, total / (unit * LEVEL_COUNT));
        int levels = (total + levelMinutes - 1) / levelMinutes;
        int chip = blinds.minChipSize;
        long chipsInPlay = (long) payouts.initialParticipants
                * (setupValues.buyInChips + setupValues.rebuyChips + setupValues.addOnChips);
        double lastSmallBlind = chipsInPlay / (blinds.accelerate ? 20.0 : 40.0);
        double rise = levels > 1 ? Math.pow(Math.max(lastSmallBlind / chip, 1.0), 1.0 / (levels - 1)) : 1.0;
        boolean rebuys = setupValues.rebuyChips > 0 && blinds.rebuysDuration > 0;

        int smallBlind = chip;
        int played = 0;
        for (int i = 0; i < levels; i++)
        {
            if (i > 0)
            {
                int step = blinds.minChipIncrement(smallBlind);
                long steps = Math.max(1, Math.round((chip * Math.pow(rise, i) - smallBlind) / step));
                int next = (int) (smallBlind + steps * step);
                smallBlind = (next + chip - 1) / chip * chip;
            }
            int minutes = Math.min(levelMinutes, total - played);
            played += minutes;
            if (blinds.useAntes)
            {
                blinds.add(new BlindLevel(smallBlind, smallBlind * 2, smallBlind / 5 / chip * chip, minutes));
            }
            else
            {
                blinds.add(new BlindLevel(smallBlind, minutes));
            }

            if (rebuys && played >= blinds.rebuysDuration)
            {
                blinds.add(new BlindLevel(defaults.breakDurationInMinutes, true));
                rebuys = false;
            }
            else if (i < levels - 1 && played / BREAK_INTERVAL > (played - minutes) / BREAK_INTERVAL)
            {
                blinds.add(new BlindLevel(defaults.breakDurationInMinutes, false));
            }
        }
    }

    public void writeTo(TournamentWriter writer) throws IOException
    {
        writer.writeElement("TournamentModel", Collections.singletonList(Pair.create("_name", name)), false);
        writer.indent += 1;
        setupValues.writeTo(writer);
        payouts.writeTo(writer);
        blindSchedule.writeTo(writer);
        writer.writeEndTag("TournamentModel");
    }

    /**
     * Reads a whole definition; false when the input holds none.
     */
    public boolean readFrom(TournamentReader reader) throws IOException
    {
        reader.advance();
        boolean status = reader.isStartTag("TournamentModel");
        if (status)
        {
            name = reader.readString("_name");
            setupValues = new TournamentStats(null);
            payouts = new Payouts(0);
            status = setupValues.readFrom(reader) && payouts.readFrom(reader);
            if (status)
            {
                blindSchedule = readBlinds(reader);
                status = reader.readEndTag("TournamentModel");
            }
        }
        return status;
    }
}
