/*
 * Tests the interstitial flow against a local server whose order is DoubleClick then AdMob. setUp
 * starts the server, registers the event recorder, inits the library and the interstitial, and
 * waits until an ad is ready. Every test therefore begins with one loaded ad. The tests cover the
 * cached network order, a show reported through DoubleClick, a show called before a new load ends,
 * and every network failing. tearDown clears the settings and removes this test's listener, since
 * each setUp adds one more to the manager's list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationInterstitialTest {
    private MediationServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Kept in a field so tearDown can remove exactly this instance from the manager.
     */
    private final InterstitialEventListener listener = new InterstitialEventListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdShown() { events.add("shown"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onError(String message) { events.add("error"); }
    };

    @Before
    public void setUp() throws Exception {
        server = MediationTestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Mediation.Interstitial.setEventListener(listener);
        assertTrue(Mediation.init(activity, "app-key-2"));
        Mediation.Interstitial.init(activity);
        MediationTestServer.await(() -> Mediation.Interstitial.isReady(activity));
    }

    @After
    public void tearDown() {
        SettingsManager.getInstance().clear();
        InterstitialEventListenerManager.getInstance().listeners.remove(listener);
        server.stop();
    }

    @Test
    public void networkOrderIsCachedAndLoadedInOrder() throws Exception {
        // Forces a fresh request even though an ad is ready; the wait needs both the order request
        // and readiness again.
        Mediation.Interstitial.getManager().requestAd(null, true);
        MediationTestServer.await(() -> !server.received("/no").isEmpty() && Mediation.Interstitial.isReady(activity));
        assertEquals("interstitial", server.received("/no").get(0).getString("at"));
        // The served order is cached in a file for the interstitial format; loading it back lists
        // the networks in load order.
        NetworkOrder cached = new FileResponseCache(AdFormat.INTERSTITIAL).load(null);
        assertEquals("[DoubleClick, AdMob]", cached.toString());
        assertTrue(events.contains("loaded"));
    }

    @Test
    public void interstitialIsShownThroughDoubleClickAndReported() throws Exception {
        Mediation.Interstitial.show(activity);
        // Checked without waiting, because the ad from setUp is ready and the shown event arrives
        // during the show call.
        assertTrue(events.contains("shown"));
        MediationTestServer.await(() -> !server.received("/impression").isEmpty());
        assertEquals("DoubleClick", server.received("/impression").get(0).getString("n"));
        // The ad shows as a dialog; dismissing it ends the ad and fires closed.
        ShadowDialog.getLatestDialog().dismiss();
        MediationTestServer.await(() -> events.contains("closed"));
    }

    @Test
    public void showBeforeLoadIsDeferredUntilLoaded() throws Exception {
        Mediation.Interstitial.getManager().requestAd(null, true);
        Mediation.Interstitial.show(activity);
        // The request started above has not finished yet, so show has to wait for it and shown is
        // still absent here.
        assertFalse(events.contains("shown"));
        MediationTestServer.await(() -> events.contains("shown"));
        ShadowDialog.getLatestDialog().dismiss();
        MediationTestServer.await(() -> events.contains("closed"));
    }

    @Test
    public void noFillFromEveryNetworkReachesTheHostAsAnError() throws Exception {
        File data = File.createTempFile("mediation", ".json");
        // Copies the default data with the interstitial order cut to DoubleClick with an empty ad
        // unit id, so every network in the order fails to fill.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/mediation/server-data.json")), "UTF-8"));
        json.getJSONObject("orders").put("interstitial", new JSONArray("[{\"n\": \"DoubleClick\", \"c\": {\"aui\": \"\"}}]"));
        Files.write(data.toPath(), json.toString().getBytes("UTF-8"));
        // A second server on a free port serves the edited data; the server from setUp stays up
        // and is stopped in tearDown.
        MediationServer noFill = new MediationServer(data.getPath(), 0);
        try {
            System.setProperty("mediation.endpoint", noFill.url());
            // reset makes the new endpoint property take effect before the request.
            Endpoints.reset();
            Mediation.Interstitial.getManager().requestAd(null, true);
            MediationTestServer.await(() -> events.contains("error"));
            // After the failed load no ad is ready, even though one was ready after setUp.
            assertFalse(Mediation.Interstitial.isReady(activity));
        } finally {
            // Stopped in finally so a timed-out wait still releases this server.
            noFill.stop();
        }
    }
}
