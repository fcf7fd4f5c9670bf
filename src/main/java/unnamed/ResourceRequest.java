/*
 * Describes one cached resource entry: its key and backing file, lifetime, counters, decoded size
 * and the listeners told about it. Identity is the key alone, so two entries with the same key
 * count as the same entry in hash-based collections. Lifetime is a start time plus a TTL, which
 * remainingTime turns into a countdown that stops at zero. hashKey gives a short digest of the
 * key. Counters and the loading flag are atomic, so several threads can update them without a
 * lock.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ResourceRequest {

    public String source;

    /** Identifier of the entry */
    public String key;

    /** File of the cache entry */
    public File file;

    public Integer sizeHint = null;

    /** Reference counter */
    public AtomicInteger refCount = new AtomicInteger(1);

    /** Start of the entry's lifetime */
    public long startTime = 0;

    /** Lifetime in ms */
    public long ttl = 0;

    /**
     * Starts at zero; nothing in this class changes it.
     */
    public AtomicInteger hitCount = new AtomicInteger(0);

    public int quality;

    public Integer decodedWidth = null;

    public Integer decodedHeight = null;

    public AtomicBoolean loading = new AtomicBoolean(false);

    public ResultListener listener = null;

    public Callback callback = null;

    public int maxRetries;

    /**
     * @param source Identifier of the entry
     */
    public ResourceRequest(String source) {
        super();
        // The constructor argument becomes key; the source field is not assigned here.
        this.key = source;
        // Every new entry starts at quality 50 and a retry limit of 5 until a caller changes them.
        this.quality = 50;
        maxRetries = 5;
    }

    /**
     * Returns true if instance is ready and loaded
     */
    public boolean isReady() {
        // Base entries are always ready; subclasses override with their own check.
        return true;
    }

    /**
     * Load operation
     */
    public void load() {
    }

    /**
     * Remaining lifetime in ms, never negative
     */
    public final long remainingTime() {
        // Example: startTime 1000, ttl 500, now 1200 gives 300; at now 1600 it clamps to 0.
        long elapsed = System.currentTimeMillis() - startTime;
        long remaining = ttl - elapsed;
        return remaining < 0 ? 0 : remaining;
    }

    public final String hashKey() {
        // Shortened form of key's MD5 digest: only its first 6 characters are kept.
        return HashUtils.hash("MD5", key).substring(0, 6);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass never equals a base entry with the same key.
        if (o == null || getClass() != o.getClass()) return false;

        ResourceRequest other = (ResourceRequest) o;
        // Equality and hashCode use only key, which must be non-null for both to work.
        return key.equals(other.key);

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * Internal callback
     */
    public interface Callback {
        void onLoaded(ResourceRequest entry);
        void onFailed(ResourceRequest entry);
    }

    /**
     * Listener of this entry
     */
    public interface ResultListener {
        void onLoaded(ResourceRequest entry);
        void onFailed(ResourceRequest entry);
        /**
         * Unlike Callback, this listener also receives progress events.
         */
        void onProgress(ResourceRequest entry);
    }
}
