/*
 * Process-wide set of tags shared through one instance, with every access synchronized so threads
 * see a consistent set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The tags of the background tasks that are scheduled. */
public final class WorkTaskHolder {
    private static final WorkTaskHolder instance = new WorkTaskHolder();
    private final Set<String> scheduled = new HashSet<>();

    public static WorkTaskHolder getInstance() {
        return instance;
    }

    public synchronized void schedule(String tag) {
        // A set, so scheduling a tag twice stores it once and a single cancel clears it;
        // cancelling an absent tag does nothing.
        scheduled.add(tag);
    }

    public synchronized void cancel(String tag) {
        scheduled.remove(tag);
    }

    public synchronized boolean isScheduled(String tag) {
        return scheduled.contains(tag);
    }
}
