/*
 * A one-method callback that receives an untyped target object.
 */
package unnamed;

/** Receives the target that MainThreadPoster hands on, on the main thread. */
public interface ResultCallback {
    void onResult(Object target);
}
