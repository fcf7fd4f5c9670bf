/*
 * Checks that a native ad loaded through NativeAdCoordinator reports its click to the mediation
 * server under the network's name. The test starts a server whose native order names AppNext and
 * initialises with an app key. It then waits until the callback has delivered at least one ad,
 * binds that ad to a container, clicks the container and waits for a /click request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

/** From the host's load call: a click on a network's native ad is reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class MediationNativeClickTest {
    private MediationServer server;

    /**
     * Runs after each test, including a failing one, so the server started by the test is always
     * stopped.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clickOnAnAppnextNativeAdIsReported() throws Exception {
        server = MediationTestServer.startOrder("AppNext", MediationNetAInterstitialTest.APPNEXT, "native", "{\"p\":\"placement\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationTestServer.init(activity, "app-key-natives");

        final List<NativeAdData> loaded = new ArrayList<>();
        // Asks for one ad. Delivery comes through the callback rather than as a return value, so
        // the list is filled later and the await below polls it.
        NativeAdCoordinator.getInstance().load(activity, 1, new NativeAdsCallback() {
            public void onAdsLoaded(List<NativeAdData> nativeAds) { loaded.addAll(nativeAds); }
            public void onMessage(String message) { }
        });
        MediationTestServer.await(() -> !loaded.isEmpty());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // registerView takes a MediatedNativeAd, so the delivered NativeAdData is cast; the cast
        // throws if the coordinator hands back another kind of ad.
        NativeAdCoordinator.getInstance().registerView(container, (MediatedNativeAd) loaded.get(0));
        container.performClick();
        MediationTestServer.await(() -> !server.received("/click").isEmpty());
        // The report's "n" field carries the network name, which matches the name the order was
        // started with.
        assertEquals("AppNext", server.received("/click").get(0).getString("n"));
    }
}
