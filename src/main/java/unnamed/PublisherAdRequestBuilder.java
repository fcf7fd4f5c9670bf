/*
 * Turns a DoubleClickConfig plus optional user info into a PublisherAdRequest. Gender and birthday
 * are added only when known, and the config's family and child flags add the matching request
 * settings.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public final class PublisherAdRequestBuilder {
    private DoubleClickConfig config;
    UserInfo targeting;

    public PublisherAdRequestBuilder(DoubleClickConfig config) {
        this.config = config;
    }

    public PublisherAdRequest build() {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        if (targeting != null) {
            if (targeting.gender != null) {
                // Any gender other than MALE or FEMALE is sent as GENDER_UNKNOWN.
                int genderValue = PublisherAdRequest.GENDER_UNKNOWN;
                switch (targeting.gender) {
                    case MALE:
                        genderValue = PublisherAdRequest.GENDER_MALE;
                        break;
                    case FEMALE:
                        genderValue = PublisherAdRequest.GENDER_FEMALE;
                        break;
                }
                builder.setGender(genderValue);
            }
            if (targeting.birthday != null) {
                builder.setBirthday(targeting.getBirthday());
            }
        }
        // The family flag goes into an AdMob network extras bundle and is also set on the builder
        // itself.
        if (config.designedForFamilies) {
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            builder.setIsDesignedForFamilies(true);
        }

        // Child-directed treatment is tagged only when the flag is true; false leaves the
        // builder's default.
        return (config.childDirected ? builder.tagForChildDirectedTreatment(true) : builder).build();
    }
}
