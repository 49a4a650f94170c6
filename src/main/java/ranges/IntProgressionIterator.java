/*
 * Yields ints from a first value toward last, adding step each time. Whether the sequence is empty
 * is fixed in the constructor. The iterator stops when the value equals last. For example, (1, 7,
 * 3) yields 1, 4, 7, after which hasNext is false.
 */
package ranges;

import java.util.NoSuchElementException;

import iterators.ContentHolder;

public final class IntProgressionIterator extends ContentHolder {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int i, int i2, int i3) {
        this.step = i3;
        this.last = i2;
        boolean z = true;
        // A positive step is empty when first > last. A zero or negative step is empty when first
        // < last, so (5, 1, -2) yields 5, 3, 1.
        if (i3 > 0 ? i > i2 : i < i2) {
            z = false;
        }
        this.hasNext = z;
        // An empty sequence starts at last with hasNext false, so a first nextInt call throws at
        // once.
        this.next = !z ? i2 : i;
    }

    @Override 
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override 
    public final int nextInt() {
        int i = this.next;
        // Reaching last returns that value once and clears hasNext; any further call throws
        // NoSuchElementException.
        if (i == this.last) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
