package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Reads the device MAC address and IMEI, plain or MD5 hashed, when the privacy
 * configuration and the granted permissions allow it.
 */
@SuppressWarnings({"WeakerAccess","UnusedReturnValue","unused"})
public final class DeviceIdHelper {
    /** Gets hashed MAC address */
    public static String getHashedMacAddress(Context context) {
        // A null address, from a disallowed feature, missing permission or missing service, is
        // returned as null and never hashed.
        String macAddress = getMacAddress(context);
        if(macAddress == null) {
            return null;
        }

        return HashUtils.hash("MD5", macAddress);
    }

    /**
     * Gets MAC address from WiFi Manager.
     * To work correctly application needs android.permission.ACCESS_WIFI_STATE permission.
     * @param context application context
     * @return MAC address
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        SettingsManager configService = SettingsManager.getInstance();
        MediationSettings privacyConfig = configService.getSettings(true, true);
        // A missing privacy config is treated as not allowed.
        if (privacyConfig == null) {
            return null;
        }
        if (!MediationSettings.isEnabled(privacyConfig, PrivacyFeature.MacAddress)) {
            return null;
        }
        // The permission is checked here because the lint check is suppressed above.
        if (!PermissionChecker.isGranted(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null;
        }
        // Taken from the application context, because WifiManager obtained from a shorter-lived
        // context can leak it.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        // On newer Android versions the platform returns a fixed placeholder rather than the
        // hardware address.
        return wifiInfo.getMacAddress();
    }

    /** Gets device IMEI using telephony manager */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        SettingsManager configService = SettingsManager.getInstance();
        MediationSettings privacyConfig = configService.getSettings(true, true);
        if (privacyConfig == null) {
            return null;
        }
        if (!MediationSettings.isEnabled(privacyConfig, PrivacyFeature.IMEI)) {
            return null;
        }
        if (!PermissionChecker.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        // May return null on devices without telephony. A SecurityException thrown here is not
        // caught and reaches the caller.
        return telephonyManager.getDeviceId();
    }

    /** Gets device MD5 hashed IMEI using telephony manager */
    public static String getHashedImei(Context context) {
        String imei = getImei(context);
        if(imei == null) {
            return null;
        }
        return HashUtils.hash("MD5", imei);
    }
}
