/*
 * One level of a blind schedule: either a playing level with small blind, big blind, ante and
 * duration, or a break that may also mark the end of rebuys. readFrom and writeTo map the same six
 * fields to attributes of a BlindLevel element, so the attribute names in both methods must stay
 * in step. The validating constructors reject negative values. The no-argument constructor leaves
 * every field zero or false for readFrom to fill.
 */
package app.tournament;

import android.util.Pair;

import java.io.IOException;
import java.util.Arrays;

import app.io.TournamentReader;
import app.io.TournamentWriter;

public final class BlindLevel
{
    public boolean isBreak;
    public boolean isEndOfRebuys;

    /**
     * Length in minutes; TournamentManager multiplies it by 60 to get seconds.
     */
    public int duration;

    public int smallBlind;
    public int bigBlind;
    public int ante;

    public BlindLevel() {

    }

    /**
     * Advances the reader and fills the fields only if the current element is BlindLevel;
     * otherwise it returns false and leaves the object unchanged.
     */
    public final boolean readFrom(TournamentReader tournamentReader) throws IOException
    {
        tournamentReader.advance();
        boolean status = tournamentReader.isElement("BlindLevel");
        if(status)
        {
            this.isBreak = tournamentReader.readBoolean("_isBreak");
            this.isEndOfRebuys = tournamentReader.readBoolean("_isEndOfRebuys");
            this.duration = tournamentReader.readInt("_duration");
            this.smallBlind = tournamentReader.readInt("_smallBlind");
            this.bigBlind = tournamentReader.readInt("_bigBlind");
            this.ante = tournamentReader.readInt("_ante");
        }
        return status;
    }

    public final void writeTo(TournamentWriter writer) throws IOException {
        writer.writeElement("BlindLevel", Arrays.asList(
            Pair.create("_isBreak", this.isBreak),
            Pair.create("_isEndOfRebuys", this.isEndOfRebuys),
            Pair.create("_duration", this.duration),
            Pair.create("_smallBlind", this.smallBlind),
            Pair.create("_bigBlind", this.bigBlind),
            Pair.create("_ante", this.ante)
        ), true);
    }

    public BlindLevel(final int _sb, final int _bb, final int _ante, final int _dur){
        if(_dur < 0 || _sb < 0 || _bb < 0 || _ante < 0) {
            throw new IllegalArgumentException("Invalid blind definition: Dur: " + _dur + ", SB: " + _sb + ", BB: " + _bb + ", Ante: " + _ante);
        }
        this.duration = _dur;
        this.smallBlind = _sb;
        this.bigBlind = _bb;
        this.ante = _ante;
        this.isBreak = false;
        this.isEndOfRebuys = false;
    }

    /**
     * The big blind is twice the small blind and the ante is zero, e.g. (25, 10) gives 25/50 for
     * 10 minutes; validation runs in the four-argument constructor.
     */
    public BlindLevel(int sb, int dur) {
        this(sb, sb*2, 0, dur);
    }

    /**
     * Blinds and ante stay zero for a break; endOfRebuys makes BlindSchedule's time queries stop
     * at this level.
     */
    public BlindLevel(int duration, boolean endOfRebuys) {
        if(duration < 0) {
            throw new IllegalArgumentException("Invalid blind break: Dur: " + duration);
        }
        this.duration = duration;
        this.isBreak = true;
        this.isEndOfRebuys = endOfRebuys;
    }
}
