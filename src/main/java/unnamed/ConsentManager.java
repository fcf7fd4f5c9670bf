/*
 * Keeps one in-memory copy of the consent, location, ad-use and data-collection settings, read
 * from ConsentPreferences once when the single instance is built. Each setter changes the field
 * and then writes the same value through ConsentPreferences. Reads after a set return the new
 * value at once, while storage catches up in the background. Getters never go back to storage.
 */
package unnamed;

import android.content.Context;

import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

public class ConsentManager {

    private static ConsentManager ourInstance = null;

    private LocationStatus locationStatus;
    private ConsentStatus consentStatus;
    private boolean useAds = true;
    private boolean dataCollectionRequiredConsent = true;

    private ConsentManager(Context context) {
        locationStatus = ConsentPreferences.getLocationStatus(context);
        consentStatus = ConsentPreferences.getConsentStatus(context);
        useAds = ConsentPreferences.getUseAds(context);
        dataCollectionRequiredConsent = ConsentPreferences.getDataCollectionRequiredConsent(context);
    }

    /**
     * The Context is used only on the first call, to read the stored values; later calls return
     * the existing instance and ignore the argument.
     */
    public static ConsentManager getInstance(Context context) {
        if(ourInstance == null) {
            ourInstance = new ConsentManager(context);
        }

        return ourInstance;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    /**
     * A null status is still held in memory, but ConsentPreferences skips storing it, so the
     * stored value stays the previous one.
     */
    public void setConsentStatus(Context context, ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
        ConsentPreferences.setConsentStatus(context, consentStatus);
    }

    public LocationStatus getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(Context context, LocationStatus locationStatus) {
        this.locationStatus = locationStatus;
        ConsentPreferences.setLocationStatus(context, locationStatus);
    }

    public void setUseAds(Context context, boolean useAds) {
        this.useAds = useAds;
        ConsentPreferences.setUseAds(context, useAds);
    }
    public boolean isUseAds() {
        return useAds;
    }

    public void setDataCollectionRequiredConsent(Context context, boolean dataCollectionRequiredConsent) {
        this.dataCollectionRequiredConsent = dataCollectionRequiredConsent;
        ConsentPreferences.setDataCollectionRequiredConsent(context, dataCollectionRequiredConsent);
    }

    public boolean isDataCollectionRequiredConsent() {
        return dataCollectionRequiredConsent;
    }
}
