/*
 * A callback with no arguments and no result, run by ActionSubscriptions on unsubscribe.
 */
package unnamed;

public interface Action0 {
    void call();
}
