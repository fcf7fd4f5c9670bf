/*
 * Checks the rules of NetworkOrderLoader. Each loader runs over fake Ad adapters, one Network
 * entry per mode, with a real countdown timer and a one-second network timeout. runFor advances
 * wall time and the main looper's clock together, so both the timer and the posted load callbacks
 * fire. states reads each entry's status in order. The last test goes through the host and the
 * stub server instead. There, Tapjoy with an empty key times out and InMobi shows, while the test
 * checks the order, impression and report requests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

/** The network order's rules: one load at a time here, a silent network times out, a liar is dropped. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetworkOrderTest {

    /** A network's ad that answers as told: "silent" never, "liar" loaded but never ready, else loaded. */
    static final class Ad implements NetworkAdapter {
        /**
         * The mode is compared as a string: "silent" posts no load, "ready" is the only mode
         * isReady accepts, and any other mode, such as "liar", loads but is never ready.
         */
        final String mode;
        /**
         * Set by the loader before it calls load; load reads it only inside the posted callback.
         */
        AdapterLoadListener listener;
        /**
         * Recorded so the liar test can see that the loader destroyed the dropped adapter.
         */
        boolean destroyed;

        Ad(String mode) { this.mode = mode; }
        public void verifyIntegration() { }
        public void handleEvent(AdEvent event) { }
        public void setConfig(JSONObject adUnitJson) { }
        public void setAdapterLoadListener(AdapterLoadListener listener) { this.listener = listener; }
        public boolean supportsPluginVersion(int pluginVersion) { return true; }
        /**
         * The callback is posted to the main looper rather than called inline, so the load
         * finishes only when the looper is idled, as an SDK's callback would arrive later.
         */
        public void load() { if (!mode.equals("silent")) new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded()); }
        public boolean isReady() { return mode.equals("ready"); }
        public void destroy() { destroyed = true; }
        public AdUnitConfig getConfig() { return null; }
        public AdNetwork getNetwork() { return null; }
    }

    private NetworkOrderLoader loader(NetworkOrder response, String... modes) throws Exception {
        // the loader's timer ticks as on a device
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        // adType is set on the shared response object that the test's states call also reads.
        response.adType = AdFormat.INTERSTITIAL;
        for (String mode : modes) {
            Network n = new Network();
            n.name = mode;
            n.adapter = new Ad(mode);
            // "\"to\":1" is added to the shared network config, giving each fake network the
            // one-second timeout that the tests count on. The anonymous subclass supplies the mode
            // as the network's name.
            n.networkConfig = new AdNetworkConfig(MediationNetBInterstitialTest.networkConfig("\"to\":1")) {
                protected String getNetworkName() { return mode; }
            };
            response.entries.add(n);
        }
        NetworkOrderLoader loader = new NetworkOrderLoader(response, new NetworkOrderLoaderTimerAndroid(AdFormat.INTERSTITIAL, null),
                null, null, NetworkOrderLoadingConflictManager.getInstance(), 1, 1, 60000);
        // After start, only the first entry is LOADING and the rest are WAITING, as the first test
        // asserts.
        loader.start();
        return loader;
    }

    /** Lets the loader's timer tick (on the looper's clock) while the wall clock passes too. */
    private static void runFor(int seconds) throws InterruptedException {
        // Two 500 ms steps per second: the sleep lets real time pass for the real timer, and
        // idleFor moves the looper's clock by the same amount. For example, runFor(3) makes six
        // steps, 3 s on both clocks.
        for (int i = 0; i < seconds * 2; i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private String states(NetworkOrderLoader loader, NetworkOrder response) {
        StringBuilder s = new StringBuilder();
        // Entries are listed in response order as name=status; trim drops the trailing space.
        for (Network n : response.entries) s.append(n.name).append('=').append(loader.getState(n).getStatus()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void aSilentNetworkTimesOutAndTheNextOneLoads() throws Exception {
        NetworkOrder response = new NetworkOrder();
        NetworkOrderLoader loader = loader(response, "silent", "ready");
        // One load at a time: the second entry waits while the first loads.
        assertEquals("silent=LOADING ready=WAITING", states(loader, response));
        // the network config's timeout "to" is 1 s
        runFor(3);
        // After 3 s against a 1 s timeout, the silent entry is marked TIMEOUT and the next one is
        // LOADED.
        assertEquals("silent=TIMEOUT ready=LOADED", states(loader, response));
        assertTrue(loader.isFinished() && loader.hasAvailableAd());
    }

    @Test
    public void aNetworkLoadedButNeverReadyIsALiarAndIsDropped() throws Exception {
        NetworkOrder response = new NetworkOrder();
        NetworkOrderLoader loader = loader(response, "liar", "ready");
        // a load reported but not ready is checked again after 3 s
        runFor(5);
        // After 5 s the liar is marked LIAR, and the order moves on to the ready entry.
        assertEquals("liar=LIAR ready=LOADED", states(loader, response));
        // The loader itself destroyed the liar's adapter, read back through the order's first
        // entry.
        assertTrue(((Ad) response.entries.get(0).adapter).destroyed);
        assertTrue(loader.hasAvailableAd());
    }

    @Test
    public void aLoaderStoppedBeforeItsTimerStartedLeavesNoTimerTicking() throws Exception {
        NetworkOrder response = new NetworkOrder();
        NetworkOrderLoader loader = loader(response, "silent");
        // stopped before the timer's start, posted to the main looper, has run
        loader.unregister();
        shadowOf(Looper.getMainLooper()).idle();
        // loaderTimer is read directly: after unregister and an idle that runs the posted start,
        // no timer is left running.
        assertFalse(loader.loaderTimer.isRunning());
    }

    /**
     * From the host's calls: Tapjoy with an empty key never connects, the loader's timeout moves on
     * to InMobi. The host asks isReady while the order's response is on its way: one order only,
     * and no timer of a discarded loader loads its ads.
     */
    @Test
    public void aSilentNetworkFromTheHostsCallsTimesOutOnceAndTheNextOneShows() throws Exception {
        // The real countdown timer also drives the loaders the host creates.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        // The settings list both networks with "to":1, and the interstitial order names Tapjoy
        // first with an empty key, then InMobi.
        MediationServer server = MediationTestServer.startWith(new JSONObject()
                .put("settings", new JSONObject("{\"v\":1,\"msi\":0,\"icd\":0,\"dto\":8000,\"mcl\":1,\"msl\":1,\"mld\":30000}")
                        .put("n", new JSONObject().put("Tapjoy", MediationNetBInterstitialTest.networkConfig("\"k\":\"\",\"to\":1"))
                                .put("InMobi", MediationNetBInterstitialTest.networkConfig("\"k\":\"account\",\"to\":1"))))
                .put("orders", new JSONObject().put("interstitial", new JSONArray(
                        "[{\"n\":\"Tapjoy\",\"c\":{\"p\":\"Interstitial\"}},{\"n\":\"InMobi\",\"c\":{\"pi\":1234}}]"))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        Mediation.Interstitial.setEventListener(MediationTestServer.recordInto(events));
        MediationTestServer.init(activity, "app-key");
        // Idling runs the work posted by init before the interstitial is initialised.
        shadowOf(Looper.getMainLooper()).idle();
        Mediation.Interstitial.init(activity);
        // awaitPosted holds until exactly one request has reached /no.
        MediationTestServer.awaitPosted(() -> server.received("/no").size() == 1);
        // Asked while the order's response is still on its way; the single /no request checked at
        // the end shows this started no second order.
        Mediation.Interstitial.isReady(activity);
        Mediation.Interstitial.show(activity);
        // Waits for both the host's shown event and the impression request, which may arrive in
        // either order.
        MediationTestServer.await(() -> events.contains("shown") && !server.received("/impression").isEmpty());
        // The impression names InMobi, so Tapjoy, which never connects, was passed over after its
        // timeout.
        assertEquals("InMobi", server.received("/impression").get(0).getString("n"));
        ShadowDialog.getLatestDialog().dismiss();
        // the next load, and the timers of the loader shown from
        runFor(3);
        // The last loaded is the next load after the close; no timer of a discarded loader added
        // another load.
        assertEquals("[loaded, shown, closed, loaded]", events.toString());
        // Still only one request on /no after the close and the next load.
        assertEquals(1, server.received("/no").size());
        // Every report sent must have e equal to "fill"; no report at all also passes.
        for (JSONObject report : server.received("/report")) assertEquals("fill", report.getString("e"));
        server.stop();
    }
}
