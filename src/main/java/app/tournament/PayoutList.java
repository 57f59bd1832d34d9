/*
 * A list that holds either payout percentages or, after computePayouts, the money amounts they
 * yield. computePayouts totals the money taken in from the manager's counters and the model's
 * setup values. It then turns each percentage share in the model's payouts into an amount. sum
 * adds up the entries' values, and initMode records a mode chosen by the constructor.
 */
package app.tournament;

import java.util.AbstractCollection;

import app.collections.ValueList;
import money.Money;
import money.ScaledDecimal;

public class PayoutList extends ValueList
{
    public PayoutList(final int numberOfWinners) {
        super(numberOfWinners);
        this.initMode = 1;
    }

    public final int initMode;

    public PayoutList(String line) {
        super();
        this.initMode = 2;
        parse(line);
    }

    public PayoutList()
    {
        super();
        this.initMode = 0;
    }

    public PayoutList(final int a, final int numberOfWinners) {
        super();
        this.initMode = a;
    }

    /**
     * Re-calculates the prize amount for every payout share.
     *
     * @param manager
     *            The tournament manager holding the entries, rebuys and add-ons.
     */
    public final void computePayouts(TournamentManager manager)
    {
        TournamentModel model = manager.model;
        TournamentStats tp = model.setupValues;
        Money buyIn = tp.buyIn;
        Money rebuy = tp.rebuy;
        Money addOn = tp.addOn;
        Money fee = tp.fee;
        int entries = manager.numberOfOriginalPlayers;
        int rebuys = manager.numberOfRebuys;
        int addons = manager.numberOfAddOns;
        final AbstractCollection<ScaledDecimal> shares = model.payouts;
        // Pool = buy-in × entries + fee + rebuy × rebuys + add-on × add-ons; e.g. 20×10 + 0 + 20×3
        // + 10×5 = 310.
        Money total = buyIn.multiply(entries).add(fee);
        Money rebuyTotal = rebuy.multiply(rebuys);
        Money addOnTotal = addOn.multiply(addons);
        total = total.add(rebuyTotal).add(addOnTotal);
        Money prizePool = total;

        // Old amounts are dropped, so the list ends with one amount per share, in share order.
        clear();

        for (ScaledDecimal share : shares)
        {
            ScaledDecimal pool = prizePool.amount;
            ScaledDecimal product = pool.copyWith(pool.value.multiply(share.value));
            ScaledDecimal hundred = Payouts.HUNDRED_PERCENT;
            // Raising the scale to 10 keeps ten decimals, because BigDecimal.divide with a
            // rounding mode keeps the dividend's scale. Example: a pool of 310 at 30% gives 9300 /
            // 100 = 93.0000000000.
            if (product.value.scale() < 10) {
                product.value = product.value.setScale(10, product.roundingMode);
            }
            ScaledDecimal prize = product.copyWith(product.value.divide(hundred.value, product.roundingMode));
            add(new Money(prize));
        }
    }

    /**
     * Starts from ZERO and adds each entry, which must be a ScaledDecimal because of the cast; an
     * empty list yields ZERO.
     */
    public final ScaledDecimal sum()
    {
        ScaledDecimal sum = ScaledDecimal.ZERO;

        for (ScaledDecimal f : (Iterable<ScaledDecimal>) this)
        {
            sum = sum.copyWith(sum.value.add(f.value));
        }
        return sum;
    }
}
