/*
 * Base for primitive int iterators: subclasses supply nextInt and hasNext, and next boxes the
 * result.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterator over ints that spares the boxing through nextInt.
 */
public abstract class IntIterator implements Iterator<Integer> {
    /**
     * Subclasses return the next value here without boxing.
     */
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
