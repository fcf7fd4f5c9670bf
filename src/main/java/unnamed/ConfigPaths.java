/*
 * A static-only holder, with a private constructor, of where the downloaded waterfall config
 * lives: ads_config.json in the app's private files directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class ConfigPaths {
    private ConfigPaths() {
    }

    /**
     * The downloaded waterfall config; the shipped one (res/raw/ads_config) stands in until then.
     */
    public static String getConfigPath(Context context) {
        return new File(context.getFilesDir(), "ads_config.json").getPath();
    }
}
