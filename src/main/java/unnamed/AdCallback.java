/*
 * Callback with three no-argument hooks, for an ad loading, closing or failing.
 */
package unnamed;

public interface AdCallback {
    void onLoaded();

    void onClosed();

    void onFailed();
}
