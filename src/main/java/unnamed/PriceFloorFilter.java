/*
 * Removes from a network order those entries of one network that are priced above a cap chosen
 * from price-floor rules. pruneByPrice gathers that network's entries and builds their price list.
 * It then asks pickPriceIndex for a cap based on how many retry delays have passed since the rule
 * started. Finally it deletes every entry of that network priced above the cap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PriceFloorFilter {
    private PriceFloorRules rulesProvider;
    private AdFormat adType;

    public PriceFloorFilter(AdFormat adType, PriceFloorRules priceFloorRules) {
        this.adType = adType;
        this.rulesProvider = priceFloorRules;
    }

    /**
     * Requires a non-empty prices list. A price below the limit sets the result without advancing
     * the count. A price above the limit, or equal to it when inclusive, advances the count. A
     * price equal to the limit when not inclusive is skipped. The walk stops once the count passes
     * index. Example: prices [100, 200, 300], limit 200, not inclusive, index 0: 100 sets 100, 200
     * is skipped, and 300 sets 300 and makes the count 1, so the loop ends and returns 300.
     */
    private static int pickPriceIndex(List<Integer> prices, PriceFloorRules.PriceFloorRule config,
                                      long delay, long sessionStartTime) {
        long index = 0;
        if (delay > 0 && config.limit != null) {
            long timeDelta = (sessionStartTime - config.startTime);
            // avoid index of -1 if startTime is in future
            if (timeDelta >= 0) {
                index = timeDelta / delay;
            }
            int priceIndex = 0;
            int price = prices.get(priceIndex);
            for (Iterator<Integer> iter = prices.iterator(); iter.hasNext() && priceIndex <= index;) {
                int current = iter.next();
                if (current >= config.limit) {
                    if (config.inclusive || current > config.limit) {
                        priceIndex++;
                    } else {
                        continue;
                    }
                }
                price = current;
            }

            return price;
        }

        // if parameters are missing, pick the last price
        return prices.get(prices.size() - 1);
    }

    private static List<Integer> extractPrices(List<Network> entries) {
        List<Integer> prices = new ArrayList<>();
        for (Network entry: entries) {
            Integer price = entry.adapter.getPriceInfo().price;
            if (price != null) {
                prices.add(price);
            }
        }

        // After reversing, the last element is the price of the first priced entry in the order,
        // which is what pickPriceIndex falls back to.
        Collections.reverse(prices);

        return prices;
    }

    private static List<Network> filterAbovePrice(List<Network> entries, int maxPrice) {
        List<Network> priceHigher = new ArrayList<>();
        for (Network entry: entries) {
            Integer price = entry.adapter.getPriceInfo().price;

            // Entries without a price are never removed.
            if (price != null && price > maxPrice) {
                priceHigher.add(entry);
            }
        }
        return priceHigher;
    }

    final void pruneByPrice(NetworkOrder response, String key, AdNetworkConfig config, long startTime) {
        // retry delay is required parameter
        Long retryDelay = config.retryDelay;
        if (retryDelay == null) {
            return;
        }

        PriceFloorRules.PriceFloorRule entry = this.rulesProvider.getEntry(adType, key);
        if (entry == null) {
            return;
        }

        List<Network> filteredEntries = new ArrayList<>();
        for (Network response2 : response.entries) {
            if (response2.getName().equals(key)) {
               filteredEntries.add(response2);
            }
        }

        List<Integer> prices = extractPrices(filteredEntries);
        if (prices.isEmpty()) {
            return;
        }

        int maxPrice = pickPriceIndex(prices, entry, retryDelay, startTime);
        List<Network> priceOut = filterAbovePrice(filteredEntries, maxPrice);
        if (priceOut.isEmpty()) {
            return;
        }

        // remove entries of this network which have higher price
        response.entries.removeAll(priceOut);

        StringBuilder builder = new StringBuilder();
        for (Network adItem: priceOut) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(adItem.adapter.getPriceInfo().price);
        }
    }

}
