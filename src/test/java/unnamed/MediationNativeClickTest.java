package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

/** From the host's load call: a click on a network's native ad is reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class MediationNativeClickTest {
    private MediationServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void clickOnAnAppnextNativeAdIsReported() throws Exception {
        JSONObject config = MediationNetBInterstitialTest.networkConfig(MediationNetAInterstitialTest.APPNEXT)
                .put("uat", new JSONArray().put("native"));
        JSONObject data = new JSONObject()
                .put("settings", new JSONObject().put("v", 1).put("mcl", 1).put("msl", 1).put("mld", 30000)
                        .put("n", new JSONObject().put("AppNext", config)))
                .put("orders", new JSONObject().put("native",
                        new JSONArray().put(new JSONObject("{\"n\":\"AppNext\",\"c\":{\"p\":\"placement\"}}"))));
        File file = File.createTempFile("natives", ".json");
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        server = new MediationServer(file.getPath(), 0);
        System.setProperty("mediation.endpoint", server.url());
        Endpoints.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Mediation.init(activity, "app-key-natives");
        MediationBannerTest.await(() -> ConfigManager2.getInstance().getSettings(true, true) != null);

        final List<NativeAdData> loaded = new ArrayList<>();
        NativeAdLoader2.getInstance().load(activity, 1, new AdLoadCallback2() {
            public void onAdsLoaded(List<NativeAdData> nativeAds) { loaded.addAll(nativeAds); }
            public void onMessage(String message) { }
        });
        MediationBannerTest.await(() -> !loaded.isEmpty());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NativeAdLoader2.getInstance().registerView(container, (NativeAd2) loaded.get(0));
        container.performClick();
        MediationBannerTest.await(() -> !server.received("/click").isEmpty());
        assertEquals("AppNext", server.received("/click").get(0).getString("n"));
    }
}
