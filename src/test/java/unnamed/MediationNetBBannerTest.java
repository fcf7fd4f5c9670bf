package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Part B banners: InMobi and myTarget load into a view whose clicks reach the banner listener. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBBannerTest {
    /** network name, network config keys, placement config, placement config that gets no ad */
    private static final String[][] NETWORKS = {
            {"InMobi", "\"k\":\"account\"", "{\"pi\":1234}", "{\"pi\":0}"},
            {"MailRu", "", "{\"si\":6481}", "{\"si\":0}"},
    };

    private final List<String> events = new ArrayList<>();

    private BannerAdapter load(String name, String keys, String placement) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BannerAdapter banner = MediationNetBInterstitialTest.configured(name, keys)
                .createBanner(context, AdBannerSize.BANNER_320x50, false);
        banner.setConfig(new JSONObject(placement));
        banner.verifyIntegration();
        banner.setListener((adapter, count) -> events.add("click"));
        banner.setErrorListener(new AdEventListener3() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdError(AdError2 error) { events.add("error " + error.code); }
        });
        banner.load();
        shadowOf(Looper.getMainLooper()).idle();
        return banner;
    }

    @Test
    public void eachNetworkLoadsABannerThatTakesClicks() throws Exception {
        for (String[] n : NETWORKS) {
            events.clear();
            BannerAdapter banner = load(n[0], n[1], n[2]);
            assertTrue(n[0], banner.isReady());
            assertEquals(n[0], (int) (50 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density),
                    banner.getSize().height);
            banner.getView().performClick();
            assertEquals(n[0], "[loaded, click]", events.toString());
            banner.destroy();
        }
    }

    @Test
    public void noAdReachesTheLoadCallback() throws Exception {
        for (String[] n : NETWORKS) {
            events.clear();
            BannerAdapter banner = load(n[0], n[1], n[3]);
            assertTrue(n[0], !banner.isReady());
            assertTrue(n[0] + events, events.size() == 1 && events.get(0).startsWith("error NO_"));
        }
    }
}
