package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Part A networks: configured from the server's settings, native ads load with their data and take clicks. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetANativeTest {
    /** network name, network config keys, placement config, its no-fill form, first ad's title, ads loaded (2 asked) */
    static final String[][] NETWORKS = {
            {"AppLovin", "\"k\":\"sdk-key\",\"m\":true", "{}", null, "sdk-key 1", "2"},
            {"AppNext", MediationNetAInterstitialTest.APPNEXT, "{\"p\":\"placement\"}", "{\"p\":\"\"}", "placement 1", "2"},
            // one ad per load
            {"Avocarrot", "\"k\":\"key\"", "{\"p\":\"placement\"}", "{\"p\":\"\"}", "placement", "1"},
            {"Flurry", "\"k\":\"api-key\"", "{\"aui\":\"space\"}", "{\"aui\":\"\"}", "space", "1"},
    };

    private final List<String> events = new ArrayList<>();

    private AdAdapterInterface load(Activity activity, String[] n, String placement) throws Exception {
        AdAdapterInterface ad = (AdAdapterInterface) MediationNetAInterstitialTest.configured(activity, n[0], n[1])
                .createNativeAd(activity);
        ad.setConfig(new JSONObject(placement));
        ad.setAdType(2);
        ad.setErrorListener(new AdEventListener3() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdError(AdError2 error) { events.add("error " + error.code); }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void eachNetworkLoadsItsAdsAndTakesClicks() throws Exception {
        for (String[] n : NETWORKS) {
            events.clear();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdAdapterInterface ad = load(activity, n, n[2]);
            assertEquals(n[0], "[loaded]", events.toString());
            assertEquals(n[0], Integer.parseInt(n[5]), ad.getAds().size());
            NativeAd2 first = ad.getAds().get(0);
            assertEquals(n[0], n[4], first.getTitle());
            ad.onClick(activity, first);
            if (ad.isImpressionPending()) ad.sendImpression(first);
            ad.destroy();
            assertEquals(n[0], 0, ad.getAds().size());
        }
    }

    @Test
    public void noFillReachesTheLoadCallback() throws Exception {
        for (String[] n : NETWORKS) {
            if (n[3] == null) continue;
            events.clear();
            AdAdapterInterface ad = load(Robolectric.buildActivity(Activity.class).setup().get(), n, n[3]);
            assertEquals(n[0], "[error NO_MORE_INVENTORY]", events.toString());
            assertEquals(n[0], 0, ad.getAds().size());
        }
    }
}
