/*
 * Fixed payout percentage tables for one to ten paid places, where row n-1 lists the shares for n
 * winners from first place down. Static initializers check that every row sums to 100. A bad row
 * therefore makes class initialization fail with the IllegalStateException thrown by
 * validatePayouts.
 */
package app.tournament;

import money.ScaledDecimal;

public abstract class PayoutTables
{
    public static void validatePayouts(final int[] payouts)
    {
        PayoutList list = new PayoutList(payouts.length);

        for(int r : payouts) {
            list.add(new ScaledDecimal(r));
        }

        if(!list.sum().equals(Payouts.HUNDRED_PERCENT)) {
            throw new IllegalStateException("Payouts.Wizard payout array sum() != 100 : " + list + " = " + list.sum());
        }
    }

    /**
     * Payouts.recalculate copies a row of this table for up to ten winners, indexed by winners -
     * 1.
     */
    public static final int[][] payoutTables = {
        { 100 }, { 65, 35 }, { 50, 30, 20 }, { 46, 28, 17, 9 }, { 42, 26, 16, 9, 7 },
        { 38, 25, 15, 9, 7, 6 }, { 35, 24, 14, 9, 7, 6, 5 }, { 33, 23, 13, 9, 7, 6, 5, 4 },
        { 30, 23, 13, 9, 7, 6, 5, 4, 3 }, { 28, 23, 13, 9, 7, 6, 5, 4, 3, 2 }
    };

    static
    {
        for (int[] payoutTable : payoutTables)
            validatePayouts(payoutTable);
    }

    public static final int[][] payoutTablesAlt =
        {
            {100},
            {70, 30},
            {55, 30, 15},
            {50, 25, 15, 10},
            {47, 25, 13, 9, 6},
            {45, 24, 12, 9, 6, 4},
            {43, 23, 12, 9, 6, 4, 3},
            {41, 22, 12, 9, 6, 4, 3, 3},
            {39, 21, 12, 9, 6, 4, 3, 3, 3},
            {38, 20, 12, 9, 6, 4, 3, 3, 3, 2}
        };

    static
    {
        for (int[] payoutTableAlt : payoutTablesAlt)
            validatePayouts(payoutTableAlt);
    }

}
