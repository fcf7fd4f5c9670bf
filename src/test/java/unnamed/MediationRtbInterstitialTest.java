package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;

import com.adincube.sdk.AdinCubeActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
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
public class MediationRtbInterstitialTest {
    HttpServer server;
    String base;
    final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    final List<String> events = new ArrayList<>();

    void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(exchange.getRequestMethod() + " " + path + (exchange.getRequestURI().getQuery() == null ? "" : "?" + exchange.getRequestURI().getQuery()));
            byte[] body = path.equals("/inline.xml")
                    ? ("<VAST version=\"3.0\"><Ad id=\"a1\"><InLine><Impression>" + base + "/imp</Impression><Creatives><Creative>"
                    + "<Linear><Duration>00:00:10</Duration><VideoClicks><ClickThrough>http://example.com/land</ClickThrough>"
                    + "<ClickTracking>" + base + "/clk</ClickTracking></VideoClicks><MediaFiles><MediaFile delivery=\"progressive\""
                    + " type=\"video/mp4\" width=\"320\" height=\"480\">" + base + "/v.mp4</MediaFile></MediaFiles></Linear>"
                    + "</Creative></Creatives></InLine></Ad></VAST>").getBytes("UTF-8")
                    : "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("mediation.endpoint", base);
        Endpoints.reset();
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
        System.clearProperty("mediation.endpoint");
        Endpoints.reset();
    }

    void waitFor(String... entries) throws InterruptedException {
        for (int i = 0; i < 100 && !hits.containsAll(java.util.Arrays.asList(entries)); i++) Thread.sleep(50);
        assertTrue(hits.toString(), hits.containsAll(java.util.Arrays.asList(entries)));
    }

    InterstitialAdapter adapter(Activity host, JSONObject config) throws Exception {
        InterstitialAdapter adapter = new RtbNetwork().createInterstitial(host);
        adapter.setConfig(config);
        adapter.setErrorListener(new AdEventListener3() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdError(AdError2 error) { events.add("error " + error.code); }
        });
        adapter.setListener(new InterstitialAdListener() {
            public void onAdLoaded(AdContext2 adContext) { }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked(InterstitialAdapter a) { events.add("clicked"); }
            public void onAdShowFailed(InterstitialAdapter a, AdError2 adError) { events.add("show failed"); }
            public void onAdHidden(AdContext2 adContext) { events.add("hidden"); }
        });
        adapter.load();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adapter;
    }

    @Test
    public void rtbVideoInterstitialLoadsShowsAndReportsImpressionAndClick() throws Exception {
        serve();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextProvider.register(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdapter adapter = adapter(host, new JSONObject().put("i", "r1").put("vast", base + "/inline.xml"));
        assertEquals("[loaded]", events.toString());
        assertTrue(adapter.isReady());
        Uri local = Uri.parse("file://" + app.getFileStreamPath("media_" + HashUtils.hash("SHA-1", base + "/v.mp4")).getAbsolutePath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, local), new ShadowMediaPlayer.MediaInfo(10000, 0));

        adapter.showAd();
        AdinCubeActivity screen = Robolectric.buildActivity(AdinCubeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        com.adincube.sdk.f.a container = (com.adincube.sdk.f.a)
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((SurfaceView) container.getChildAt(0)).performClick();
        assertEquals("http://example.com/land", shadowOf(screen).getNextStartedActivity().getDataString());
        MediationHtmlInterstitialTest.tap(container, container.getWidth() - 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("[loaded, shown, clicked, hidden]", events.toString());
        waitFor("GET /v.mp4", "GET /imp", "GET /clk", "POST /impression", "POST /click");
    }

    @Test
    public void rtbVastWithoutLinearCreativeFailsToLoadAndPingsItsError() throws Exception {
        serve();
        ApplicationContextProvider.register(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdapter adapter = adapter(host, new JSONObject().put("i", "r2").put("vast",
                "<VAST version=\"3.0\"><Ad><InLine><Error>" + base + "/err?c=[ERRORCODE]</Error></InLine></Ad></VAST>"));
        assertEquals("[error NO_MORE_INVENTORY]", events.toString());
        waitFor("GET /err?c=201");
    }
}
