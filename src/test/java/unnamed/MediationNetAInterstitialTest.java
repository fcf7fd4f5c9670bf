package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Part A networks: configured from the server's settings, an interstitial loads, shows and closes. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetAInterstitialTest {
    static final String APPNEXT = "\"m\":true,\"a\":false,\"ct\":\"MANAGED\",\"vl\":\"SHORT\"";

    /** network name, network config keys (full, then with the key that gives no fill), placement config */
    static final String[][] NETWORKS = {
            {"AdBuddiz", "\"k\":\"publisher\"", "\"k\":\"\"", "{}"},
            {"Amazon", "\"k\":\"app-key\"", "\"k\":\"\"", "{\"f\":1}"},
            {"AerServ", "\"k\":\"1000\"", "\"k\":\"1000\"", "{\"p\":\"1000741\"}", "{\"p\":\"\"}"},
            {"AppLovin", "\"k\":\"sdk-key\",\"m\":true", "\"k\":\"\",\"m\":true", "{}"},
            {"AppNext", APPNEXT, APPNEXT, "{\"p\":\"placement\"}", "{\"p\":\"\"}"},
            {"Avocarrot", "\"k\":\"key\"", "\"k\":\"key\"", "{\"p\":\"placement\"}", "{\"p\":\"\"}"},
            {"Flurry", "\"k\":\"api-key\"", "\"k\":\"api-key\"", "{\"aui\":\"space\"}", "{\"aui\":\"\"}"},
    };

    final List<String> events = new ArrayList<>();

    static AdNetwork configured(Activity activity, String name, String keys) throws Exception {
        // the host's Mediation.Interstitial.init(activity) makes it the current activity
        ApplicationContextProvider.setCurrentContext(activity);
        return MediationNetBInterstitialTest.configured(name, keys);
    }

    InterstitialAdapter load(String name, String keys, String placement) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdapter ad = configured(activity, name, keys).createInterstitial(activity);
        ad.setConfig(new JSONObject(placement));
        ad.verifyIntegration();
        ad.setListener(new InterstitialAdListener() {
            public void onAdLoaded(AdContext2 c) { }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked(InterstitialAdapter a) { events.add("clicked"); }
            public void onAdShowFailed(InterstitialAdapter a, AdError2 e) { events.add("show failed"); }
            public void onAdHidden(AdContext2 c) { events.add("hidden"); }
        });
        ad.setErrorListener(new AdEventListener3() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdError(AdError2 error) { events.add("error " + error.code); }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void eachNetworkLoadsShowsAndCloses() throws Exception {
        for (String[] n : NETWORKS) {
            events.clear();
            InterstitialAdapter ad = load(n[0], n[1], n[3]);
            assertTrue(n[0] + events, ad.isReady());
            ad.showAd();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(n[0], dialog.isShowing());
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(n[0], "[loaded, shown, hidden]", events.toString());
            ad.destroy();
        }
    }

    @Test
    public void noFillReachesTheLoadCallback() throws Exception {
        for (String[] n : NETWORKS) {
            events.clear();
            InterstitialAdapter ad = load(n[0], n[2], n.length > 4 ? n[4] : n[3]);
            assertTrue(n[0], !ad.isReady());
            assertEquals(n[0], "[error NO_MORE_INVENTORY]", events.toString());
        }
    }
}
