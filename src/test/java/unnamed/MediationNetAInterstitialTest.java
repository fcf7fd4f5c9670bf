/*
 * For each NETWORKS row, MediationTestServer.interstitial runs the host's interstitial flow and
 * returns the events. The full keys must give [loaded, shown, closed] and the no-fill inputs must
 * give [error]. Rows have four or five columns; the fifth, where present, is a placement config
 * that gives no fill, for networks whose keys alone do not cause it. APPNEXT and configured are
 * also used by other test classes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The networks of NETWORKS, from the host's calls: the server's order names each one, its interstitial loads, shows and closes. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetAInterstitialTest {
    /**
     * Shared AppNext network config. It fills both key columns of its row because AppNext's no
     * fill comes from its placement.
     */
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

    /**
     * Sets the current context as the host's init would, then delegates to
     * MediationNetBInterstitialTest.configured.
     */
    static AdNetwork configured(Activity activity, String name, String keys) throws Exception {
        // the host's Mediation.Interstitial.init(activity) makes it the current activity
        ApplicationContextProvider.setCurrentContext(activity);
        return MediationNetBInterstitialTest.configured(name, keys);
    }

    @Test
    public void eachNetworkLoadsShowsAndClosesFromTheEntry() throws Exception {
        for (String[] n : NETWORKS) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(n[0], "[loaded, shown, closed]",
                    MediationTestServer.interstitial(activity, n[0], n[1], n[3]).toString());
        }
    }

    @Test
    public void noFillReachesTheHost() throws Exception {
        for (String[] n : NETWORKS) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Chooses the no-fill inputs: the keys from column 2 with the fifth column if present,
            // else column 3. For example, AerServ pairs "k":"1000" with {"p":""}, and AdBuddiz
            // pairs "k":"" with {}.
            assertEquals(n[0], "[error]",
                    MediationTestServer.interstitial(activity, n[0], n[2], n.length > 4 ? n[4] : n[3]).toString());
        }
    }
}
