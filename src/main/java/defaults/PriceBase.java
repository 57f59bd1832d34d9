/*
 * Abstract Base subtype sharing TEN, a Money built from the long 10.
 */
package defaults;

import core.Base;
import money.Money;

public abstract class PriceBase extends Base {

    public static final Money TEN = new Money(10);
}
