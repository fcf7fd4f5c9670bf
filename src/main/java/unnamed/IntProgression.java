/*
 * An arithmetic sequence of ints whose iteration is handed to IntProgressionIterator with the same
 * first, last and step.
 */
package unnamed;

/**
 * Integers from first to last by step (IntRange steps by 1).
 */
public class IntProgression implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public final int getFirst() {
        return first;
    }

    public final int getLast() {
        return last;
    }

    @Override
    public IntIterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }

    public boolean isEmpty() {
        // Empty when the step points away from last. For example, first 5, last 1, step 1 gives 5
        // > 1, so it is empty; with step -1 it is not. A zero step takes the second branch.
        return step > 0 ? first > last : first < last;
    }

    public static class ProgressionCompanion {
        protected ProgressionCompanion(int unused) {
        }
    }
}
