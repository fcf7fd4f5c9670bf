/*
 * Checks that the interstitial of each network loads, shows and closes. Each row of NETWORKS goes
 * through MediationTestServer.interstitial and must give loaded, shown and closed, and rows with a
 * no-fill config must give only error. networkConfig builds the shared settings JSON of a network,
 * which MediationNetworkOrderTest also uses. configured feeds that JSON to NetworkInitializer as
 * server settings would and fetches the network back from NetworkRegistry. load drives a single
 * adapter directly, without the server, in this order: create, set config, verify, attach both
 * listeners, load, then idle the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adincube.sdk.mediation.mediabrix.MediaBrixActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The networks of NETWORKS, from the host's calls: the server's order names each one, its interstitial loads, shows and closes. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBInterstitialTest {
    /** network name, network config keys, placement config, placement config that gets no fill */
    private static final String[][] NETWORKS = {
            {"InMobi", "\"k\":\"account\"", "{\"pi\":1234}", "{\"pi\":0}"},
            {"IronSource", "\"k\":\"app\"", "{\"p\":\"DefaultInterstitial\"}", null},
            {"Mobvista", "\"ai\":\"1\",\"k\":\"key\"", "{\"ui\":\"21\",\"ri\":\"r\"}", "{\"ui\":\"\",\"ri\":\"r\"}"},
            {"MailRu", "", "{\"si\":6481}", "{\"si\":0}"},
            {"Ogury", "\"k\":\"ogury-key\"", "{\"aui\":\"unit\"}", null},
            {"Tapjoy", "\"k\":\"sdk-key\"", "{\"p\":\"Interstitial\"}", "{\"p\":\"\"}"},
            {"UnityAds", "\"k\":\"1234\"", "{\"ii\":\"interstitial-main\"}", null},
    };

    /**
     * JUnit makes a new instance for each test, so the events recorded by load's listeners start
     * from an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * keys are added after a comma as extra members, and an empty string adds nothing, as for the
     * row with no keys. For example, "\"k\":\"app\"" ends the object with ,"mpvvi":0.5,"k":"app"}.
     */
    static JSONObject networkConfig(String keys) throws Exception {
        return new JSONObject("{\"ucp\":\"ignored\",\"to\":5,\"oto\":{},\"nnacl\":{},\"uat\":[\"interstitial\"],"
                + "\"bcp\":false,\"mnatl\":1,\"nve\":true,\"mpvvi\":0.5" + (keys.isEmpty() ? "" : "," + keys) + "}");
    }

    /** Configures the network as newer settings from the server do. */
    static AdNetwork configured(String name, String keys) throws Exception {
        // as after the host's Mediation.init
        ApplicationContextProvider.register(RuntimeEnvironment.getApplication());
        // The settings' networks object holds only this one network, keyed by its name.
        MediationSettings settings = new MediationSettings();
        settings.networks = new JSONObject().put(name, networkConfig(keys));
        // NetworkInitializer runs on the settings object just as it would for settings read from
        // the server.
        NetworkInitializer.configure(RuntimeEnvironment.getApplication(), settings);
        // The registry is looked up by the same name used as the key in settings.networks.
        AdNetwork network = NetworkRegistry.getInstance().getNetwork(name);
        // A config the network rejects fails here with the network's name as the message, rather
        // than later as a load error.
        assertTrue(name, network.isConfigured());
        return network;
    }

    @Test
    public void mediabrixShowsInItsActivity() throws Exception {
        // This network is not in NETWORKS, so it goes through load directly, and the events come
        // from the listeners attached there.
        InterstitialAdapter ad = load("MediaBrix", "\"k\":\"app\"", "{\"t\":\"zone\"}");
        assertTrue(ad.isReady());
        ad.showAd();
        // showAd only starts MediaBrixActivity through an intent, which Robolectric records
        // without launching. The test builds the activity from that intent so the ad can show
        // inside it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MediaBrixActivity> host = Robolectric.buildActivity(MediaBrixActivity.class, intent).setup();
        // Dismissing the ad's dialog, then idling, delivers the close to the listener and makes
        // the host activity finish.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.get().isFinishing());
        // loaded comes from the adapter load listener, and shown and hidden come from the ad
        // listener. The ad listener's onAdLoaded records nothing, so loaded appears only once.
        assertEquals("[loaded, shown, hidden]", events.toString());
    }

    private InterstitialAdapter load(String name, String keys, String placement) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdapter ad = configured(name, keys).createInterstitial(activity);
        ad.setConfig(new JSONObject(placement));
        // verifyIntegration runs after the placement config is set and before any listener or
        // load.
        ad.verifyIntegration();
        // The ad listener records shown, clicked, show failed and hidden into the shared events
        // list.
        ad.setListener(new InterstitialAdListener() {
            public void onAdLoaded(NetworkAdapter c) { }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked(InterstitialAdapter a) { events.add("clicked"); }
            public void onAdShowFailed(InterstitialAdapter a, NetworkAdError e) { events.add("show failed"); }
            public void onAdHidden(NetworkAdapter c) { events.add("hidden"); }
        });
        ad.setAdapterLoadListener(new AdapterLoadListener() {
            public void onAdLoaded() { events.add("loaded"); }
            // A failed load is recorded with its code, so the compared string shows which error
            // occurred.
            public void onAdError(NetworkAdError error) { events.add("error " + error.code); }
        });
        ad.load();
        // Idling runs the load callbacks posted to the main looper, so the caller can check
        // isReady as soon as load returns.
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void eachNetworkLoadsShowsAndClosesFromTheEntry() throws Exception {
        for (String[] n : NETWORKS) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(n[0], "[loaded, shown, closed]",
                    MediationTestServer.interstitial(activity, n[0], n[1], n[2]).toString());
        }
    }

    @Test
    public void noFillReachesTheHost() throws Exception {
        for (String[] n : NETWORKS) {
            // Rows with a null no-fill config have no placement that gets no fill, so they are
            // skipped.
            if (n[3] == null) continue;
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(n[0], "[error]", MediationTestServer.interstitial(activity, n[0], n[1], n[3]).toString());
        }
    }
}
