/*
 * Reads and writes consent settings in one private SharedPreferences file named by NAME, with one
 * key per setting. Enum statuses are stored as their getValue strings and parsed back with
 * getValueForString, and flags are stored as booleans. The consent-form timing keeps two longs
 * that isConsentFormDue compares against the clock. Every method opens the file afresh from the
 * Context. Getters fall back to a default when the Context is null or the key is absent, and
 * setters return without writing on a null Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

public class ConsentPreferences {

    private final static String NAME = "ConsentManagerStoragePreferences";

    // Consent Status
    private final static String KEY_CONSENT_STATUS = "consent_status";
    /**
     * A null Context returns UNKNOWN directly; an absent key passes UNKNOWN's string to
     * getValueForString.
     */
    static ConsentStatus getConsentStatus(Context context) {
        if (context == null) {
            return ConsentStatus.UNKNOWN;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

        return ConsentStatus.getValueForString(preferences.getString(KEY_CONSENT_STATUS, ConsentStatus.UNKNOWN.getValue()));
    }
    /**
     * Writes go through apply(), which updates the in-memory preferences at once and saves to disk
     * in the background, so no result or error reaches the caller. A null status is ignored rather
     * than stored.
     */
    static void setConsentStatus(final Context context, final ConsentStatus consentStatus) {
        if (context == null || consentStatus == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putString(KEY_CONSENT_STATUS, consentStatus.getValue())
                .apply();
    }

    // Location Status
    private final static String KEY_LOCATION_STATUS = "location_status";
    static LocationStatus getLocationStatus(Context context) {
        if (context == null) {
            return LocationStatus.UNKNOWN;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return LocationStatus.getValueForString(preferences.getString(KEY_LOCATION_STATUS, ConsentStatus.UNKNOWN.getValue()));
    }
    static void setLocationStatus(final Context context, final LocationStatus locationStatus) {
        if (context == null || locationStatus == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putString(KEY_LOCATION_STATUS, locationStatus.getValue())
                .apply();
    }

    // Use Ads
    private final static String KEY_USE_ADS = "use_ads";
    static void setUseAds(final Context context, final boolean useAds) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_USE_ADS, useAds)
                .apply();
    }
    static boolean getUseAds(final Context context) {
        if (context == null) {
            return true;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // An absent key reads as true, so ads stay on until set otherwise.
        return preferences.getBoolean(KEY_USE_ADS, true);
    }

    // Data Collection Required Consent
    private final static String KEY_DATA_COLLECTION_REQUIRED_CONSENT = "data_collection_required_consent";
    static void setDataCollectionRequiredConsent(final Context context, final boolean dataCollectionRequiredConsent) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putBoolean(KEY_DATA_COLLECTION_REQUIRED_CONSENT, dataCollectionRequiredConsent)
                .apply();
    }
    static boolean getDataCollectionRequiredConsent(final Context context) {
        if (context == null) {
            return true;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // As with ads, an absent key reads as true.
        return preferences.getBoolean(KEY_DATA_COLLECTION_REQUIRED_CONSENT, true);
    }

    // Consent Form Repeating Interval
    private final static String KEY_LAST_TIME_OF_REPEATING_INTERVAL_FOR_CONSENT_FORM = "data_last_time_of_repeating_interval_for_consent_form";
    private final static String KEY_REPEATING_INTERVAL_FOR_CONSENT_FORM = "data_repeating_interval_for_consent_form";

    /**
     * These helpers are private, so within this class only setConsentFormInterval writes the two
     * timing keys.
     */
    private static void storeLastRepeatingTime(Context context, long time) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putLong(KEY_LAST_TIME_OF_REPEATING_INTERVAL_FOR_CONSENT_FORM, time)
                .apply();
    }
    /**
     * Non-positive values are dropped, leaving any earlier setting in place. Example: value
     * 86400000 set at time T stores 86400000 and T, so isConsentFormDue tests (now - 86400000) >
     * T, which is true once more than 86400000 ms have passed since T.
     */
    static void setConsentFormInterval(Context context, long value) {
        if (value <= 0) {
            return;
        }

        // the interval goes under the last-time key and the current time under the interval key;
        // isConsentFormDue compares them in that pairing
        storeLastRepeatingTime(context, value);

        storeRepeatingInterval(context, System.currentTimeMillis());
    }
    private static long getLastRepeatingTime(Context context) {
        if (context == null) {
            return -1;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // An absent key defaults to the current time, as in getRepeatingInterval, so before any
        // interval is set isConsentFormDue computes about now - now > now and returns false.
        return preferences.getLong(KEY_LAST_TIME_OF_REPEATING_INTERVAL_FOR_CONSENT_FORM, System.currentTimeMillis());
    }
    private static void storeRepeatingInterval(Context context, long time) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putLong(KEY_REPEATING_INTERVAL_FOR_CONSENT_FORM, time)
                .apply();
    }
    private static long getRepeatingInterval(Context context) {
        if (context == null) {
            return -1;
        }

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return preferences.getLong(KEY_REPEATING_INTERVAL_FOR_CONSENT_FORM, System.currentTimeMillis());
    }
    /**
     * With a null Context both getters return -1, so the test becomes now + 1 > -1 and the form is
     * reported due.
     */
    public static boolean isConsentFormDue(Context context) {
        return (System.currentTimeMillis() - getLastRepeatingTime(context)) > getRepeatingInterval(context);
    }

}
