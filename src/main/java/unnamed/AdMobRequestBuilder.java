/*
 * Turns the caller's user info and a non-personalized flag into one AdRequest. Set userInfo and
 * call setNonPersonalized before build, since each build reads the current values into a new
 * request.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/** Builds AdMob's ad requests: user info as targeting, and "npa" when ads must not be personalized. */
public final class AdMobRequestBuilder {
    private final AdMobServerConfig config;
    /**
     * Package-private and set by callers; null means no birthday targeting is added.
     */
    UserInfo userInfo;
    private boolean nonPersonalized = false;

    public AdMobRequestBuilder(AdMobServerConfig config) {
        this.config = config;
    }

    public AdMobRequestBuilder setNonPersonalized(boolean nonPersonalized) {
        this.nonPersonalized = nonPersonalized;
        return this;
    }

    public AdRequest build() {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (userInfo != null && userInfo.birthday != null) {
            builder.setBirthday(userInfo.getBirthday());
        }
        // The npa extra is bound to AdMobAdapter, so only that adapter receives it; with the flag
        // false no extras bundle is attached at all.
        if (nonPersonalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
