/*
 * Collects subscriptions under this object's lock and cancels them all in a single unsubscribe,
 * which runs at most once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Subscriptions unsubscribed together; one added after that is unsubscribed at once. */
public final class SubscriptionList implements Subscription {
    private List<Subscription> subscriptions = new ArrayList<>();
    private boolean unsubscribed;

    public void add(Subscription subscription) {
        synchronized (this) {
            if (!unsubscribed) {
                subscriptions.add(subscription);
                return;
            }
        }
        // Runs outside the lock, so the late subscription's own unsubscribe can't hold up other
        // threads using this list.
        subscription.unsubscribe();
    }

    @Override
    public void unsubscribe() {
        List<Subscription> list;
        synchronized (this) {
            if (unsubscribed) return;
            unsubscribed = true;
            list = subscriptions;
            // The list is taken and dropped under the lock, then walked outside it, so an add
            // during the walk unsubscribes its argument directly.
            subscriptions = null;
        }
        List<Throwable> errors = null;
        for (Subscription subscription : list) {
            try {
                // Each failure is caught so the rest still unsubscribe; the collected errors go to
                // Exceptions.throwIfAny after the loop.
                subscription.unsubscribe();
            } catch (Throwable error) {
                if (errors == null) errors = new ArrayList<>();
                errors.add(error);
            }
        }
        Exceptions.throwIfAny(errors);
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
