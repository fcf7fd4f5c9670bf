/*
 * Plays the AdClient host SDK's role for the adapters. One listener, shared by the host views,
 * records each callback into events; adapters are created as the host would create them, load and
 * show run through the network SDK classes, and the recorded sequence is compared with the
 * expected one. The Robolectric main looper is idled after each load or dismissal so that posted
 * callbacks run before the next step. JUnit makes a fresh instance per test, so events only ever
 * holds the current test's callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.epomapps.android.consent.model.ConsentStatus;
import com.google.ads.consent.ConsentInformation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README example: does the AdClient (Epom) host's part for the AdClient-layer adapters, which
 * that host SDK (not served) loads: it makes the host's ad view with its listener, creates the
 * network adapter as the host would, has the network load and shows the ad, and prints the events.
 * Networks exercised: AdColony; AdMob (banner, interstitial, rewarded, native), asked by the host through
 * AdLoaderProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationNetAAdClientTest {
    /**
     * Entries keep the order in which callbacks arrived, and tests compare its toString, such as
     * "[loaded, shown, closed]".
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Shared by every host view in a test, so callbacks from several ads form one sequence, as in
     * the interstitial-then-rewarded test.
     */
    private final ClientAdListener hostListener = new ClientAdListener() {
        public void onReceivedAd(AbstractAdClientView v) { event("loaded"); }
        public void onFailedToReceiveAd(AbstractAdClientView v) { event("failed"); }
        public void onShowAdScreen(AbstractAdClientView v) { event("shown"); }
        public void onClosedAd(AbstractAdClientView v) { event("closed"); }
        public void onClickedAd(AbstractAdClientView v) { event("clicked"); }
        public void onRewardedAd(AbstractAdClientView v) { event("rewarded"); }
    };

    /**
     * Interstitial host view, whose listener is set through setClientListener. The other overload
     * supplies its listener by overriding getClientListener instead.
     */
    private AdClientInterstitial hostView(Activity activity) {
        AdClientInterstitial view = new AdClientInterstitial(activity);
        view.setClientListener(hostListener);
        return view;
    }

    /** The host's banner or rewarded view. */
    private AbstractAdClientView hostView(Activity activity, AdType adType) {
        // Anonymous subclass, so that getClientListener returns the shared listener.
        AbstractAdClientView view = new AbstractAdClientView(activity) {
            public ClientAdListener getClientListener() { return hostListener; }
        };
        view.setAdType(adType);
        // Only REWARDED_VIDEO marks the view as rewarded; BANNER leaves it false.
        view.setRewarded(adType == AdType.REWARDED_VIDEO);
        return view;
    }

    private void event(String name) {
        // Printed as well as recorded, so a test run shows the sequence in its output.
        System.out.println("AdClient layer: " + name);
        events.add(name);
    }

    /** As the AdClient SDK makes it from its network config. */
    private AdLoaderProvider adMob(String adUnitId) throws Exception {
        // PUBLISHER_ID carries the ad unit id. The last test shows that this constructor throws
        // JSONException when the key is absent, and that an empty id loads with no fill.
        return new AdMobAdNetworkAdapter(AdNetworkType.ADMOB,
                new JSONObject().put("APPLICATION_ID", "admob-app").put("PUBLISHER_ID", adUnitId));
    }

    @Test
    public void adColonyLoadsShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The zone is configured before the request, and the adapter serves as the request's
        // listener.
        AdColony.configure(activity, new AdColonyAppOptions(), "app-id", "zone-1");
        AdColonyAdapter adapter = new AdColonyAdapter(hostView(activity));
        AdColony.requestInterstitial("zone-1", adapter);
        // Runs the callbacks posted to the main looper, which is where "loaded" arrives.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showAd();
        // The shown ad is a dialog. Dismissing it and idling delivers "closed".
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // an expired (already shown) ad is not shown again
        adapter.showAd();
        assertEquals("[loaded, shown, closed, failed]", events.toString());
    }

    @Test
    public void adColonyWithoutFillReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdColony.configure(activity, new AdColonyAppOptions(), "app-id", "zone-1");
        // An empty zone id gets no fill, so the only callback is "failed".
        AdColony.requestInterstitial("", new AdColonyAdapter(hostView(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void adMobBannerLoadsWithTheStoredConsentAndIsClicked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Consent is stored through ConsentManager before loading. The assertion below requires
        // the same status to reach ConsentInformation as its NON_PERSONALIZED value.
        ConsentManager.getInstance(activity).setConsentStatus(activity, ConsentStatus.NON_PERSONALIZED);
        AbstractAdClientView view = hostView(activity, AdType.BANNER);
        ViewTarget banner = adMob("admob-banner").loadAd(view, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's view is put into the host view before it is clicked.
        view.addView(banner.getView());
        banner.getView().performClick();
        assertEquals(com.google.ads.consent.ConsentStatus.NON_PERSONALIZED,
                ConsentInformation.getInstance(activity).getConsentStatus());
        assertEquals("[loaded, clicked]", events.toString());
    }

    @Test
    public void adMobInterstitialAndRewardedShowAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialLoader interstitial = adMob("admob-interstitial").loadInterstitial(activity, hostView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.showAd();
        ShadowDialog.getLatestDialog().dismiss();
        // The rewarded view shares the listener, so its events continue the same list, with
        // "rewarded" between "shown" and "closed".
        RewardedTarget rewarded = adMob("admob-rewarded").loadRewarded(activity, hostView(activity, AdType.REWARDED_VIDEO));
        shadowOf(Looper.getMainLooper()).idle();
        rewarded.showAd();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, shown, closed, loaded, shown, rewarded, closed]", events.toString());
    }

    @Test
    public void adMobNativeHandsItsTextsToTheHost() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The native ad has its own ClientNativeAdListener instead of hostListener, but it still
        // records through event.
        AdClientNativeAd nativeAd = new AdClientNativeAd();
        nativeAd.setClientNativeAdListener(new ClientNativeAdListener() {
            public void onReceivedAd(AdClientNativeAd ad, boolean loaded) { event("loaded"); }
            public void onFailedToReceiveAd(AdClientNativeAd ad, String reason) { event("failed"); }
            public void onClickedAd(AdClientNativeAd ad) { event("clicked"); }
        });
        BaseNativeAdNetwork adapter = adMob("admob-native").initNativeAdWrapper(activity, nativeAd);
        adapter.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());
        // The title asset is built from the unit id: "Ad 1 of admob-native".
        assertEquals("Ad 1 of admob-native", adapter.getAsset(AssetType.TITLE_TEXT));
    }

    @Test
    public void adMobWithoutFillReportsFailureAndNeedsItsUnitId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty unit id makes the load fail, and showing with nothing loaded fails again,
        // giving "[failed, failed]".
        InterstitialLoader interstitial = adMob("").loadInterstitial(activity, hostView(activity));
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.showAd();
        assertEquals("[failed, failed]", events.toString());
        try {
            // With no PUBLISHER_ID the constructor throws JSONException; fail is reached only if
            // it does not.
            new AdMobAdNetworkAdapter(AdNetworkType.ADMOB, new JSONObject());
            fail("a missing ad unit id must throw");
        } catch (org.json.JSONException expected) {
        }
    }
}
