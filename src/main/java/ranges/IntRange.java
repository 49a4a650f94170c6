/*
 * An int range whose inherited step field serves as its lower bound against last, with a step of 1
 * passed up. The range is empty when step exceeds last, as in EMPTY (1, 0), which prints "1..0".
 */
package ranges;

public final class IntRange extends MessageSink {
    public static final Companion Companion = new Companion();
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override 
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // All empty ranges are equal whatever their bounds, so IntRange(5, 2) equals EMPTY.
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        int i = this.step;
        MessageSink other = (IntRange) obj;
        if (i == other.step && this.last == other.last) {
            return true;
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        // Every empty range hashes to -1, matching equals. Otherwise step 2 and last 5 give 2 * 31
        // + 5 = 67.
        return isEmpty() ? -1 : (this.step * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.step > this.last;
    }

    @Override
    public final String toString() {
        return this.step + ".." + this.last;
    }

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    public static final class Companion {
    }
}
