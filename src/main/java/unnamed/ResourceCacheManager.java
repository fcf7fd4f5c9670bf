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

    private final Map<ResourceRequest, ResourceRequest> requests = new HashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ResourceCacheManager getInstance() {
        if (instance == null) {
            instance = new ResourceCacheManager();
        }
        return instance;
    }

    public synchronized boolean isCached(ResourceRequest r) {
        ResourceRequest shared = requests.get(r);
        return shared != null && !shared.loading.get() && shared.file != null && shared.isReady();
    }

    /** The shared request for r's key; its download starts with the first caller. */
    public synchronized ResourceRequest get(ResourceRequest r) {
        ResourceRequest shared = requests.get(r);
        if (shared != null) {
            shared.refCount.incrementAndGet();
            // A request already in is told again, for the callers that come after its download.
            if (!shared.loading.get() && shared.file != null) finish(shared, true);
            return shared;
        }
        requests.put(r, r);
        r.loading.set(true);
        r.startTime = System.currentTimeMillis();
        download(r);
        return r;
    }

    public synchronized void release(ResourceRequest r) {
        ResourceRequest shared = requests.get(r);
        if (shared != null && shared.refCount.decrementAndGet() <= 0) {
            requests.remove(r);
            if (shared.file != null) shared.file.delete();
        }
    }

    private void download(final ResourceRequest r) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Throwable last = null;
                for (int attempt = 0; attempt <= r.maxRetries; attempt++) {
                    try {
                        Context context = ApplicationContextProvider.getContext();
                        File dir = new File(context.getCacheDir(), "native-assets");
                        dir.mkdirs();
                        File file = new File(dir, r.hashKey());
                        InputStream in = new URL(r.key).openStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        } finally {
                            in.close();
                            out.close();
                        }
                        r.file = file;
                        r.load();
                        finish(r, true);
                        return;
                    } catch (Throwable t) {
                        last = t;
                    }
                }
                SdkLog.warning("Asset '%s' could not be downloaded: %s", r.key, last);
                synchronized (ResourceCacheManager.this) {
                    requests.remove(r);
                }
                finish(r, false);
            }
        });
    }

    private void finish(final ResourceRequest r, final boolean loaded) {
        r.loading.set(false);
        MainThreadPoster.post("ResourceCacheManager.finish", new Runnable() {
            @Override
            public void run() {
                if (r.callback == null) return;
                if (loaded) {
                    r.callback.onLoaded(r);
                } else {
                    r.callback.onFailed(r);
                }
            }
        });
    }
}
