/*
 * Checks the interstitial show cycle and the banner with no config written by the test. Showing
 * opens the network's ad dialog, and dismissing it reports the ad closed. Idling the main looper
 * then lets the reload finish, so a second, different dialog can be shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WaterfallShowTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        WaterfallTestSupport.freshStart();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void preloadThenShowOnResumeAndReloadAfterClose() {
        AdManager manager = InterstitialAdLoader.createInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.enabled());

        InterstitialAdLoader.showInterstitialAd(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Closed: the shown ad is cleared and the next one loaded.
        assertTrue(manager.enabled());
        InterstitialAdLoader.showInterstitialAd(activity);
        // assertNotSame shows that the second show came from the newly loaded ad and did not
        // reopen the first dialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerGoesIntoTheContainerOnce() {
        RelativeLayout container = new RelativeLayout(activity);
        // Both calls happen before any looper idle, so the second call comes while the first may
        // still be loading. The container must still end up with exactly one child.
        AdMobBannerAd.loadBannerWithFallback(activity, container);
        AdMobBannerAd.loadBannerWithFallback(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
