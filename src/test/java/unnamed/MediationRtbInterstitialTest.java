/*
 * Tests the RTB interstitial in two ways. One goes through the whole mediation path: init against
 * a local server, a mediated VAST video interstitial shown in its full-screen activity, a click
 * and a close. The other goes straight through an adapter whose VAST has no linear creative. A
 * shared `events` list collects listener calls from both, and the `adapter` helper wires the
 * listeners and runs the load before the test reads the list. The server records every ping and
 * report, which the tests poll for.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;

import com.adincube.sdk.AdinCubeActivity;

import org.json.JSONObject;
import standin.mediation.MediationServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationRtbInterstitialTest {
    final List<String> events = new ArrayList<>();

    /**
     * Creates the adapter from the network, routes its load results and show events into `events`
     * and starts the load. Load errors keep only the error code. It then returns once some event
     * has arrived or after about 5 s: 100 rounds of a 50 ms sleep plus a main-looper idle.
     */
    InterstitialAdapter adapter(Activity host, JSONObject config) throws Exception {
        InterstitialAdapter adapter = new RtbNetwork().createInterstitial(host);
        adapter.setConfig(config);
        adapter.setAdapterLoadListener(new AdapterLoadListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdError(NetworkAdError error) { events.add("error " + error.code); }
        });
        adapter.setListener(new InterstitialAdListener() {
            public void onAdLoaded(NetworkAdapter networkAdapter) { }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked(InterstitialAdapter a) { events.add("clicked"); }
            public void onAdShowFailed(InterstitialAdapter a, NetworkAdError adError) { events.add("show failed"); }
            public void onAdHidden(NetworkAdapter networkAdapter) { events.add("hidden"); }
        });
        adapter.load();
        // The sleep gives the loader's background thread time, and the idle runs whatever it
        // posted to the main thread; if 5 s pass with no event the list stays empty and the
        // caller's assertion fails.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter;
    }

    /** The host app's part: init against the stand-in server, then a mediated RTB video interstitial. */
    @Test
    public void rtbVideoInterstitialThroughMediationShowsAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // INTERNET and ACCESS_NETWORK_STATE are granted by hand, as the library is expected to
        // check them before going online.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        MediationServer stand = new MediationServer("stubs/standin/mediation/rtb-data.json", 0);
        try {
            System.setProperty("mediation.endpoint", stand.url());
            Endpoints.reset();
            SettingsManager.getInstance().clear(); // settings of earlier tests in this JVM
            assertTrue(Mediation.init(app, "app-key-rtb"));
            // `init` returns before the settings arrive, so nothing else may run until the
            // settings manager holds them.
            MediationTestServer.await(() -> SettingsManager.getInstance().getSettings(true, true) != null);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Mediation.Interstitial.setEventListener(MediationTestServer.recordInto(events));
            Mediation.Interstitial.init(host);
            // Waits until the mediated order has loaded an interstitial for this host.
            MediationTestServer.await(() -> Mediation.Interstitial.isReady(host));
            // The video is cached under "media_" plus the SHA-1 hash of its URL, and the media
            // player must be told about that local file. With the 15000 ms duration registered,
            // playback can run under the shadow player.
            Uri media = Uri.parse("file://" + app.getFileStreamPath("media_" + HashUtils.hash("SHA-1", stand.url() + "/media/video.mp4")).getAbsolutePath());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, media), new ShadowMediaPlayer.MediaInfo(15000, 0));

            Mediation.Interstitial.show(host);
            // `show` only starts an intent, so the full-screen activity is built from that intent
            // here.
            AdinCubeActivity screen = Robolectric.buildActivity(AdinCubeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            // Advances 6 s of playback on the main looper's clock before the click and the close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
            com.adincube.sdk.f.FullscreenAdContainer container = (com.adincube.sdk.f.FullscreenAdContainer)
                    ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            ((SurfaceView) container.getChildAt(0)).performClick();
            assertEquals("https://example.com/landing", shadowOf(screen).getNextStartedActivity().getDataString());
            // Taps 5 px in from the container's top-right corner, where the close control is
            // expected.
            MediationHtmlInterstitialTest.tap(container, container.getWidth() - 5, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(screen.isFinishing());
            assertEquals("[loaded, shown, clicked, closed]", events.toString());
            // The reports and VAST pings arrive asynchronously, so the test waits for every one of
            // them before reading the report bodies.
            MediationTestServer.await(() -> stand.received("/impression").size() == 1 && stand.received("/click").size() == 1
                    && !stand.received("/ping/skip").isEmpty() && !stand.received("/ping/click").isEmpty()
                    && !stand.received("/ping/impression").isEmpty() && !stand.received("/ping/wrapper-impression").isEmpty());
            assertEquals("RTB", stand.received("/impression").get(0).getString("n"));
            // the impression carries the ad id, as the click does
            assertEquals("rtb-video-1", stand.received("/impression").get(0).getString("i"));
            assertEquals("rtb-video-1", stand.received("/click").get(0).getString("i"));
        } finally {
            SettingsManager.getInstance().clear();
            stand.stop();
        }
    }

    @Test
    public void rtbVastWithoutLinearCreativeFailsToLoadAndPingsItsError() throws Exception {
        MediationServer stand = new MediationServer("stubs/standin/mediation/rtb-data.json", 0);
        try {
            ApplicationContextProvider.register(RuntimeEnvironment.getApplication());
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // VAST whose InLine ad has an Error URL with the [ERRORCODE] macro but no Creatives,
            // so there is no linear creative to play.
            adapter(host, new JSONObject().put("i", "r2").put("vast",
                    "<VAST version=\"3.0\"><Ad><InLine><Error>" + stand.url() + "/ping/error?c=[ERRORCODE]</Error></InLine></Ad></VAST>"));
            // The helper keeps only the error code, so the load failure shows up as
            // NO_MORE_INVENTORY and nothing else is recorded.
            assertEquals("[error NO_MORE_INVENTORY]", events.toString());
            MediationTestServer.await(() -> !stand.received("/ping/error").isEmpty());
            // The server stores the query string under "q"; the macro in the Error URL must have
            // been replaced by the code 201.
            assertEquals("c=201", stand.received("/ping/error").get(0).getString("q"));
        } finally {
            stand.stop();
        }
    }
}
