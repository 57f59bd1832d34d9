/*
 * Base class over Preconditions that defines a shared minimum money amount of 10.
 */
package app.tournament;

import app.base.Preconditions;
import money.Money;

public abstract class TournamentApplication extends Preconditions
{
    public static final Money MINIMUM_AMOUNT = new Money(10L);

}
