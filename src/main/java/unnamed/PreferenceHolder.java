/*
 * Every call fetches the private "ads" shared preferences from AppContext, so AppContext must hold
 * a context first; the getters return the given default when a key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad code's key-value store ("enabled", "ip", ...), kept in the app's shared preferences.
 */
public final class PreferenceHolder {
    private static final PreferenceHolder store = new PreferenceHolder();

    public static SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public static PreferenceHolder getStore() {
        return store;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply writes to disk in the background, so the call returns before the write is done.
        getPreferences().edit().putLong(key, value).apply();
    }
}
