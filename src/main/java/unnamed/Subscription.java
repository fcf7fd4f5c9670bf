/*
 * A cancellable handle whose cancellation can be checked afterwards.
 */
package unnamed;

public interface Subscription {
    void unsubscribe();

    boolean isUnsubscribed();
}
