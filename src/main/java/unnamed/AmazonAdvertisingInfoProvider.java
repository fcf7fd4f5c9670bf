/*
 * Reads the advertising id and the limit-tracking flag from the device's secure settings.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/** Fire OS keeps the advertising id in the secure settings. */
public final class AmazonAdvertisingInfoProvider implements AdvertisingInfoProvider {
    @Override
    public AdvertisingInfo getAdvertisingInfo(Context context) throws Settings.SettingNotFoundException {
        ContentResolver cr = context.getContentResolver();
        // getInt throws SettingNotFoundException when the setting is absent; any nonzero value
        // means tracking is limited, e.g. 1 gives true.
        boolean limited = Settings.Secure.getInt(cr, "limit_ad_tracking") != 0;
        return new AdvertisingInfo(Settings.Secure.getString(cr, "advertising_id"), limited);
    }
}
