/*
 * Tests the mediated banner against a local mediation server seeded with banner and native orders.
 * It covers the listener events a shown banner produces, click and impression reports carrying the
 * banner size, and the timed refresh. It also covers a DoubleClick banner and the screens' AdMob
 * banner falling back to the mediated BannerView. setUp gives each test a fresh activity and
 * server. tearDown clears the library's settings singleton and stops the server, so the next init
 * fetches settings again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.adincube.sdk.BannerView;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationBannerTest {
    private MediationServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    /** The stand-in server with banner and native orders; the library's settings start empty. */
    static MediationServer startServer(Activity activity) throws Exception {
        MediationServer server = MediationTestServer.start("stubs/standin/mediation/banner-native-data.json");
        MediationTestServer.init(activity, "app-key-banner");
        return server;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = MediationTestServer.start("stubs/standin/mediation/banner-native-data.json");
    }

    @After
    public void tearDown() {
        SettingsManager.getInstance().clear();
        server.stop();
    }

    @Test
    public void bannerShowsTheFirstReadyNetworkCountsClicksAndRefreshes() throws Exception {
        // Init runs per test rather than in setUp, so the fallback test can go through its own
        // application start.
        MediationTestServer.init(activity, "app-key-banner");
        BannerView banner = new BannerView(activity, AdBannerSize.BANNER_320x50);
        banner.setEventListener(new BannerEventListener() {
            public void onBannerLoaded(BannerView v) { events.add("loaded"); }
            public void onBannerFailed(BannerView v, String error) { events.add("failed " + error); }
            public void onBannerShown(BannerView v) { events.add("shown"); }
            public void onBannerShowFailed(BannerView v, String error) { events.add("show failed " + error); }
            public void onBannerClicked(BannerView v) { events.add("clicked"); }
        });
        // measured before its ad has loaded: no show failure, the load shows the ad
        activity.setContentView(banner);
        // Runs the pending layout so the banner already has a size when load is called.
        shadowOf(Looper.getMainLooper()).idle();
        banner.load();

        // shown once loaded, visible and measured
        MediationTestServer.await(() -> banner.getChildCount() > 0);
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals("standin-admob-banner", adView.getAdUnitId());
        // Exactly these two events in this order: no failure and no show failure was reported
        // around the load.
        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertTrue(banner.getMeasuredWidth() > 0);

        adView.performClick();
        // The click event fires at once, but its report reaches the server asynchronously, so both
        // are awaited.
        MediationTestServer.await(() -> events.contains("clicked") && !server.received("/click").isEmpty());
        // Field n carries the network that served the clicked ad.
        assertEquals("AdMob", server.received("/click").get(0).getString("n"));
        // the banner's size in its reports, as in the RTB banner's
        assertEquals(BannerSizeKey.BANNER_320x50.value, server.received("/click").get(0).getString("ast"));
        assertEquals(BannerSizeKey.BANNER_320x50.value, server.received("/impression").get(0).getString("ast"));

        // the ad unit's refresh time ("f": 30 s) brings the next banner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Waits for a different child, since the old AdView stays in place until the refreshed one
        // replaces it.
        MediationTestServer.await(() -> banner.getChildCount() > 0 && banner.getChildAt(0) != adView);
        assertNotSame(adView, banner.getChildAt(0));
    }

    @Test
    public void doubleClickBannerReportsClicks() throws Exception {
        // The helper's returned events are compared through their toString, so both the set and
        // the order of events matter.
        assertEquals("[loaded, shown, clicked]",
                MediationTestServer.banner(activity, "DoubleClick", "\"dff\":false,\"cdt\":false", "{\"aui\":\"dfp-banner\"}").toString());
    }

    @Test
    public void screensBannerFallsBackToTheMediatedBannerWhenAdMobFails() throws Exception {
        // the app's own start (MainApplication inits the library), with the server up and the
        // manifest's permissions granted as at install
        WaterfallTestSupport.freshStart();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        // The screens' own AdView is added to the container first, so child 0 is that view right
        // after this call.
        AdMobBannerAd.loadBannerWithFallback(activity, container);
        // an ad unit with no fill for the screens' own AdMob banner
        ((AdView) container.getChildAt(0)).setAdUnitId("");
        MediationTestServer.await(() -> container.getChildAt(0) instanceof BannerView
                && ((BannerView) container.getChildAt(0)).getChildCount() > 0);
        BannerView banner = (BannerView) container.getChildAt(0);
        // Only one child: the AdView that got no fill is replaced by the BannerView, not kept
        // beside it.
        assertEquals(1, container.getChildCount());
        assertEquals("standin-admob-banner", ((AdView) banner.getChildAt(0)).getAdUnitId());
    }
}
