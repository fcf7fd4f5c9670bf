/*
 * Serves a VAST wrapper and its inline response from an embedded HTTP server, then plays the
 * resulting video in the full-screen activity. `base` starts the server and records every
 * requested path in `hits`. The loader follows the wrapper to the inline document and picks and
 * caches one media file. The test then advances the looper clock through playback, mutes, skips
 * and checks which tracking URLs were and were not requested.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.adincube.sdk.AdinCubeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationVideoInterstitialTest {
    /**
     * Created by `base` and stopped after each test by `stop`; it stays null if a test never calls
     * `base`.
     */
    HttpServer server;
    /**
     * Synchronized because the HTTP server's handler adds paths from its own thread while the test
     * reads the list.
     */
    final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    final List<String> events = new ArrayList<>();

    String base() throws Exception {
        // Port 0 lets the system pick a free port, and all URLs in the served XML are built from
        // the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String b = "http://127.0.0.1:" + server.getAddress().getPort();
        // Every request, whether document, tracking ping or media, lands in this one handler and
        // is recorded before it is answered.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(path);
            byte[] body;
            // The wrapper points to the inline document and carries its own impression and start
            // tracking, which must fire as well as the inline ones.
            if (path.equals("/wrapper.xml")) {
                body = ("<VAST version=\"3.0\"><Ad id=\"w\"><Wrapper><VASTAdTagURI>" + b + "/inline.xml</VASTAdTagURI>"
                        + "<Impression>" + b + "/wimp</Impression><Creatives><Creative><Linear><TrackingEvents>"
                        + "<Tracking event=\"start\">" + b + "/wstart</Tracking></TrackingEvents></Linear></Creative></Creatives>"
                        + "</Wrapper></Ad></VAST>").getBytes("UTF-8");
            } else if (path.equals("/inline.xml")) {
                // The inline document holds two ads. The first has sequence 1 and only an
                // impression, and its /pod must never be requested. The second is a 15 s linear ad
                // with a 5 s skip offset, trackings, a click-through and three MP4 files: one
                // streaming at 640x360 and two progressive, at 4000x3000 and 320x480.
                body = ("<VAST version=\"3.0\"><Ad id=\"a\" sequence=\"1\"><InLine><Impression>" + b + "/pod</Impression></InLine></Ad>"
                        + "<Ad id=\"a1\"><InLine><Error>" + b + "/err?c=[ERRORCODE]</Error><Impression>" + b + "/imp</Impression>"
                        + "<Creatives><Creative><Linear skipoffset=\"00:00:05\"><Duration>00:00:15.000</Duration><TrackingEvents>"
                        + "<Tracking event=\"start\">" + b + "/start</Tracking><Tracking event=\"firstQuartile\">" + b + "/q1</Tracking>"
                        + "<Tracking event=\"midpoint\">" + b + "/mid</Tracking><Tracking event=\"complete\">" + b + "/done</Tracking>"
                        + "<Tracking event=\"mute\">" + b + "/mute</Tracking><Tracking event=\"skip\">" + b + "/skip</Tracking>"
                        + "<Tracking event=\"progress\" offset=\"00:00:10\">" + b + "/p10</Tracking></TrackingEvents>"
                        + "<VideoClicks><ClickThrough>http://example.com/land</ClickThrough></VideoClicks><MediaFiles>"
                        + "<MediaFile delivery=\"streaming\" type=\"video/mp4\" width=\"640\" height=\"360\">" + b + "/s.mp4</MediaFile>"
                        + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"4000\" height=\"3000\">" + b + "/big.mp4</MediaFile>"
                        + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"320\" height=\"480\">" + b + "/v.mp4</MediaFile>"
                        + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>").getBytes("UTF-8");
            } else {
                // Any other path, the video included, gets this fixed short body, so the media
                // download completes.
                body = new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'};
            }
            // The exact body length is sent as Content-Length, so each response is complete once
            // the bytes are written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return b;
    }

    @After
    public void stop() {
        // A zero delay stops the server at once, so the port is free for the next test.
        if (server != null) server.stop(0);
    }

    void waitForHits(String... paths) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, and returns quietly on timeout; the assertion that
        // follows reports the paths actually seen.
        for (int i = 0; i < 100 && !hits.containsAll(java.util.Arrays.asList(paths)); i++) Thread.sleep(50);
    }

    @Test
    public void vastVideoFollowsWrapperPlaysAndSendsItsPings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextProvider.register(app);
        RtbAd ad = new RtbAd();
        ad.id = "v1";
        // Fetches the wrapper, follows it to the inline ad and returns the chosen media asset
        // after caching it.
        AdAsset asset = VastLoader.load(app, ad, base() + "/wrapper.xml");
        // Of the three files, the 320x480 progressive one is expected, not the streaming one or
        // the 4000x3000 one.
        assertTrue(asset.getUrl().endsWith("/v.mp4"));
        assertTrue(asset.isCached());
        // The shadow media player needs info for the cached file's local URI; 15000 ms matches the
        // ad's Duration.
        Uri local = Uri.parse("file://" + app.getFileStreamPath(MediaFileUtils.getLocalFileName(asset)).getAbsolutePath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, local), new ShadowMediaPlayer.MediaInfo(15000, 0));

        AdinCubeActivity.start(app, 0, ad, new RtbDisplaySettings(), new AdinCubeActivity.Listener() {
            public void onShown(RtbAd a, Boolean complete) { events.add("shown"); }
            public void onClick(RtbAd a) { events.add("click"); }
            public void onClosed(RtbAd a) { events.add("closed"); }
            public void onError(RtbAd a, Throwable error) { events.add("error"); }
        });
        // `start` only fires an intent, which is read back and used to build the activity.
        AdinCubeActivity activity = Robolectric.buildActivity(AdinCubeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        com.adincube.sdk.f.FullscreenAdContainer container = (com.adincube.sdk.f.FullscreenAdContainer)
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[shown]", events.toString());
        assertFalse(container.closeButton.isEnabled()); // not skippable before 5 s

        // Advancing 8 s passes the 5 s skip offset, the first quartile at 3.75 s and the midpoint
        // at 7.5 s. It stays short of the 10 s progress point and the 15 s end, which is why /p10
        // and /done must stay unrequested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertTrue(container.closeButton.isEnabled());
        ((android.view.ViewGroup) container.getChildAt(1)).getChildAt(0).performClick(); // mute
        // Taps 5 px in from the top-right corner, where the now-enabled close button sits; closing
        // before the end must send the skip ping.
        MediationHtmlInterstitialTest.tap(container, container.getWidth() - 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
        assertEquals("[shown, closed]", events.toString());

        // The pings are sent on other threads, so the checks wait for the expected set before
        // asserting.
        waitForHits("/wimp", "/imp", "/wstart", "/start", "/q1", "/mid", "/mute", "/skip");
        assertTrue(hits.toString(), hits.containsAll(java.util.Arrays.asList(
                "/wimp", "/imp", "/wstart", "/start", "/q1", "/mid", "/mute", "/skip")));
        assertFalse(hits.contains("/p10"));
        assertFalse(hits.contains("/done"));
        assertFalse(hits.contains("/pod"));
    }
}
