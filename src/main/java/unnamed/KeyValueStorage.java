/*
 * Static get, put and remove of strings in one private SharedPreferences file named "mediation".
 * Writes use apply, so they return before the data reaches disk.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** String values in the mediation's shared preferences. */
public final class KeyValueStorage {
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("mediation", Context.MODE_PRIVATE);
    }

    public static String get(Context ctx, String key) {
        // A key that is absent reads as null.
        return prefs(ctx).getString(key, null);
    }

    public static void put(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static void remove(Context ctx, String key) {
        prefs(ctx).edit().remove(key).apply();
    }
}
