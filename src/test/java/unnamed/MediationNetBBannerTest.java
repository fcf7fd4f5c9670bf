/*
 * Runs each row of NETWORKS through MediationTestServer.banner, each time on a new Robolectric
 * activity, and compares the host's recorded events as a list string. The filling placement config
 * must give loaded, shown and clicked in that order. The no-ad config must give only failed. The
 * row's network name is the assertion message, so a failure names the network.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Banners, from the host's BannerView: InMobi and myTarget show a banner whose clicks reach the host. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBBannerTest {
    /** network name, network config keys, placement config, placement config that gets no ad */
    private static final String[][] NETWORKS = {
            {"InMobi", "\"k\":\"account\"", "{\"pi\":1234}", "{\"pi\":0}"},
            {"MailRu", "", "{\"si\":6481}", "{\"si\":0}"},
    };

    @Test
    public void eachNetworkShowsABannerThatTakesClicksFromTheEntry() throws Exception {
        for (String[] n : NETWORKS) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // n[2] is the placement config that fills, so the three host events must arrive in
            // exactly this order and nothing else may be recorded.
            assertEquals(n[0], "[loaded, shown, clicked]", MediationTestServer.banner(activity, n[0], n[1], n[2]).toString());
        }
    }

    @Test
    public void noAdReachesTheHost() throws Exception {
        for (String[] n : NETWORKS) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Every row here has a no-ad config in n[3], so no row is skipped as in the
            // interstitial test, and the host must see a single failed event.
            assertEquals(n[0], "[failed]", MediationTestServer.banner(activity, n[0], n[1], n[3]).toString());
        }
    }
}
