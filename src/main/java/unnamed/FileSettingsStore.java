/*
 * Keeps one MediationSettings as an encoded JSON file named by the key. store writes or deletes
 * it, load reads, decodes and parses it, and clear removes it. Unlike FileResponseCache, none of
 * these methods is synchronized.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Persists one encoded MediationSettings through FileUtils under the key given at construction.
 */
public final class FileSettingsStore implements SettingsStore {
    private String key;

    public FileSettingsStore(String key) {
        this.key = key;
    }

    @Override
    public final void store(MediationSettings settings) {
        // Expired settings are not written and leave any stored copy in place. Null deletes the
        // stored copy.
        if (settings != null && settings.expired) {
            return;
        }

        Context context = ApplicationContextProvider.getContext();
        if (settings != null) {
            String finalData = StringCodec.encode(settings.toJson().toString());
            FileUtils.write(context, key, finalData);
        } else {
            FileUtils.delete(context, key);
        }
    }

    @Override
    public final void clear() {
        // Has the same effect as store(null), but it deletes the stored copy directly without
        // checking any settings.
        Context context = ApplicationContextProvider.getContext();
        FileUtils.delete(context, key);
    }

    @Override
    public final MediationSettings load() {
        Context context = ApplicationContextProvider.getContext();
        String encoded = FileUtils.read(context, key);
        if (encoded != null) {
            try {
                return MediationSettings.fromJson(new JSONObject(StringCodec.decode(encoded)));
            } catch (Exception e) {
                // A copy that cannot be decoded or parsed is removed, so later loads return null
                // at once instead of failing the parse again.
                FileUtils.delete(context, key);
            }
        }
        return null;
    }
}
