/*
 * Decodes downloaded image files into bitmaps on one background thread and hands each result to
 * every listener waiting on that request. LoadTask reads the image bounds, picks a power-of-two
 * sample size that keeps the image at least the requested size, and decodes. It then posts to the
 * main thread, where it removes the request's listener set from pendingRequests and tells each
 * listener of the bitmap or the failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes downloaded assets into bitmaps off the main thread and hands them to the listeners
 * waiting on the request, on the main thread.
 */
public final class BitmapLoader {
    private static BitmapLoader instance;

    /**
     * Guarded by its own monitor. A finished task removes the whole set for its request, so each
     * listener of a request is told only once.
     */
    public final Map<ResourceRequest, Set<CacheListener>> pendingRequests = new HashMap<>();
    /**
     * A single worker thread, so decodes run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface CacheListener {
        void onResourceReady(ResourceRequest request, Bitmap bitmap);

        void onException(Throwable t);
    }

    /**
     * Synchronized lazy creation, so every caller shares one instance and one executor.
     */
    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /** Decodes the request's file, scaled down to fit decodedWidth x decodedHeight when set. */
    public final class LoadTask implements Runnable {
        private final ResourceRequest request;

        public LoadTask(ResourceRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass reads only the image size and allocates no pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(request.file.getAbsolutePath(), opts);
                int sample = 1;
                // Doubles the sample while halving again still leaves either requested dimension
                // covered. For a 1000 px wide image with decodedWidth 200: 500>=200 gives 2,
                // 250>=200 gives 4, 125<200 stops, so the sample is 4 and the decoded width is
                // 250. With neither target set the sample stays 1.
                while ((request.decodedWidth != null && opts.outWidth / (sample * 2) >= request.decodedWidth)
                        || (request.decodedHeight != null && opts.outHeight / (sample * 2) >= request.decodedHeight)) {
                    sample *= 2;
                }
                opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
                // The second pass decodes the pixels with a fresh Options object carrying only the
                // sample size.
                bitmap = BitmapFactory.decodeFile(request.file.getAbsolutePath(), opts);
            } catch (Throwable t) {
                // Throwable is caught, so errors such as running out of memory are reported to
                // listeners rather than ending the worker's task.
                error = t;
            }
            final Bitmap result = bitmap;
            final Throwable failure = error;
            MainThreadPoster.post("BitmapLoader.LoadTask", new Runnable() {
                @Override
                public void run() {
                    Set<CacheListener> listeners;
                    synchronized (pendingRequests) {
                        listeners = pendingRequests.remove(request);
                    }
                    if (listeners == null) return;
                    // Iterates over a copy, so a listener that changes the set does not break the
                    // loop.
                    for (CacheListener l : new HashSet<>(listeners)) {
                        if (failure != null || result == null) {
                            // A null bitmap without a thrown error becomes an
                            // IllegalStateException naming the request key.
                            l.onException(failure != null ? failure : new IllegalStateException("Cannot decode " + request.key));
                        } else {
                            l.onResourceReady(request, result);
                        }
                    }
                }
            });
        }
    }
}
