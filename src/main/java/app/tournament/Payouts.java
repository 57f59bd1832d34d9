/*
 * The payout percentages of a tournament, plus the player count and paid-place count they were
 * built for. recalculate fills the list from PayoutTables for up to ten winners and from a
 * geometric formula for more. setNumberOfWinners and clampWinnerCount keep the counts and the list
 * size consistent. writeTo and readFrom store the shares as a comma-separated list inside a
 * Payouts element whose attributes carry the two counts.
 */
package app.tournament;

import android.util.Pair;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

import app.io.TournamentReader;
import app.io.TournamentWriter;
import money.ScaledDecimal;

public final class Payouts extends PayoutList
{
    ///  Configuration

    public static final ScaledDecimal HUNDRED_PERCENT = new ScaledDecimal(100L);
    public static final ScaledDecimal ZERO = ScaledDecimal.ZERO;

    /**
     * TournamentManager starts its entry and active-player counts from this value.
     */
    public int initialParticipants;
    /** Number of paid places; never less than the number of payouts. */
    public int winners;

    public final void recalculate(int initialParticipants, int winners)
    {
        if(winners == 0) {
            winners = TournamentDefaults.DEFAULTS.defaultAddOns;
        }

        // The participant count is raised to at least the winner count.
        this.initialParticipants = Math.max(initialParticipants, winners);
        this.winners = winners;

        clear();

        AbstractCollection newPayouts;

        // Example for 16 winners: the square root 4 puts the average 100/16 = 6.25 at index 3.
        // Indices 2, 1 and 0 get about 9.03, 13.03 and 18.82. Later places shrink by 0.888 each,
        // but not below the minimum share.
        if (winners > PayoutTables.payoutTables.length)
        {
            // The place near sqrt(winners) gets the average share; higher places grow
            // geometrically, lower places decline down to a minimum share.
            long Pw = winners;
            ScaledDecimal count = new ScaledDecimal(Pw);
            ScaledDecimal hundred = Payouts.HUNDRED_PERCENT.copyWith(Payouts.HUNDRED_PERCENT.value);
            // Scale 10 keeps ten decimals in the division, on a copy of the shared constant.
            if (hundred.value.scale() < 10) {
                hundred.value = hundred.value.setScale(10, hundred.roundingMode);
            }
            ScaledDecimal average = hundred.copyWith(hundred.value.divide(count.value, hundred.roundingMode));
            ScaledDecimal a = new ScaledDecimal(1.444);
            ScaledDecimal d = new ScaledDecimal(0.888);
            ScaledDecimal w = new ScaledDecimal(Math.sqrt(winners));
            PayoutList result = new PayoutList(winners);
            result.fill(winners, ScaledDecimal.ZERO);
            w.applyScale(0);
            int index = w.rounded().value.intValue() - 1;

            result.set(index, average);

            // Walks from index down to first place, making each place 1.444 times the place below
            // it.
            for (int i = index; i > 0;) {
                result.set(--i, ((ScaledDecimal) result.get(i+1)).copyWith(((ScaledDecimal) result.get(i+1)).value.multiply(a.value)));
            }

            ScaledDecimal minPayoutTmp = new ScaledDecimal(20L);
            if (minPayoutTmp.value.scale() < 10) {
                minPayoutTmp.value = minPayoutTmp.value.setScale(10, minPayoutTmp.roundingMode);
            }
            // The minimum share is 20/winners percent, capped at 0.2: for 50 winners 0.4 becomes
            // 0.2, while for 200 winners it stays 0.1.
            ScaledDecimal minPayout = minPayoutTmp.copyWith(minPayoutTmp.value.divide(BigDecimal.valueOf(Pw), minPayoutTmp.roundingMode));
            ScaledDecimal maxMinPayout = new ScaledDecimal(0.2);

            if(minPayout.value.compareTo(maxMinPayout.value) >= 0) {
                minPayout = maxMinPayout;
            }

            // From index to the last place, each share is 0.888 times the one above it, replaced
            // by minPayout once it would fall below that.
            for (int i = index; i < winners-1; i++) {
                ScaledDecimal current = (ScaledDecimal) result.get(i);
                ScaledDecimal was = current.copyWith(current.value.multiply(d.value));
                result.set(i + 1, was.value.compareTo(minPayout.value) < 0 ? minPayout : was);
            }

            // diff is how far the shares still fall short of, or exceed, 100 after the geometric
            // steps.
            ScaledDecimal diff = Payouts.HUNDRED_PERCENT.copyWith(Payouts.HUNDRED_PERCENT.value.subtract(result.sum().value));

            // spread the remaining difference proportionally over all places
            for (int loops = 0; loops < 3 && !diff.equals(Payouts.ZERO); loops++)
            {
                ScaledDecimal total = result.sum();

                // Each place gets diff times its fraction of the current total, so the shares keep
                // their ratios; rounding can leave a small diff, hence up to three passes.
                for(int i = 0; i < Pw; i++) {
                    ScaledDecimal x = (ScaledDecimal) result.get(i);
                    if(x.value.scale() < 10) {
                        x.value = x.value.setScale(10, x.roundingMode);
                    }
                    ScaledDecimal share = x.copyWith(x.value.divide(total.value, x.roundingMode));
                    ScaledDecimal correction = diff.copyWith(diff.value.multiply(share.value));
                    result.set(i, x.copyWith(x.value.add(correction.value)));
                }

                ScaledDecimal sum = result.sum();

                diff = Payouts.HUNDRED_PERCENT.copyWith(Payouts.HUNDRED_PERCENT.value.subtract(sum.value));
            }

            // Whatever remains after the passes goes to first place, so the shares sum to exactly
            // 100.
            if(!diff.equals(Payouts.ZERO)) {
                ScaledDecimal first = (ScaledDecimal) result.get(0);
                result.set(0, first.copyWith(first.value.add(diff.value)));
            }

            boolean allPositive = true;
            boolean allDeclining = true;
            ScaledDecimal last = Payouts.HUNDRED_PERCENT;

            for(Object item : result) {
                ScaledDecimal e = (ScaledDecimal) item;
                allPositive &= e.value.compareTo(Payouts.ZERO.value) > 0;
                allDeclining &= e.value.compareTo(last.value) < 0 || e.equals(last);
                last = e;
            }

            if(!allPositive || !allDeclining) {
                new ArithmeticException("Payouts.Wizard::calculatePayoutsFromAlgorithm(...) allPositive: " + allPositive + " - allDeclining: " + allDeclining);
            }

            newPayouts = result;
        }
        else
        {
            // winners - 1 must be a valid row index, so a negative count fails here.
            int[] newPayoutsR = PayoutTables.payoutTables[winners-1];
            newPayouts = new PayoutList(newPayoutsR.length);
            for(int r : newPayoutsR) {
                newPayouts.add(new ScaledDecimal(r));
            }
        }

        // The list was cleared at the start, so it now holds only the new shares.
        addAll(newPayouts);
    }

