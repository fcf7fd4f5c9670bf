package unnamed;

/** Callback receiving two values
  * @param <T> type of the first object
  * @param <U> type of the second object
  */
public interface PairCallback<T, U> {
    /**
     * Both values arrive in one call, and nothing is returned.
     */
    void accept(T first, U second);
}
