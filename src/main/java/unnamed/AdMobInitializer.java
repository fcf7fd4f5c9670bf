/*
 * Sets up the Google Mobile Ads SDK in a builder style. Callers set an app id, a mute flag and
 * optionally a volume, then call initialize. It returns early without doing anything when the Play
 * Services version is unknown or below 9000000. Otherwise it starts the SDK once, tracked in
 * static state shared by all instances, and starts it again when an instance changed the app id.
 * Then it applies mute and volume.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

// 貌似是初始化AdMob SDK的类
public class AdMobInitializer {


	private Context context = null;
	public Float volume = null;
	private boolean muted = false;
	private boolean appIdChanged = false;
	/**
	 * Static and guarded by the class lock, so every instance sees the same flag and the same last
	 * non-null app id.
	 */
	private static boolean initialized = false;
	private static String appId;

	public AdMobInitializer(Context context) {
		this.context = context;
	}

	public final AdMobInitializer setAppId(String appId) {
		synchronized (AdMobInitializer.class) {
			// A null argument never clears the stored id. Setting "a" and then null keeps "a" and
			// leaves appIdChanged untouched.
			if (AdMobInitializer.appId != null || appId != null) {
				if (appId != null && !appId.equals(AdMobInitializer.appId)) { // New app id
					AdMobInitializer.appId = appId;
					this.appIdChanged = true;
				}
			}
		}
		return this;
	}

	public final AdMobInitializer setMuted(Boolean muted) {
		if (muted != null) {
			this.muted = muted;
		}
		return this;
	}

	@SuppressLint("MissingPermission")
	public final void initialize() {
		Integer adMobVersion = GoogleAdsUtils.getPlayServicesVersion(this.context);
		if (adMobVersion == null) {
			return;
		} else if (adMobVersion < 9000000) {
			return;
		}
		// Initialize the adMob SDK
		synchronized (AdMobInitializer.class) {
			// Repeats the SDK start only when this instance replaced the app id.
			if (!initialized || this.appIdChanged) {
				initialized = true;
				MobileAds.initialize(this.context.getApplicationContext(), appId);
			}
		}
		// Apply audio settings
		MobileAds.setAppMuted(this.muted);
		// Gives 0 when muted, else 1. A non-null volume then overrides the 1, but only when not
		// muted.
		MobileAds.setAppVolume(this.muted ? 0f : 1f);
		if (!this.muted) {
			if (this.volume != null) {
				MobileAds.setAppVolume(this.volume); // Set app volume
			}
		}
	}

}
