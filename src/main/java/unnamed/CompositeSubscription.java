/*
 * Holds a set of child subscriptions and unsubscribes them together. A volatile flag is checked
 * first without a lock and then again while holding the monitor of this object, so add, remove and
 * unsubscribe agree on whether the composite is closed. Once unsubscribe has swapped the set out,
 * the children are unsubscribed outside the lock, and any child added later is unsubscribed at
 * once instead of being stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CompositeSubscription implements Subscription
{
    /**
     * Created on the first add and set to null by unsubscribe; read and written only while holding
     * this object's monitor.
     */
    private Set<Subscription> subscriptions;

    private volatile boolean unsubscribed;

    @Override public boolean isUnsubscribed()
    {
        return unsubscribed;
    }

    public void add(Subscription sub)
    {
        if (sub.isUnsubscribed())
        {
            return;
        }

        if (!unsubscribed)
        {
            synchronized (this)
            {
                // Checked again under the lock because unsubscribe may have run between the first
                // check and acquiring the monitor.
                if (!unsubscribed)
                {
                    if (subscriptions == null)
                    {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(sub);
                    return;
                }
            }
        }
        // Reached only when the composite is already closed, so a late child does not stay active.
        sub.unsubscribe();
    }

    public void remove(Subscription sub)
    {
        if(!unsubscribed) {
            boolean unsubscribe = false;
            synchronized(this) {
                if(unsubscribed || subscriptions == null) {
                    return;
                }

                // Only a child that was actually in the set is unsubscribed, and that happens
                // after the lock is released.
                unsubscribe = subscriptions.remove(sub);
            }

            if(unsubscribe) {
                sub.unsubscribe();
            }
        }
    }

    @Override public void unsubscribe()
    {
        if (!unsubscribed)
        {
            Set<Subscription> subs;
            synchronized (this)
            {
                if (unsubscribed)
                {
                    return;
                }

                unsubscribed = true;
                subs = subscriptions;
                subscriptions = null;
            }

            // Runs outside the lock, so a child's unsubscribe code never executes while this
            // monitor is held.
            unsubscribeAll(subs);
        }
    }

    private static void unsubscribeAll(Collection<Subscription> collection)
    {
        if (collection == null)
        {
            return;
        }

        List<Throwable> errors = null;

        // Each child is attempted even if an earlier one throws; the errors are collected rather
        // than stopping the loop.
        for (Subscription sub : collection)
        {
            try {
                sub.unsubscribe();
            } catch (Throwable ex) {
                if(errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }

        // Gets null when every child unsubscribed without error.
        Exceptions.throwIfAny(errors);
    }
}
