package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount of yuan, kept exactly as a whole number of cents in value.
 */
public class Money implements Comparable<Money> {
    /** The amount in cents. */
    public final long value;

    public Money(double yuan) {
        this(BigDecimal.valueOf(yuan));
    }

    /** Throws NumberFormatException for text that is not a number. */
    public Money(String yuan) {
        this(new BigDecimal(yuan.trim()));
    }

    private Money(BigDecimal yuan) {
        value = yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static Money ofCents(long cents) {
        return new Money(BigDecimal.valueOf(cents, 2));
    }

    public Money withCents(long cents) {
        return ofCents(cents);
    }

    public Money add(Money other) {
        return ofCents(Math.addExact(value, other.value));
    }

    public Money subtract(Money other) {
        return ofCents(Math.subtractExact(value, other.value));
    }

    public Money multiply(int times) {
        return ofCents(Math.multiplyExact(value, times));
    }

    /** Rounded to the nearest cent. */
    public Money multiply(double factor) {
        return new Money(BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(factor)).movePointLeft(2));
    }

    /** Rounded to the nearest cent. */
    public Money divide(long parts) {
        return new Money(BigDecimal.valueOf(value).divide(BigDecimal.valueOf(parts), 0, RoundingMode.HALF_UP).movePointLeft(2));
    }

    /** All amounts are in yuan, so any two can be added; kept for the callers that ask. */
    public void assertCompatible(Money other) {
    }

    @Override
    public int compareTo(Money other) {
        return Long.compare(value, other.value);
    }

    /** Yuan with two decimals, as "28.00". */
    @Override
    public String toString() {
        return BigDecimal.valueOf(value, 2).toPlainString();
    }
}
