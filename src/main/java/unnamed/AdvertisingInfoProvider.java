/*
 * Contract for fetching advertising info from an Android context.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public interface AdvertisingInfoProvider {

    public AdvertisingInfo getAdvertisingInfo(Context context) throws Settings.SettingNotFoundException;

}
