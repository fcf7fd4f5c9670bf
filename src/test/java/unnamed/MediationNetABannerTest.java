package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Part A networks: configured from the server's settings, a banner loads, shows its view and reports clicks. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetABannerTest {
    /** network name, network config keys, placement config, placement config that gets no fill, events */
    static final String[][] NETWORKS = {
            // Amazon's SDK tells no clicks
            {"Amazon", "\"k\":\"app-key\"", "{}", null, "[loaded]"},
            {"AerServ", "\"k\":\"1000\"", "{\"p\":\"1000741\"}", "{\"p\":\"\"}", "[loaded, clicked]"},
            {"AppLovin", "\"k\":\"sdk-key\",\"m\":true", "{}", null, "[loaded, clicked]"},
            {"AppNext", MediationNetAInterstitialTest.APPNEXT, "{\"p\":\"placement\"}", "{\"p\":\"\"}", "[loaded, clicked]"},
            {"Avocarrot", "\"k\":\"key\"", "{\"p\":\"placement\"}", "{\"p\":\"\"}", "[loaded, clicked]"},
            {"Flurry", "\"k\":\"api-key\"", "{\"aui\":\"space\"}", "{\"aui\":\"\"}", "[loaded, clicked]"},
    };

    private final List<String> events = new ArrayList<>();

    private BannerAdapter load(String name, String keys, String placement) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdapter ad = MediationNetAInterstitialTest.configured(activity, name, keys)
                .createBanner(activity, AdBannerSize.BANNER_320x50, false);
        ad.setConfig(new JSONObject(placement));
        ad.setListener((adapter, count) -> events.add("clicked"));
        ad.setErrorListener(new AdEventListener3() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdError(AdError2 error) { events.add("error " + error.code); }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    /** The view the network's SDK renders the ad into (or its first child). */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    @Test
    public void eachNetworkLoadsShowsAndReportsClicks() throws Exception {
        for (String[] n : NETWORKS) {
            events.clear();
            BannerAdapter ad = load(n[0], n[1], n[2]);
            assertTrue(n[0] + events, ad.isReady());
            View view = ad.getView();
            shadowOf(Looper.getMainLooper()).idle();
            if (clickable(view).hasOnClickListeners()) clickable(view).performClick();
            assertEquals(n[0], n[4], events.toString());
            ad.destroy();
        }
    }

    @Test
    public void noFillReachesTheLoadCallback() throws Exception {
        for (String[] n : NETWORKS) {
            if (n[3] == null) continue;
            events.clear();
            BannerAdapter ad = load(n[0], n[1], n[3]);
            assertTrue(n[0], !ad.isReady());
            assertEquals(n[0], "[error NO_MORE_INVENTORY]", events.toString());
        }
    }
}
