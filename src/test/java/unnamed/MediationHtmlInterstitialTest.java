/*
 * Drives the full-screen HTML ad activity directly, with no server. An RtbAd with an inline page
 * and a 2000 ms close delay goes through AdinCubeActivity.start, and the activity is built from
 * the recorded intent. The test calls the WebView client's callbacks by hand, since Robolectric's
 * WebView runs no page. It advances the main looper's clock to pass the impression and close
 * delays. The listener records each event as a string so the final list checks their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.adincube.sdk.AdinCubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationHtmlInterstitialTest {
    final List<String> events = new ArrayList<>();

    /**
     * Each callback appends one string; onShown adds its complete flag, so "shown true" means the
     * impression was counted as complete.
     */
    AdinCubeActivity.Listener recorder() {
        return new AdinCubeActivity.Listener() {
            public void onShown(RtbAd ad, Boolean complete) { events.add("shown " + complete); }
            public void onClick(RtbAd ad) { events.add("click"); }
            public void onClosed(RtbAd ad) { events.add("closed"); }
            public void onError(RtbAd ad, Throwable error) { events.add("error"); }
        };
    }

    /**
     * Sends a down and an up at the same point and time with nothing between them, the least the
     * container needs to see a tap.
     */
    static void tap(com.adincube.sdk.f.FullscreenAdContainer c, int x, int y) {
        long t = SystemClock.uptimeMillis();
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void htmlAdShowsCountsClicksAndClosesAfterItsDelay() {
        Application app = RuntimeEnvironment.getApplication();
        RtbAd ad = new RtbAd();
        ad.id = "h1";
        ad.html = "<html><body><a href='http://example.com/land'>Go</a></body></html>";
        ad.width = 320;
        ad.height = 480;
        RtbDisplaySettings config = new RtbDisplaySettings();
        config.closeDelay = 2000L;
        // The format goes in as its ordinal; under Robolectric, start only records the activity
        // intent.
        AdinCubeActivity.start(app, AdFormat.INTERSTITIAL.ordinal(), ad, config, recorder());
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AdinCubeActivity> controller = Robolectric.buildActivity(AdinCubeActivity.class, intent).setup();
        AdinCubeActivity activity = controller.get();
        com.adincube.sdk.f.FullscreenAdContainer container = (com.adincube.sdk.f.FullscreenAdContainer)
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) container.getChildAt(0);
        // The page is loaded as data with a base URL, so the link is looked for in the last loaded
        // data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("example.com/land"));

        // The page and its resources load; 500 ms after resume the impression counts.
        shadowOf(web).getWebViewClient().onPageStarted(web, "about:blank", null);
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        // 600 ms passes the 500 ms impression delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("[shown true]", events.toString());

        // Closing waits for the delay: back does nothing yet.
        assertFalse(container.closeButton.isEnabled());
        // Back while the close delay runs must not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // A link in the page is a click: reported and opened.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/land");
        assertEquals("click", events.get(1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/land", opened.getDataString());

        // With 2600 ms gone in all, the 2000 ms close delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(container.closeButton.isEnabled());
        // Taps 5 pixels in from the top-right corner; the assertions after it show that this point
        // closes the ad.
        tap(container, container.getWidth() - 5, 5);
        // The close is not immediate; 400 ms lets the posted finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
        assertEquals("[shown true, click, closed]", events.toString());
    }
}
