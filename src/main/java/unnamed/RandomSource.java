/*
 * One shared java.util.Random behind two bounded nextInt calls.
 */
package unnamed;

import java.util.Random;

public final class RandomSource {
    private static final RandomSource instance = new RandomSource();

    private final Random random = new Random();

    public static RandomSource get() {
        return instance;
    }

    /**
     * A value in [0, bound).
     */
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * A value in [low, high], both ends included.
     */
    public int nextInt(int low, int high) {
        // With low 3 and high 5, nextInt(3) gives 0 to 2, so the result is 3 to 5.
        return low + random.nextInt(high - low + 1);
    }
}
