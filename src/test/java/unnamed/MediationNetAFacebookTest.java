/*
 * Drives Facebook through the host's public calls (Mediation.Interstitial, BannerView and
 * NativeAdCoordinator) against a server loaded from a JSON data file whose orders name Facebook
 * for each format. Each test must call start first: it starts the server, builds the activity and
 * initialises with the app key, and tearDown relies on server having been set. Listener callbacks
 * go into events. The tests then check the order of events and what the server received at /click,
 * /impression and /report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adincube.sdk.BannerView;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.mediation.MediationServer;

/** Facebook from the host's calls: the server's orders name it for each format. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetAFacebookTest {
    /**
     * This is a relative path, so it resolves against the working directory, both in start and
     * where noFillReachesTheHost reads it with Paths.get.
     */
    static final String DATA = "stubs/standin/mediation/facebook-data.json";
    private MediationServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    private void start(String dataFile) throws Exception {
        server = MediationTestServer.start(dataFile);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationTestServer.init(activity, "app-key-facebook");
    }

    @After
    public void tearDown() {
        // Empties SettingsManager so that a test does not see settings left by an earlier one.
        SettingsManager.getInstance().clear();
        server.stop();
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        start(DATA);
        // The listener is set before init so that the events of the first load are recorded.
        Mediation.Interstitial.setEventListener(MediationTestServer.recordInto(events));
        Mediation.Interstitial.init(activity);
        // Showing before the ad is ready would find nothing to show, so the test polls isReady
        // first.
        MediationTestServer.await(() -> Mediation.Interstitial.isReady(activity));
        Mediation.Interstitial.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = events.indexOf("shown");
        // Only relative order is checked: "loaded" before the first "shown", and the last "closed"
        // after it. If "shown" is missing, shown is -1 and the first comparison fails.
        assertTrue(events.toString(), events.indexOf("loaded") < shown && events.lastIndexOf("closed") > shown);
    }

    private BannerView loadBanner(String dataFile) throws Exception {
        start(dataFile);
        BannerView banner = new BannerView(activity, AdBannerSize.BANNER_320x50);
        banner.setEventListener(new BannerEventListener() {
            public void onBannerLoaded(BannerView v) { events.add("loaded"); }
            public void onBannerFailed(BannerView v, String error) { events.add("failed " + error); }
            public void onBannerShown(BannerView v) { events.add("shown"); }
            public void onBannerShowFailed(BannerView v, String error) { events.add("show failed " + error); }
            public void onBannerClicked(BannerView v) { events.add("clicked"); }
        });
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.load();
        // Waits until the banner gains a child or any event arrives. A no-fill load adds no child
        // but records "show failed", so either outcome ends the wait.
        MediationTestServer.await(() -> banner.getChildCount() > 0 || !events.isEmpty());
        return banner;
    }

    @Test
    public void bannerShowsAndReportsClicks() throws Exception {
        BannerView banner = loadBanner(DATA);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(Arrays.asList("loaded", "shown"), events);
        // The test waits for both the listener's "clicked" and the server's /click, since they
        // arrive separately.
        banner.getChildAt(0).performClick();
        MediationTestServer.await(() -> events.contains("clicked") && !server.received("/click").isEmpty());
        assertEquals("Facebook", server.received("/click").get(0).getString("n"));
    }

    @Test
    public void noFillReachesTheHost() throws Exception {
        // Copies the shared data with the first banner order's placement "p" set to "". The copy
        // goes to a temp file that is deleted when the JVM exits, and the shared file stays
        // unchanged.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8"));
        data.getJSONObject("orders").getJSONArray("banner").getJSONObject(0).getJSONObject("c").put("p", "");
        File file = File.createTempFile("facebook-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        BannerView banner = loadBanner(file.getPath());
        // The single event is the show failure with this message, with no "loaded" or "failed"
        // before it.
        assertEquals(Arrays.asList("show failed No network could show an ad."), events);
        assertEquals(0, banner.getChildCount());
        // the SDK's no fill, converted, in the order's loading status
        MediationTestServer.await(() -> server.received("/report").toString().contains("\"st\""));
        // Only reports that carry "st" are checked, and each must map Facebook to
        // NO_MORE_INVENTORY.
        for (JSONObject report : server.received("/report")) {
            if (report.has("st")) assertEquals("NO_MORE_INVENTORY", report.getJSONObject("st").getString("Facebook"));
        }
    }

    @Test
    public void nativeBannerAdsLoadWithTheServersTitleModeShowAndAreDismissed() throws Exception {
        start(DATA);
        final List<NativeAdData> loaded = new ArrayList<>();
        NativeAdCoordinator.getInstance().load(activity, 2, new NativeAdsCallback() {
            public void onAdsLoaded(List<NativeAdData> nativeAds) { loaded.addAll(nativeAds); }
            public void onMessage(String message) { events.add(message); }
        });
        MediationTestServer.await(() -> !loaded.isEmpty() || !events.isEmpty());
        // Compared with an empty list rather than tested with isEmpty, so a failure prints any
        // messages that came back.
        assertEquals(new ArrayList<String>(), events);
        assertEquals(2, loaded.size());
        MediatedNativeAd ad = (MediatedNativeAd) loaded.get(0);
        // "ntm": "AN-H" (advertiser name and headline), "nb": the SDK's native banner ads
        assertEquals("Advertiser of fb-native - Headline of fb-native", ad.getTitle());
        // The ad field holds the SDK's own object, a NativeBannerAd in this order.
        assertTrue(ad.ad instanceof NativeBannerAd);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Robolectric leaves the app's window hidden until told it is shown
        ReflectionHelpers.callInstanceMethod(container.getRootView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        NativeAdCoordinator.getInstance().registerView(container, ad);
        MediationTestServer.await(() -> !server.received("/impression").isEmpty());
        assertEquals("Facebook", server.received("/impression").get(0).getString("n"));
        // Every loaded ad is dismissed, including the one never registered to a view.
        for (NativeAdData each : loaded) NativeAdCoordinator.getInstance().dismiss(each);
        assertTrue(ad.destroyed);
    }
}
