/*
 * Each operation changes the copy in place and returns the same instance, so chained calls apply
 * in order and never touch the source collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * A small stream over a copy of a list: filter, sort, then read out.
 */
public final class AdCandidateStream<T> {
    private final ArrayList<T> items;

    private AdCandidateStream(Collection<T> items) {
        // A null collection gives an empty stream.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public static <T> AdCandidateStream<T> of(Collection<T> items) {
        return new AdCandidateStream<>(items);
    }

    public AdCandidateStream<T> filter(Predicate<T> predicate) {
        // Removing the items that fail the predicate keeps only those that match.
        items.removeIf(predicate.negate());
        return this;
    }

    public AdCandidateStream<T> sorted(Comparator<T> comparator) {
        items.sort(comparator);
        return this;
    }

    public Object[] toArray() {
        return items.toArray();
    }

    public Sum mapToInt(ToIntFunction<T> mapper) {
        int total = 0;
        for (T item : items) {
            // Plain int addition that wraps on overflow; an empty stream sums to 0.
            total += mapper.applyAsInt(item);
        }
        return new Sum(total);
    }

    public static final class Sum {
        private final int value;

        private Sum(int value) {
            this.value = value;
        }

        public int sum() {
            return value;
        }
    }
}
