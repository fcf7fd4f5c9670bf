/*
 * Iterates ints from first toward last in steps of step, including last, for positive or negative
 * steps. Whether the sequence is empty is decided once, in the constructor.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
	private boolean hasNext;
	private final int last;
	private int next;
	private final int step;

	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.last = last;
		boolean nonEmpty = false;
		if (this.step > 0 ? first <= last : first >= last) {
			nonEmpty = true;
		}
		this.hasNext = nonEmpty;
		// When empty, next is set to last, so the first nextInt reaches the exhausted branch and
		// throws.
		this.next = this.hasNext ? first : this.last;
	}

	@Override
	public final boolean hasNext() {
		return this.hasNext;
	}

	@Override
	public final int nextInt() {
		int i = this.next;
		// Ends on exact equality with last, so last must be reachable from first in whole steps;
		// first 1, last 7, step 3 yields 1, 4, 7.
		if (i != this.last) {
			this.next += this.step;
		} else if (!this.hasNext) {
			throw new NoSuchElementException();
		} else {
			this.hasNext = false;
		}
		return i;
	}
}
