/*
 * Tests that Payouts produces shares that decline and sum to HUNDRED_PERCENT, and that
 * computePayouts splits the prize pool by those shares. The first test recalculates for 3 and for
 * 15 paid places. The second test passes a TournamentStats with buy-in, rebuy, add-on and fee
 * through an EasyTournamentDefinition into a TournamentManager, sets the counts and compares the
 * resulting prize list.
 */
package app.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.tournament2.BlindsSetting;
import app.tournament2.EasyTournamentDefinition;
import money.Money;
import money.ScaledDecimal;

@RunWith(RobolectricTestRunner.class)
public class PayoutsTest
{
    @Test
    public void sharesForThreeAndForFifteenPlacesAddUpToAHundredAndDecline()
    {
        for (int places : new int[] {3, 15})
        {
            Payouts payouts = new Payouts(places);
            // Recalculates for 30 participants, with the place count taken from the loop.
            payouts.recalculate(30, places);

            assertEquals(places, payouts.size());
            assertEquals(Payouts.HUNDRED_PERCENT, payouts.sum());
            ScaledDecimal previous = Payouts.HUNDRED_PERCENT;
            for (Object share : payouts)
            {
                ScaledDecimal current = (ScaledDecimal) share;
                // Each share has to be above zero and no larger than the one before it; previous
                // starts at a hundred percent so the first share is bounded too.
                assertTrue(places + " places: " + payouts, current.compareTo(previous) <= 0 && current.value.signum() > 0);
                previous = current;
            }
            // The first share is strictly larger than the last, so the shares are not all equal.
            assertTrue(((ScaledDecimal) payouts.get(0)).compareTo(previous) > 0);
        }
        Payouts three = new Payouts(3);
        three.recalculate(10, 3);
        assertEquals("Pay: 50%30%20%", three.toString());
    }

    @Test
    public void prizesShareThePoolOfEntriesRebuysAddOnsAndFee()
    {
        TournamentStats stats = new TournamentStats(new Money("20"));
        stats.rebuy = new Money("5");
        stats.addOn = new Money("10");
        stats.fee = new Money("15");
        Payouts payouts = new Payouts(3);
        payouts.recalculate(10, 3);
        TournamentManager manager = new TournamentManager(RuntimeEnvironment.getApplication(),
                new EasyTournamentDefinition(stats, payouts, new BlindsSetting()));
        // The player, rebuy and add-on counts must be set before computePayouts reads them.
        manager.numberOfOriginalPlayers = 12;
        manager.numberOfRebuys = 4;
        manager.numberOfAddOns = 3;

        manager.prizes.computePayouts(manager);

        // 12 x 20 + 4 x 5 + 3 x 10 + 15 = 305, shared 50/30/20
        List<Money> expected = Arrays.asList(new Money("152.50"), new Money("91.50"), new Money("61"));
        assertEquals(expected, manager.prizes);
        // Equal amounts hash alike, whatever digits they hold beyond the cents.
        assertEquals(expected.hashCode(), manager.prizes.hashCode());
    }
}
