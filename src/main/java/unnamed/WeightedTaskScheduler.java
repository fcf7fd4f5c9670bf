/*
 * Tries ad placements in random order, where a remaining placement's chance of being picked is
 * proportional to its weight, until one loads. Only placements with a positive weight are kept.
 * runNext removes a pick, asks AdManager for a provider, and draws again from the placements left
 * when the load fails, so each placement is tried at most once per instance. The placement that
 * loads becomes the manager's current ad and is cleared when it closes; the caller gets onFailed
 * once the list is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class WeightedTaskScheduler {
    private ArrayList<AdPlacement> items;
    private AdManager source;

    public WeightedTaskScheduler(AdManager manager, ArrayList<AdPlacement> items) {
        source = manager;
        // The descending sort fixes the order pickWeighted scans in, while the odds of each pick
        // depend only on the weights.
        Object[] itemList = AdCandidateStream.of(items)
                            .filter(item -> WeightedTaskScheduler.hasWeight(item))
                            .sorted((v1, v2) -> WeightedTaskScheduler.compareDescending(v1, v2))
                            .toArray();
        this.items = new ArrayList();
        for (Object item: itemList) {
            this.items.add((AdPlacement)item);
        }
    }

    private static int compareDescending(AdPlacement displayAd, AdPlacement displayAd2) {
        return Integer.compare(displayAd2.getWeight(), displayAd.getWeight());
    }

    private static boolean hasWeight(AdPlacement displayAd) {
        return displayAd.getWeight() > 0;
    }

    public void schedule(AdCallback callback) {
        // Wraps the caller's callback so it may be null; runNext calls the wrapper's onFailed
        // without a null check.
        runNext(new AdCallback() {
            @Override
            public void onLoaded() {
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onClosed() {
                if (callback != null) {
                    callback.onClosed();
                }
            }
        });
    }

    // Picks and removes a random item, each weighted by its weight
    private AdPlacement pickWeighted() {
        // Every weight is positive and runNext calls this only on a non-empty list, so the total
        // is at least 1, as nextInt requires.
        int totalWeight = AdCandidateStream.of(this.items).mapToInt(displayAd -> displayAd.getWeight()).sum();
        int draw = RandomSource.get().nextInt(totalWeight);
        Iterator<AdPlacement> it = this.items.iterator();
        int index = 0;
        int weightSum = 0;
        while (it.hasNext()) {
            AdPlacement placement = it.next();
            weightSum += placement.getWeight();
            // Example: weights 5, 3 and 2 give a total of 10 and a draw from 0 to 9; draws 0 to 4
            // pick the first, 5 to 7 the second, and 8 or 9 the third.
            if (weightSum > draw) {
                return this.items.remove(index);
            }
            index++;
        }
        // Not reached when the draw is below the total, since the running sum ends at the total;
        // runNext treats null as a skip.
        return null;
    }

    private void runNext(final AdCallback adCallback) {
        if (this.items.isEmpty()) {
            adCallback.onFailed();
            return;
        }
        AdPlacement picked = pickWeighted();
        if (picked == null) {
            runNext(adCallback);
            return;
        }
        final AdProvider provider = source.createAdProvider(picked.category(), picked.name(), picked.getPlacement(), picked.limit(), picked.isHidden());
        if (provider == null) {
            runNext(adCallback);
            return;
        }
        provider.load(new AdCallback() {
            @Override
            public void onLoaded() {
                source.setCurrentAd(provider);
                if (adCallback != null) {
                    adCallback.onLoaded();
                }
            }

            @Override
            public void onFailed() {
                // A failure draws again from the placements left, so the caller sees onFailed only
                // once, after all of them have failed.
                runNext(adCallback);
            }

            @Override
            public void onClosed() {
                source.clearCurrentAd();
                if (adCallback != null) {
                    adCallback.onClosed();
                }
            }
        });
    }
}
