package unnamed;

/** Receives the target that MainThreadPoster.post hands on. */
public interface ResultCallback {
    void invoke(Object target);
}
