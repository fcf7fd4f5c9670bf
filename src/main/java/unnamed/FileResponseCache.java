/*
 * Persists at most one NetworkOrder per cache key, ad type and banner size as a file. store turns
 * the order into JSON, encodes it with StringCodec and writes it through FileUtils, and load
 * reverses those steps. Both methods are synchronized on the instance, so a store and a load on
 * the same cache never interleave. An entry that fails to decode or parse is deleted during load,
 * so that load and the next one return null.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Caches one encoded NetworkOrder per ad type and banner size.
 */
public final class FileResponseCache implements ResponseCache {
    private String cacheKey;
    private AdFormat adType;

    /**
     * Uses "no" as the key prefix, so every instance built this way for one ad type reads and
     * writes the same files.
     */
    public FileResponseCache(AdFormat adType) {
        this(adType, "no");
    }

    public FileResponseCache(AdFormat adType, String cacheKey) {
        this.adType = adType;
        this.cacheKey = cacheKey;
    }

    /**
     * Example: cacheKey "no", type value v and size s give "no-v_s". A null size gives "no-v".
     */
    private String buildKey(BannerSizeKey bannerSize) {
        String key = this.cacheKey + "-" + this.adType.value;
        return bannerSize != null ? key + "_" + bannerSize.value : key;
    }

    @Override
    public synchronized final void store(BannerSizeKey bannerSize, NetworkOrder response) {
        // Finished responses are not written and leave the existing entry in place. Null deletes
        // the entry.
        if (response != null && response.finished) {
            return;
        }

        Context context = ApplicationContextProvider.getContext();
        if (response != null) {
            String finalData = StringCodec.encode(response.toJson().toString());
            FileUtils.write(context, buildKey(bannerSize), finalData);
        } else {
            FileUtils.delete(context, buildKey(bannerSize));
        }
    }

    @Override
    public synchronized final NetworkOrder load(BannerSizeKey bannerSize) {
        Context context = ApplicationContextProvider.getContext();
        String encoded = FileUtils.read(context, buildKey(bannerSize));
        if (encoded != null) {
            try {
                // A failure in decoding, JSON parsing or fromJson ends in the catch below rather
                // than reaching the caller.
                return NetworkOrder.fromJson(new JSONObject(StringCodec.decode(encoded)));
            } catch (Exception e) {
                FileUtils.delete(context, buildKey(bannerSize));
            }
        }
        return null;
    }
}
