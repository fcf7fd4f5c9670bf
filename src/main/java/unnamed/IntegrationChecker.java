package unnamed;

import android.app.Activity;

import java.util.HashMap;

/** Checks the manifest entries the Google ads SDK needs, as GoogleInterstitialAd does. */
public final class IntegrationChecker {
    private final AdContext2 ad;
    private final Activity activity;

    public IntegrationChecker(AdContext2 ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    public void check() throws SdkSetupException {
        GoogleManifestRegistrar registrar = new GoogleManifestRegistrar(ad, activity);
        registrar.manifest.addPermission("android.permission.INTERNET");
        registrar.manifest.addPermission("android.permission.ACCESS_NETWORK_STATE");
        registrar.manifest.addMetaData("com.google.android.gms.version");
        registrar.manifest.addActivity("com.google.android.gms.ads.AdActivity", new HashMap<String, String>());
        registrar.manifest.apply();
    }
}
