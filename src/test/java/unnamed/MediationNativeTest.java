/*
 * Exercises the whole native-ad path against the server from MediationBannerTest.startServer. It
 * loads two ads and checks their texts and downloaded icon, binds images to ImageViews through the
 * coordinator, waits for the impression report once the ad's container is visible, and dismisses
 * the ads. setUp builds an activity and starts the server, and tearDown clears SettingsManager and
 * stops it, so each test begins without stored settings. The single test runs these stages in
 * order, because each stage uses the ads and views from the one before.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adincube.sdk.l.VisibilityTrackingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationNativeTest {
    private MediationServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = MediationBannerTest.startServer(activity);
    }

    @After
    public void tearDown() {
        SettingsManager.getInstance().clear();
        server.stop();
    }

    @Test
    public void nativeAdsLoadWithTheirIconsAndCountAnImpressionWhileShown() throws Exception {
        final List<NativeAdData> loaded = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        NativeAdCoordinator loader = NativeAdCoordinator.getInstance();
        // Two ads are asked for. onMessage receives any error text, so the await below ends on
        // either outcome, and the next two assertions tell success from failure.
        loader.load(activity, 2, new NativeAdsCallback() {
            @Override
            public void onAdsLoaded(List<NativeAdData> nativeAds) {
                loaded.addAll(nativeAds);
            }

            @Override
            public void onMessage(String message) {
                messages.add(message);
            }
        });
        MediationTestServer.await(() -> !loaded.isEmpty() || !messages.isEmpty());
        assertTrue(messages.isEmpty());
        assertEquals(2, loaded.size());
        MediatedNativeAd ad = (MediatedNativeAd) loaded.get(0);
        // The expected texts embed the ad unit, which is the server's URL plus
        // "/standin-admob-native". The first ad's title is therefore "Ad 1 of " followed by that
        // whole URL.
        String unit = server.url() + "/standin-admob-native";
        assertEquals("Ad 1 of " + unit, ad.getTitle());
        assertEquals("Text of ad 1 of " + unit, ad.getDescription());
        assertEquals("Open", ad.getCallToAction());
        // the icon was downloaded before delivery: its size is the image's
        assertEquals(Integer.valueOf(8), ad.getIcon().getWidth());

        ImageView icon = new ImageView(activity);
        loader.setImageBitmap(icon, ad.getIcon());
        // setImageBitmap finishes asynchronously, so the test polls shows until the view holds a
        // bitmap.
        MediationTestServer.await(() -> shows(icon));

        // views waiting on one image: a collected one before a live one, and one of two rebound to
        // another, cached, image; the others still get their bitmap
        MediatedNativeAd.MediatedNativeImage other = new MediatedNativeAd.MediatedNativeImage(NativeAdData.NativeImage.ImageType.ICON);
        other.url = server.url() + "/other.png";
        ImageView first = new ImageView(activity), second = new ImageView(activity);
        // Binding other to second first gets that image cached, so rebinding first to it later is
        // served from the cache.
        loader.setImageBitmap(second, other);
        MediationTestServer.await(() -> shows(second));
        // The new ImageView is held only weakly, so it can be garbage-collected while its request
        // for the icon is still pending.
        WeakReference<ImageView> gone = new WeakReference<>(new ImageView(activity));
        loader.setImageBitmap(gone.get(), ad.getIcon());
        loader.setImageBitmap(first, ad.getIcon());
        // System.gc is only a request, so it is retried up to 20 times and the loop stops as soon
        // as the reference clears. The assertion then requires that the view was collected, and
        // first must still receive its bitmap.
        for (int i = 0; i < 20 && gone.get() != null; i++) System.gc();
        assertNull(gone.get());
        MediationTestServer.await(() -> shows(first));
        // first and second both wait on the icon again, then first is rebound to other. The await
        // needs both views to end up showing a bitmap.
        loader.setImageBitmap(first, ad.getIcon());
        loader.setImageBitmap(second, ad.getIcon());
        loader.setImageBitmap(first, other);
        MediationTestServer.await(() -> shows(first) && shows(second));

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Robolectric leaves the app's window hidden until told it is shown
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(container.getRootView().getParent(), "dispatchAppVisibility",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Registering the ad puts a VisibilityTrackingView into the container; the dismiss check
        // below requires that it be removed again.
        loader.registerView(container, ad);
        MediationTestServer.await(() -> !server.received("/impression").isEmpty());
        assertEquals("AdMob", server.received("/impression").get(0).getString("n"));

        // dismiss marks the ad destroyed and takes its tracking view out of the container. The
        // second ad was never registered to a view and is dismissed too.
        loader.dismiss(ad);
        assertTrue(ad.destroyed);
        assertNull(ViewUtils.findChild(container, VisibilityTrackingView.class));
        loader.dismiss(loaded.get(1));
        assertTrue(((MediatedNativeAd) loaded.get(1)).destroyed);
    }

    /**
     * Returns true only when the drawable is a BitmapDrawable that has a bitmap; any other
     * drawable, or none, counts as not shown yet.
     */
    private static boolean shows(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
    }
}
