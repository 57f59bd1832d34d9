/*
 * Holds a tournament's buy-in, rebuy, add-on and fee amounts with the chips that each one gives.
 * It writes and reads them as a single TournamentStats element whose attributes carry the amounts
 * as text and the chip counts as integers.
 */
package app.tournament;

import android.util.Pair;

import java.io.IOException;
import java.util.Arrays;

import app.io.TournamentReader;
import app.io.TournamentWriter;
import money.Money;

/**
 * The money and chips of a buy-in, a rebuy and an add-on, and the fee added to the prize pool.
 * A rebuy or add-on with no chips is not offered.
 */
public final class TournamentStats
{
    /**
     * buyIn has no default and holds whatever the constructor was given, null included, until
     * readFrom replaces it; the other amounts start at Money.ZERO.
     */
    public Money buyIn;
    public int buyInChips;
    public Money rebuy = Money.ZERO;
    public int rebuyChips;
    public Money addOn = Money.ZERO;
    public int addOnChips;
    public Money fee = Money.ZERO;

    public TournamentStats(Money buyIn)
    {
        this.buyIn = buyIn;
    }

    public final void writeTo(TournamentWriter writer) throws IOException
    {
        writer.writeElement("TournamentStats", Arrays.asList(
                Pair.create("_buyIn", buyIn),
                Pair.create("_buyInChips", buyInChips),
                Pair.create("_rebuy", rebuy),
                Pair.create("_rebuyChips", rebuyChips),
                Pair.create("_addOn", addOn),
                Pair.create("_addOnChips", addOnChips),
                Pair.create("_fee", fee)
        ), true);
    }

    public final boolean readFrom(TournamentReader reader) throws IOException
    {
        reader.advance();
        // When the element reached is not TournamentStats, every field keeps its old value and
        // false is returned.
        boolean status = reader.isElement("TournamentStats");
        if (status)
        {
            // Each amount is read as a string and rebuilt with Money's string constructor, using
            // the same attribute names that writeTo uses.
            buyIn = new Money(reader.readString("_buyIn"));
            buyInChips = reader.readInt("_buyInChips");
            rebuy = new Money(reader.readString("_rebuy"));
            rebuyChips = reader.readInt("_rebuyChips");
            addOn = new Money(reader.readString("_addOn"));
            addOnChips = reader.readInt("_addOnChips");
            fee = new Money(reader.readString("_fee"));
        }
        return status;
    }
}
