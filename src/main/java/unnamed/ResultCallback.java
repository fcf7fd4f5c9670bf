package unnamed;

/**
 * A result handed to its target on the main thread (see MainThreadPoster).
 */
public interface ResultCallback {

    void onResult(Object target);
}
