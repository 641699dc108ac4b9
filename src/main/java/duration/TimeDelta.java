package duration;

/**
 * A span of time in one unit: quantity whole units (negative in the past) and the fraction of a
 * unit beyond them.
 */
public class TimeDelta {
    public long quantity;
    public double fraction;

    public boolean isInPast() {
        // quantity decides the side of now. fraction only decides when quantity is 0: 0 with -0.2
        // is past, and 0 with 0 is future.
        return quantity < 0 || (quantity == 0 && fraction < 0);
    }

    public boolean isInFuture() {
        return !isInPast();
    }

    /** quantity, one unit further when the fraction is at least tolerance percent of a unit. */
    public long roundedQuantity(int tolerance) {
        // tolerance is a percentage. With fraction 0.4 and tolerance 40, 3 becomes 4, and -3 in
        // the past becomes -4.
        if (Math.abs(fraction) * 100 >= tolerance) {
            return quantity + (isInPast() ? -1 : 1);
        }
        return quantity;
    }
}
