/*
 * Wraps an action in a Subscription whose whole state is the atomic reference to that action.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Subscriptions that run an action once, on the first unsubscribe. */
public final class ActionSubscriptions {
    public static Subscription create(Action0 action) {
        final AtomicReference<Action0> ref = new AtomicReference<>(action);
        return new Subscription() {
            @Override
            public void unsubscribe() {
                // getAndSet(null) lets the action run at most once, even under concurrent
                // unsubscribe calls; a null action starts out unsubscribed.
                Action0 pending = ref.getAndSet(null);
                if (pending != null) pending.call();
            }

            @Override
            public boolean isUnsubscribed() {
                return ref.get() == null;
            }
        };
    }
}
