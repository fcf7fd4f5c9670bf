package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationInterstitialTest {
    private MediationServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private final AdEventListener2 listener = new AdEventListener2() {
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
        InterstitialEventListenerManager.getInstance().listeners.remove(listener);
        server.stop();
    }

    @Test
    public void networkOrderIsCachedAndLoadedInOrder() throws Exception {
        AdResponse2 cached = new PrefsResponseCache(AdFormat.INTERSTITIAL).load(null);
        assertEquals("[DoubleClick, AdMob]", cached.toString());
        assertTrue(events.contains("loaded"));
    }

    @Test
    public void interstitialIsShownThroughDoubleClickAndReported() throws Exception {
        Mediation.Interstitial.show(activity);
        assertTrue(events.contains("shown"));
        MediationTestServer.await(() -> !server.received("/impression").isEmpty());
        assertEquals("DoubleClick", server.received("/impression").get(0).getString("n"));
        ShadowDialog.getLatestDialog().dismiss();
        MediationTestServer.await(() -> events.contains("closed"));
    }
}
