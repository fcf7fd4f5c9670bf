/*
 * Subscription that hands its work to a SubscriptionList and rejects null children with
 * IllegalArgumentException before they reach the list.
 */
package unnamed;

public final class SubscriptionHolder implements Subscription
{
    final SubscriptionList subscriptions = new SubscriptionList();

    @Override public boolean isUnsubscribed()
    {
        return subscriptions.isUnsubscribed();
    }

    @Override public void unsubscribe() { subscriptions.unsubscribe(); }

    public void add(Subscription subscription)
    {
        if (subscription == null)
        {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        subscriptions.add(subscription);
    }
}
