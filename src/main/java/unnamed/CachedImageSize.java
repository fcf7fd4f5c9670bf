package unnamed;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class CachedImageSize extends ResourceRequest {

    /** Reusability cache */
    private static Map<String, Dimensions> sizeCache = new HashMap<>();

    /** Image width */
    public Integer width;

    /** Image height */
    public Integer height;

    public CachedImageSize(String source) {
        super(source);

        // Copy values from existing entry
        synchronized (sizeCache) {
            // Sizes are shared by source, so a new instance for a measured source is ready at
            // once.
            Dimensions sizeEntry = sizeCache.get(source);
            if (sizeEntry != null) {
                width = sizeEntry.width;
                height = sizeEntry.height;
            }
        }
    }

    @Override
    public final boolean isReady() {
        return width != null && height != null;
    }

    @Override
    public final void load() {
        // Measures on every call, even when sizes were copied from the cache.
        Dimensions size = new Dimensions(file);

        // Application layer reusability cache
        synchronized (sizeCache) {
            // Stored under key, which the superclass constructor sets to the same source string.
            sizeCache.put(key, size);
        }

        // When decoding throws or finds no image, both fields stay null, so isReady stays false and
        // the null sizes are cached.
        width = size.width;
        height = size.height;
    }

    /** Measurement details of the bitmap boundaries */
    public static final class Dimensions {

        Dimensions(File file) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated.
            opts.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                // A missing or undecodable file gives -1 sizes, kept as null (not ready).
                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    width = opts.outWidth;
                    height = opts.outHeight;
                }
            } catch (Throwable t) {
                SdkLog.error("ImageSize", t);
            }
        }

        Integer width, height;
    }
}
