/*
 * Holds a BigDecimal with a target scale, where -1 means none, and a rounding mode applied through
 * scaledValue, rounded and toString. compareTo and equals go by numeric value alone, so 1.0 equals
 * 1.00. The fields are public and mutable; applyScale changes an instance in place, while copyWith
 * and rounded build new ones.
 */
package money;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal with an optional scale and rounding mode.
 * <p>
 * The stored value is only widened to the set scale, never rounded; rounding
 * happens when the scaled value is read. The scale of the stored value can be
 * more than the set scale.
 */
public final class ScaledDecimal implements Comparable {

    public static final ScaledDecimal ZERO = new ScaledDecimal(0L);

    public BigDecimal value;
    public int scale = -1;
    public RoundingMode roundingMode = RoundingMode.HALF_EVEN;

    public ScaledDecimal(BigDecimal value, int scale, RoundingMode roundingMode) {
        // 1.5 at scale 2 becomes 1.50, while 1.234 stays 1.234 until it is read.
        this.value = value.scale() < scale ?
                value.setScale(scale, roundingMode) :
                value;
        this.scale = scale;
        this.roundingMode = roundingMode;
    }

    public ScaledDecimal(double value) {
        this.value = BigDecimal.valueOf(value);
    }

    /**
     * No scale is set, so reading this value strips trailing zeros.
     */
    public ScaledDecimal(long value) {
        this.value = BigDecimal.valueOf(value);
    }

    /**
     * Blank or unparsable text leaves value null, and it then becomes zero; a null string throws
     * NullPointerException from trim.
     */
    public ScaledDecimal(String value) {
        if (!value.trim().isEmpty()) {
            try {
                this.value = new BigDecimal(value);
            } catch (NumberFormatException ignored) {
            }
        }
        if (this.value == null) {
            this.value = BigDecimal.ZERO;
        }
    }

    public final BigDecimal scaledValue() {
        if (scale < 0) {
            // Without a scale, any zero reads as plain 0 and other values lose trailing zeros, so
            // 2.50 reads as 2.5.
            return this.equals(ZERO) ?
                    BigDecimal.ZERO :
                    value.stripTrailingZeros();
        } else {
            // With a scale, rounding happens here: 1.005 at scale 2 gives 1.00 under HALF_DOWN,
            // and 1.015 gives 1.02 under HALF_EVEN.
            return value.setScale(scale, roundingMode);
        }
    }

    public final ScaledDecimal copyWith(BigDecimal value) {
        return new ScaledDecimal(value, this.scale, this.roundingMode);
    }

    /**
     * Returns a new instance already rounded to the scale, keeping the same scale and mode.
     */
    public final ScaledDecimal rounded() {
        return copyWith(scaledValue());
    }

    @Override
    public final int compareTo(Object other) {
        ScaledDecimal o = (ScaledDecimal) other;
        // Compares the raw, unrounded values; scale and mode play no part.
        return value.compareTo(o.value);
    }

    public final void applyScale(int scale) {
        this.scale = scale;
        if (value.scale() < scale) {
            value = value.setScale(scale, roundingMode);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ScaledDecimal) {
            ScaledDecimal o = (ScaledDecimal) other;
            // A BigDecimal of the same numeric value also counts as equal.
            return value.compareTo(o.value) == 0;
        } else if (other instanceof BigDecimal) {
            BigDecimal o = (BigDecimal) other;
            return value.compareTo(o) == 0;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Equal values hash alike whatever their scale, as equals ignores it.
        return value.stripTrailingZeros().hashCode();
    }

    @Override
    public final String toString() {
        // Plain notation, never exponent form: 1000 with no scale strips to 1E+3 but prints as
        // 1000.
        BigDecimal value = scaledValue();
        return value.toPlainString();
    }
}
