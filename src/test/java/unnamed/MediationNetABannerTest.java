/*
 * Runs each row of NETWORKS through MediationTestServer.banner, which returns the events that the
 * host's BannerView reported, and compares them with the row's expected list. A second pass uses
 * the row's no-fill placement config and expects only "[failed]", skipping rows whose no-fill
 * column is null. A fresh activity per row keeps the networks apart within one test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The networks of NETWORKS, from the host's BannerView: the server's order names each one, its banner shows and reports clicks. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetABannerTest {
    /** network name, network config keys, placement config, placement config that gets no fill, events */
    static final String[][] NETWORKS = {
            // Amazon's SDK tells no clicks
            {"Amazon", "\"k\":\"app-key\"", "{}", null, "[loaded, shown]"},
            {"AerServ", "\"k\":\"1000\"", "{\"p\":\"1000741\"}", "{\"p\":\"\"}", "[loaded, shown, clicked]"},
            {"AppLovin", "\"k\":\"sdk-key\",\"m\":true", "{}", null, "[loaded, shown, clicked]"},
            {"AppNext", MediationNetAInterstitialTest.APPNEXT, "{\"p\":\"placement\"}", "{\"p\":\"\"}", "[loaded, shown, clicked]"},
            {"Avocarrot", "\"k\":\"key\"", "{\"p\":\"placement\"}", "{\"p\":\"\"}", "[loaded, shown, clicked]"},
            {"Flurry", "\"k\":\"api-key\"", "{\"aui\":\"space\"}", "{\"aui\":\"\"}", "[loaded, shown, clicked]"},
    };

    @Test
    public void eachNetworkShowsItsBannerAndReportsClicksFromTheEntry() throws Exception {
        for (String[] n : NETWORKS) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The network name is the assertion message, so a failure names its row. Column 4
            // holds the expected events, such as "[loaded, shown, clicked]".
            assertEquals(n[0], n[4], MediationTestServer.banner(activity, n[0], n[1], n[2]).toString());
        }
    }

    @Test
    public void noFillReachesTheHost() throws Exception {
        for (String[] n : NETWORKS) {
            // Amazon and AppLovin have null here because they have no placement config that gives
            // no fill.
            if (n[3] == null) continue;
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Same network keys as the first pass with the no-fill placement, such as Flurry's
            // {"aui":""}.
            assertEquals(n[0], "[failed]", MediationTestServer.banner(activity, n[0], n[1], n[3]).toString());
        }
    }
}
