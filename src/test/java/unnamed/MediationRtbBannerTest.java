/*
 * Drives the RTB banner adapter directly against a local mediation server and checks that it loads
 * its HTML markup, sizes itself to 320x50 dp and reports a click. Loading goes through `setConfig`
 * and `load`, with the load listener writing into `events`. The view is then attached to an
 * activity so its web view renders the markup. A simulated link tap must fire the click listener,
 * open the link in an activity and send one /impression and one /click to the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.adincube.sdk.view.BannerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationRtbBannerTest {
    /**
     * Written by both listeners; the final check expects exactly the load event followed by the
     * click event, in that order.
     */
    final List<String> events = new ArrayList<>();

    @Test
    public void rtbBannerLoadsShowsItsMarkupAndReportsImpressionAndClick() throws Exception {
        MediationServer stand = new MediationServer("stubs/standin/mediation/rtb-data.json", 0);
        try {
            // The library takes its endpoint from this system property, and `Endpoints.reset`
            // follows so the value set here is the one used.
            System.setProperty("mediation.endpoint", stand.url());
            Endpoints.reset();
            ApplicationContextProvider.register(RuntimeEnvironment.getApplication());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BannerAdapter banner = new RtbNetwork().createBanner(activity, AdBannerSize.BANNER_320x50, false);
            // "i" is the ad id that must come back in the /impression body, and "html" is the
            // markup the banner's web view must load.
            banner.setConfig(new JSONObject().put("i", "rb1").put("html", "<a href='https://example.com/b'>Banner</a>"));
            banner.setAdapterLoadListener(new AdapterLoadListener() {
                public void onAdLoaded() { events.add("loaded"); }
                public void onAdError(NetworkAdError error) { events.add("error " + error); }
            });
            banner.setListener((adapter, appRequired) -> events.add("clicked"));
            banner.load();
            // Any first event ends the wait, whether a load or an error; the later `isReady` and
            // event-order checks tell the two apart.
            MediationTestServer.await(() -> !events.isEmpty());
            assertTrue(banner.isReady());
            // The banner height must equal 50 converted from dp by the activity's resources, not
            // the raw number 50.
            assertEquals(DpSize.fromResources(activity, 320, 50).height, banner.getSize().height);

            BannerView view = (BannerView) banner.getView();
            activity.setContentView(view);
            // Runs the main looper so the attached view lays out and its web view receives the
            // markup before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            WebView web = (WebView) view.getChildAt(0);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("example.com/b"));
            // Calls the web view client as a tap on the link would, which is what must produce the
            // "clicked" event and the started activity.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/b");
            assertEquals("[loaded, clicked]", events.toString());
            assertEquals("https://example.com/b", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
            // The pings travel over HTTP on other threads, so the server is polled until exactly
            // one of each has arrived.
            MediationTestServer.await(() -> stand.received("/impression").size() == 1 && stand.received("/click").size() == 1);
            assertEquals("RTB", stand.received("/click").get(0).getString("n"));
            assertEquals("rb1", stand.received("/impression").get(0).getString("i"));
        } finally {
            stand.stop();
        }
    }
}