    /**
     * Truncates the list, or pads it with ZERO shares, to match the new count, and returns whether
     * the count changed. An unchanged count leaves the list untouched even if its size differs.
     * Example: 3 shares set to 5 winners → two ZERO entries appended.
     */
    public final boolean setNumberOfWinners(int winners)
    {
        boolean changed;
        if((changed = (this.winners != winners))) {
            this.winners = winners;
            if(size() > winners) {
                removeRange(winners, size());
            }
            if(winners > size())
            {
                ensureCapacity(winners);

                while(winners > size()) {
                    add(ScaledDecimal.ZERO);
                }
            }
        }
        return changed;
    }

    /**
     * Raises both counts to at least the number of shares, so neither count lags behind the list
     * after loading.
     */
    public final void clampWinnerCount()
    {
        final int currentSize = size();

        if((initialParticipants < currentSize)) {
            initialParticipants = currentSize;
        }
        if(winners < currentSize) {
            winners = currentSize;
        }
    }

    /**
     * resetLevel in TournamentManager clears this flag.
     */
    public boolean isValid;

    /**
     * Each share is written in its toString form, with commas between them, after the start
     * element that carries both counts.
     */
    public final void writeTo(TournamentWriter writer) throws IOException
    {
        writer.writeElement("Payouts", Arrays.asList(
                Pair.create("_numberOfPlayers", this.initialParticipants),
                Pair.create("_numberOfWinners", this.winners)
        ), false);

        writer.indent += 1;

        for(Iterator it = iterator(); it.hasNext();)
        {
            String ls = it.next().toString();
            writer.out.write(ls);

            if(it.hasNext()) {
                writer.writeChar(',');
            }
        }

        writer.writeEndTag("Payouts");
    }

    /**
     * Reads the counts from the start tag and parses the share list from the rest of that line. It
     * then expects the next line to hold the end tag, and returns whether it does.
     */
    public final boolean readFrom(TournamentReader reader) throws IOException
    {
        reader.advance();
        boolean status = reader.isStartTag("Payouts");
        if(status)
        {
            this.initialParticipants = reader.readInt("_numberOfPlayers");
            this.winners = reader.readInt("_numberOfWinners");

            {
                String substring = null;

                // The shares are taken from the same line as the start tag, after its first '>'.
                int a = reader.line.indexOf('>');

                if(a != -1) {
                    substring = reader.line.substring(a + 1);
                }

                parse(substring);
            }

            // Counts read from the attributes are raised here if the parsed list is longer.
            clampWinnerCount();

            {
                String line = reader.input.readLine();
                // A null at end of input becomes the [EOF] sentinel, so a missing end tag returns
                // false.
                if(line == null) {
                    line = "[EOF]";
                }
                reader.line = line;
            }

            status = reader.line.contains("</Payouts>");
        }
        return status;
    }

    public Payouts(final int numberOfPlayers) {
        super(numberOfPlayers);
    }

    public Payouts(final int a, final int numberOfPlayers) {
        super(a, numberOfPlayers);
    }

    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder();

        // An empty list prints a fixed message; otherwise each rounded share follows "Pay: " with
        // a percent sign and no separator.
        if(isEmpty()) {
            return "No Payouts Defined";
        }

        sb.append("Pay: ");

        for (ScaledDecimal share : (Iterable<ScaledDecimal>) this)
        {
            share.applyScale(0);
            sb.append(share.rounded()).append('%');
        }
        return sb.toString();
    }
}
