/*
 * Factory for subscriptions: empty returns one shared instance that already reports itself
 * unsubscribed and ignores unsubscribe, and create passes an action to ActionSubscriptions.
 */
package unnamed;

public final class Subscriptions
{
    /**
     * A single instance is enough because it holds no state.
     */
    private static final EmptySubscription EMPTY = new EmptySubscription();

    public static Subscription empty()
    {
        return EMPTY;
    }

    static final class EmptySubscription
    implements Subscription
    {
        @Override
        public boolean isUnsubscribed()
        {
            return true;
        }

        @Override
        public void unsubscribe()
        {

        }
    }

    public static Subscription create(Action0 unsubscribe)
    {
        return ActionSubscriptions.create(unsubscribe);
    }
}
