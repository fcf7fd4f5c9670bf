package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A Unity Ads rewarded video: its reward reaches the host's rewarded callback. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBRewardedTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void unityAdsRewardReachesTheHostCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdNetwork unity = MediationNetBInterstitialTest.configured("UnityAds", "\"k\":\"1234\"");
        UnityAdsAdInstance ad = (UnityAdsAdInstance) unity.createInterstitial(activity);
        ad.setConfig(new JSONObject("{\"ii\":\"video\"}"));
        RewardedListenerProxy proxy = new RewardedListenerProxy();
        proxy.delegate = new RewardedAdCallback() {
            public void onAdRewarded(RewardPlacement placement) { events.add("rewarded " + placement.network + "/" + placement.placementId); }
            public void onAdClicked(RewardPlacement placement) { events.add("clicked"); }
            public void onAdShowFailed(RewardedAdError adError) { events.add("show failed"); }
            public void onRewardedVideoAdClosed() { events.add("closed"); }
            public void onRewardedVideoAdOpened() { events.add("opened"); }
            public void onAvailabilityChanged(boolean available) { events.add("available " + available); }
        };
        ad.setRewardedListener(new RewardedEventRelay(proxy, ad, "video"));
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        ad.showAd();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[opened, rewarded UnityAds/video, closed]", events.toString());
    }
}
