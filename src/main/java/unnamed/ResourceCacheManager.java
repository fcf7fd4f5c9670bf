/*
 * Keeps one shared request per key in a map, counted by refCount: get returns the held one or
 * registers the new one and queues its download, and release drops it and deletes its file once
 * the count falls to zero. Downloads run one at a time on a single thread, writing into
 * "native-assets" under the cache directory. finish clears loading and posts the callback to the
 * main thread, and a failed download is removed from the map.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads native ad assets into the app's cache directory, one shared request per key. Once a
 * file is in, the request's load() runs (an image request measures itself) and its callback hears
 * onLoaded, or onFailed after maxRetries attempts, on the main thread; get on a request already in
 * tells its callback again.
 */
public final class ResourceCacheManager {
    private static ResourceCacheManager instance;

    /**
     * Maps a request to itself, so a new request equal to a held one finds the held one.
     */
    private final Map<ResourceRequest, ResourceRequest> requests = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ResourceCacheManager getInstance() {
        if (instance == null) {
            instance = new ResourceCacheManager();
        }
        return instance;
    }

    public synchronized boolean isCached(ResourceRequest request) {
        ResourceRequest shared = requests.get(request);
        // Cached needs a finished download, a file and the request's own isReady.
        return shared != null && !shared.loading.get() && shared.file != null && shared.isReady();
    }

    /** The shared request for this request's key; its download starts with the first caller. */
    public synchronized ResourceRequest get(ResourceRequest request) {
        ResourceRequest shared = requests.get(request);
        if (shared != null) {
            // The passed request is dropped; the caller must use, and later release, the returned
            // one.
            shared.refCount.incrementAndGet();
            // A request already in is told again, for the callers that come after its download.
            if (!shared.loading.get() && shared.file != null) finish(shared, true);
            return shared;
        }
        // The first caller's request becomes the shared one and is marked loading before its
        // download is queued.
        requests.put(request, request);
        request.loading.set(true);
        request.startTime = System.currentTimeMillis();
        download(request);
        return request;
    }

    public synchronized void release(ResourceRequest request) {
        ResourceRequest shared = requests.get(request);
        // Only the release that brings the count to zero removes the entry and deletes its file.
        if (shared != null && shared.refCount.decrementAndGet() <= 0) {
            requests.remove(request);
            if (shared.file != null) shared.file.delete();
        }
    }

    private void download(final ResourceRequest request) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Throwable last = null;
                // Attempts run from 0 to maxRetries inclusive, so maxRetries 2 gives three tries.
                for (int attempt = 0; attempt <= request.maxRetries; attempt++) {
                    try {
                        Context context = ApplicationContextProvider.getContext();
                        File dir = new File(context.getCacheDir(), "native-assets");
                        dir.mkdirs();
                        // The file name comes from hashKey, so each retry writes to the same file.
                        File file = new File(dir, request.hashKey());
                        InputStream in = new URL(request.key).openStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            // Copies until read returns -1 at the end of the stream.
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        } finally {
                            in.close();
                            out.close();
                        }
                        request.file = file;
                        // file is set before load runs, and finish follows only a load that
                        // returns normally; a throw counts as a failed attempt.
                        request.load();
                        finish(request, true);
                        return;
                    } catch (Throwable t) {
                        last = t;
                    }
                }
                SdkLog.warning("Asset '%s' could not be downloaded: %s", request.key, last);
                // The map is shared with get and release, so the removal takes the manager's lock
                // from the executor thread.
                synchronized (ResourceCacheManager.this) {
                    requests.remove(request);
                }
                finish(request, false);
            }
        });
    }

    private void finish(final ResourceRequest request, final boolean loaded) {
        // loading is cleared before the callback is posted, so isCached can be true before the
        // callback runs.
        request.loading.set(false);
        MainThreadPoster.post("ResourceCacheManager.finish", new Runnable() {
            @Override
            public void run() {
                // A request without a callback is still finished but hears nothing.
                if (request.callback == null) return;
                if (loaded) {
                    request.callback.onLoaded(request);
                } else {
                    request.callback.onFailed(request);
                }
            }
        });
    }
}
