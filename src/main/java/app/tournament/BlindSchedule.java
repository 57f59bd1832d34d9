/*
 * An ordered list of blind levels together with the settings used to build it: desired tournament
 * and rebuy durations, minimum chip size, and flags for acceleration and antes. The list index is
 * the level number that TournamentManager passes in as levelsPlayed, and both time queries scan
 * forward from it. writeTo emits a Blinds start element holding the settings, then one element per
 * level, then the end tag. readFrom reverses this with readHeader, followed by a line loop that
 * stops at the first line that is not a BlindLevel element.
 */
package app.tournament;

import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.io.TournamentReader;
import app.io.TournamentWriter;

public class BlindSchedule extends ArrayList<BlindLevel>
{
    public static final int SERIAL_VERSION = 0;

    public boolean useAntes;
    public boolean accelerate;

    public int minChipSize;

    public int tournamentDuration;
    public int rebuysDuration;

    /**
     * Returns the chip increment to use after the given blind value.
     *
     * @param blindValue
     *            The last blind value used in the blinds schedule.
     * @return The amount by which the next Small Blind should be incremented.
     */
    public final int minChipIncrement(final int blindValue)
    {
        ///  Below 100 the configured minimum chip size is used
        int mcie = this.minChipSize;

        // Example with minChipSize 5: 50 keeps 5, which doubles to 10 below; 600 gives 50, doubled
        // to 100 since 600 ≥ 500; 1,000 gives 500 and stays, being below 5,000.
        if (blindValue >= 100)
        {
            mcie = 50;
            if (blindValue >= 1_000)
            {
                mcie = 500;
                if (blindValue >= 10_000)
                {
                    mcie = 5_000;
                    if (blindValue >= 100_000) {
                        mcie = 10_000;
                    }
                }
            }
        }

        ///  If the last big was >= 10 times the increment value, double the increment value
        if (blindValue >= mcie * 10) {
            mcie *= 2;
        }

        return mcie;
    }

    /**
     * Settings attributes, whose key names must match the ones readHeader reads back.
     */
    public final List toPairs() {
        return Arrays.asList(
            Pair.create("_desiredTournamentDuration", tournamentDuration),
            Pair.create("_desiredRebuysDuration", rebuysDuration),
            Pair.create("_minChipSize", minChipSize),
            Pair.create("_accelerate", accelerate),
            Pair.create("_useAntes", useAntes)
        );
    }

    /**
     * Sums the durations of non-break levels from currentLevel up to, but not including, the first
     * end-of-rebuys level. It returns 0 when no such level lies ahead, and also when currentLevel
     * is that level. Example: 10, break 5, 10, end of rebuys → 20.
     */
    public final int getTimeUntilRebuysEnd(int currentLevel)
    {
        int duration = 0;
        boolean endOfRebuys = false;

        for(int i = currentLevel; i < size(); i++)
        {
            BlindLevel value = get(i);
            if(value.isEndOfRebuys) {
                endOfRebuys = true;
                break;
            }
            else if(!value.isBreak) {
                duration += value.duration;
            }
        }

        return endOfRebuys ? duration : 0;
    }

    /**
     * Sums durations from currentLevel until the first break or end-of-rebuys level. It returns 0
     * when none lies ahead and when currentLevel is itself a break. Example: 10, 15, break → 25.
     */
    public final int getTimeUntilBreak(int currentLevel)
    {
        int duration = 0;
        boolean hasBreak = false;

        for(int i = currentLevel; i < size(); i++)
        {
            BlindLevel value = get(i);
            if(value.isBreak || value.isEndOfRebuys) {
                hasBreak = true;
                break;
            }
            duration += value.duration;
        }

        return hasBreak ? duration : 0;
    }

    public void writeTo(TournamentWriter writer) throws IOException
    {
        writer.writeElement("Blinds", toPairs(), false);

        writer.indent += 1;
        for(Iterator<BlindLevel> it = iterator(); it.hasNext();) {
            it.next().writeTo(writer);
        }

        writer.writeEndTag("Blinds");
    }

    /**
     * Defaults are a 240-minute tournament, a 60-minute rebuy period and chip size 5; 35 is only
     * the initial capacity, and the list starts empty.
     */
    public BlindSchedule()
    {
        super(35);
        tournamentDuration = 240;
        rebuysDuration = 60;
        minChipSize = 5;
        accelerate = false;
        useAntes = false;
    }

    /** Creates an empty schedule without the default settings. */
    public BlindSchedule(int ignored) {}

    /**
     * Reads the settings only when the current line is a Blinds start tag, and returns whether it
     * was.
     */
    public final boolean readHeader(TournamentReader reader) throws IOException {
        reader.advance();
        boolean b = reader.isStartTag("Blinds");
        if(b) {
            tournamentDuration = reader.readInt("_desiredTournamentDuration");
            rebuysDuration = reader.readInt("_desiredRebuysDuration");
            minChipSize = reader.readInt("_minChipSize");
            accelerate = reader.readBoolean("_accelerate");
            useAntes = reader.readBoolean("_useAntes");
        }
        return b;
    }

    public boolean readFrom(TournamentReader reader) throws IOException
    {
        boolean status = readHeader(reader);

        if(status)
        {
            do {
                {
                    // Reads the next raw line directly. A null at end of input becomes the [EOF]
                    // sentinel, which cannot contain the end tag, so a truncated file makes
                    // readFrom return false.
                    String line = reader.input.readLine();
                    if(line == null) {
                        line = "[EOF]";
                    }
                    reader.line = line;
                }

                final boolean x = reader.isElement("BlindLevel");
                if(x) {
                    BlindLevel level = new BlindLevel();
                    level.readFrom(reader);
                    add(level);
                }
                else {
                    // The loop ends at the first line that is not a level; success then means that
                    // line closes the Blinds element.
                    status = reader.line.contains("</Blinds>");
                    break;
                }
            } while(true);
        }

        return status;
    }
}
