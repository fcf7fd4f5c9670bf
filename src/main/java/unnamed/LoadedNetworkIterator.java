/*
 * Walks a snapshot of the order's entries, so later changes to the order do not affect a walk in
 * progress. hasNext moves lazily to the next network whose chain state is LOADED and whose adapter
 * is ready, and nextNetwork hands that network out and clears it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks a response's networks in order and hands out the loaded ones. Networks passed over while
 * still unsettled are collected in skipped; statuses listed at construction are passed silently.
 */
public final class LoadedNetworkIterator {
    private final NetworkOrder response;
    private final List<LoadStatus> ignored;
    private final Iterator<Network> iterator;
    private Network next;
    public final List<Network> skipped = new ArrayList<>();

    public LoadedNetworkIterator(NetworkOrder response, List<LoadStatus> ignored) {
        this.response = response;
        this.ignored = ignored;
        // A copy of the entries is taken here, so the iterator is not disturbed if the order's
        // list changes.
        this.iterator = new ArrayList<>(response.entries).iterator();
    }

    public boolean hasNext() {
        while (next == null && iterator.hasNext()) {
            Network n = iterator.next();
            // Networks with no chain state or no adapter are dropped silently: they are neither
            // handed out nor added to skipped.
            NetworkState state = response.chain != null ? response.chain.getState(n) : null;
            if (state == null || n.adapter == null) {
                continue;
            }
            LoadStatus status = state.getStatus();
            if (status == LoadStatus.LOADED && n.adapter.isReady()) {
                next = n;
            } else if (!status.terminal && !ignored.contains(status)) {
                skipped.add(n);
            }
        }
        return next != null;
    }

    public Network nextNetwork() {
        // Calling hasNext here lets nextNetwork work without a prior hasNext; it returns null when
        // the walk is exhausted.
        hasNext();
        Network n = next;
        // Clearing next lets the following hasNext advance past this network.
        next = null;
        return n;
    }
}
