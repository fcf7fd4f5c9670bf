/*
 * Tries ad placements one after another in ascending weight order until one loads. The constructor
 * keeps only placements with a positive weight and sorts them. runNext removes the head, asks
 * AdManager for a provider, and moves on to the next placement when the load fails, so each
 * placement is tried at most once per instance. The placement that loads becomes the manager's
 * current ad and is cleared when it closes; when the list runs out, the caller gets onFailed.
 */
package unnamed;

import java.util.ArrayList;

public class OrderedTaskScheduler
{
    private ArrayList <AdPlacement> items;
    private AdManager source;

    public OrderedTaskScheduler (AdManager source,
                                 ArrayList <AdPlacement> items)
    {
        this.source = source;
        // Example: weights 3, 0 and 1 give the order 1, 3, and the placement with weight zero is
        // dropped.
        Object[] itemList = AdCandidateStream.of (items)
                            .filter (a -> hasWeight (a))
                            .sorted ((a, b) -> compareAscending (a, b))
                            .toArray ();
        // runNext removes from this new list, not from the list passed to the constructor.
        this.items = new ArrayList ();
        for (Object a : itemList)
        {
            this.items.add ((AdPlacement)a);
        }
    }

    private static int compareAscending (AdPlacement a, AdPlacement b)
    {
        return Integer.compare (a.getWeight (), b.getWeight ());
    }

    private static boolean hasWeight (AdPlacement a)
    {
        return a.getWeight () > 0;
    }

    public void schedule (AdCallback callback)
    {
        // Wraps the caller's callback so it may be null; runNext calls the wrapper's onFailed
        // without a null check.
        runNext (new AdCallback ()
        {
            @Override
            public void onLoaded ()
            {
                if (callback != null)
                {
                    callback.onLoaded ();
                }
            }
            @Override
            public void onFailed ()
            {
                if (callback != null)
                {
                    callback.onFailed ();
                }
            }
            @Override
            public void onClosed ()
            {
                if (callback != null)
                {
                    callback.onClosed ();
                }
            }
        });
    }

    private void runNext (AdCallback callback)
    {
        if (items.isEmpty ())
        {
            callback.onFailed ();
            return;
        }
        // Because the head is removed, a later schedule call continues with the placements left
        // rather than starting over.
        AdPlacement nextItem = items.remove (0);
        if (nextItem == null)
        {
            runNext (callback);
            return;
        }
        AdProvider provider = source.createAdProvider (nextItem.category (),
                              nextItem.name (),
                              nextItem.getPlacement (),
                              nextItem.limit (),
                              nextItem.isHidden ());
        // No provider for this placement, so skip to the next one.
        if (provider == null)
        {
            runNext (callback);
            return;
        }
        provider.load (new AdCallback ()
        {
            @Override
            public void onLoaded ()
            {
                source.setCurrentAd (provider);
                if (callback != null)
                {
                    callback.onLoaded ();
                }

            }
            @Override
            public void onFailed ()
            {
                // A failure moves on with the same callback, so the caller sees onFailed only
                // once, after every remaining placement has failed.
                runNext (callback);
            }
            @Override
            public void onClosed ()
            {
                source.clearCurrentAd ();
                if (callback != null)
                {
                    callback.onClosed ();
                }

            }
        });
    }
}
