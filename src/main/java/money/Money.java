/*
 * Wraps a ScaledDecimal, usually at scale 2 with HALF_DOWN rounding, as an amount of money built
 * from a long of hundredths, a BigDecimal, a double or a plain decimal string. Comparison,
 * equality and hashing use the amount rounded to two decimals, so 1.004 and 1.00 are equal. add
 * and multiply work on the unrounded value and keep this amount's scale and rounding mode.
 */
package money;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Represents amount of money. Currency not specified.
 */
public final class Money implements Comparable {

    public static final Money ZERO = new Money(0);

    /**
     * Zero, including -0.0, returns the shared ZERO; other values go through BigDecimal.valueOf,
     * which keeps the double's shortest decimal form, so 0.1 stays 0.1.
     */
    public static Money fromDouble(double value) {
        if (value == 0d) {
            return ZERO;
        } else {
            return new Money(BigDecimal.valueOf(value));
        }
    }

    public final ScaledDecimal amount;

    /**
     * The long counts hundredths: new Money(10) holds 0.10 and new Money(150) holds 1.50.
     */
    public Money(final long value) {
        this(BigDecimal.valueOf(value, 2));
    }

    public Money(final BigDecimal value) {
        // Fewer than two decimals are padded; longer values are kept whole and rounded HALF_DOWN
        // only when read, so 1.005 reads as 1.00.
        this.amount = new ScaledDecimal(value, 2, RoundingMode.HALF_DOWN);
    }

    public Money(final String value) {
        // Null or empty text gives ScaledDecimal.ZERO, which has no scale, so its toString is 0
        // rather than 0.00.
        if (TextUtils.isEmpty(value)) {
            this.amount = ScaledDecimal.ZERO;
        } else {
            if (value.indexOf('e') != -1 || value.indexOf('E') != -1) {
                throw new IllegalArgumentException("Cannot use exponential notation : " + value);
            }
            // Unparsable text becomes zero inside ScaledDecimal, so no NumberFormatException
            // reaches the caller. The mode is set after applyScale, which only pads zeros, so the
            // order loses no digits.
            final ScaledDecimal amount = new ScaledDecimal(value);
            amount.applyScale(2);
            amount.roundingMode = RoundingMode.HALF_DOWN;
            this.amount = amount;
        }
    }

    public Money(final ScaledDecimal amount) {
        this.amount = amount;
    }

    /**
     * Both sides are rounded first, so 1.004 is not greater than 1.00.
     */
    public final boolean isGreaterThan(final Money other) {
        final ScaledDecimal first = this.amount.rounded();
        final ScaledDecimal second = other.amount.rounded();
        return first.value.compareTo(second.value) > 0;
    }

    /**
     * Not less than other, compared at two decimals.
     */
    public final boolean isAtLeast(final Money other) {
        return compareTo(other) >= 0;
    }

    public final Money multiply(final long multiplier) {
        return new Money(amount.copyWith(amount.value.multiply(BigDecimal.valueOf(multiplier))));
    }

    @Override
    public final int compareTo(Object other) {
        final Money o = (Money) other;
        final ScaledDecimal first = this.amount.rounded();
        final ScaledDecimal second = o.amount.rounded();
        return first.value.compareTo(second.value);
    }

    public final Money add(Money other) {
        return new Money(amount.copyWith(amount.value.add(other.amount.value)));
    }

    /**
     * Only a literal .00 ending is dropped: 5.00 gives 5, while 5.50 stays 5.50.
     */
    public final String toTrimmedString() {
        String value = amount.toString();
        if (value.endsWith(".00")) {
            value = value.substring(0, value.length() - 3);
        }
        return value;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Money)) return false;
        final Money o = (Money) other;
        return this.amount.rounded().equals(o.amount.rounded());
    }

    @Override
    public final int hashCode() {
        return amount.rounded().hashCode();
    }

    /**
     * The amount in its String form.
     */
    @Override
    public final String toString() {
        return amount.toString();
    }
}
