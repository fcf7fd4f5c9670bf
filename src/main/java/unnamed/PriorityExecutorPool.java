/*
 * Creates each priority's fixed thread pool on its first request and returns that same pool
 * afterwards.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One executor per request priority. */
public final class PriorityExecutorPool {
    private static final PriorityExecutorPool instance = new PriorityExecutorPool();
    private final Map<NetworkRequest.Priority, ExecutorService> executors = new EnumMap<>(NetworkRequest.Priority.class);

    public static PriorityExecutorPool getInstance() {
        return instance;
    }

    public synchronized ExecutorService getExecutor(NetworkRequest.Priority priority) {
        ExecutorService e = executors.get(priority);
        if (e == null) {
            // LOW gets a single thread, so its tasks run one at a time in submission order; every
            // other priority gets two threads.
            e = Executors.newFixedThreadPool(priority == NetworkRequest.Priority.LOW ? 1 : 2);
            executors.put(priority, e);
        }
        return e;
    }
}
