/*
 * Narrows the parent loader's waterfall, while filterMode is FILTER_ON, to networks whose config
 * has bid caching enabled, and treats the order as ready once it is loaded rather than finished.
 * Selection, loading and timeouts all come from NetworkOrderLoader, which reads the narrowed list
 * through getEligibleItems.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilteredOrderLoader extends NetworkOrderLoader {

    /**
     * Read on every getEligibleItems call; any value other than FILTER_ON, such as FILTER_OFF,
     * passes the parent list through unfiltered.
     */
    public int filterMode = FilterMode.FILTER_ON;

    public FilteredOrderLoader( NetworkOrder inventory, LoaderTimer timer, NetworkRegistry options,
            ContextProvider contextProvider, NetworkOrderLoadingConflictManager loadingConflictManager,
            int maxConcurrentLoads, int maxSuccessLoads, long maxLoadingDuration ){
        super( inventory, timer, options, contextProvider, loadingConflictManager, maxConcurrentLoads,
                maxSuccessLoads, maxLoadingDuration );
    }

    @Override
    protected final List<Network> getEligibleItems() {
        // Works on a copy, so removing entries leaves the parent's list untouched.
        List<Network> items = new ArrayList<Network>( super.getEligibleItems() );
        if( filterMode == FilterMode.FILTER_ON ){
            Iterator<Network> iter = items.iterator();
            while( iter.hasNext() ){
                Network item = iter.next();
                // A network without a config is dropped as well as one with bidCaching off.
                if( item.networkConfig == null || !item.networkConfig.bidCaching ){
                    iter.remove();
                }
            }
        }
        return items;
    }

    @Override
    protected final boolean isLoadReady() {
        // Readiness comes from isLoaded() here, not from isFinished() as in the parent.
        return super.isLoaded();
    }

    public static final class FilterMode {
        private static final int[] VALUES = { FilterMode.FILTER_ON, FilterMode.FILTER_OFF };

        public static final int FILTER_ON = 1;
        public static final int FILTER_OFF = 2;
    }
}
