/*
 * For each NETWORKS row, MediationTestServer.natives loads native ads, asking for two, and returns
 * what was delivered. The test checks the count and the first title, calls the adapter's onClick
 * directly, dismisses every ad and requires the first to be destroyed. The no-fill test expects an
 * empty list for rows that have a no-fill placement config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The networks of NETWORKS, from the host's native load: the server's order names each one, its ads load with their data and take clicks. */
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

    @Test
    public void eachNetworkLoadsItsAdsFromTheEntryAndTakesClicks() throws Exception {
        for (String[] n : NETWORKS) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Flurry's natives load only within the session an activity of the host app runs
            if (n[0].equals("Flurry")) FlurryAgent.onStartSession(activity);
            List<NativeAdData> ads = MediationTestServer.natives(activity, n[0], n[1], n[2]);
            // Column 5 is the expected count as a string; Avocarrot and Flurry deliver 1 of the 2
            // asked.
            assertEquals(n[0], Integer.parseInt(n[5]), ads.size());
            MediatedNativeAd first = (MediatedNativeAd) ads.get(0);
            // Titles come from the config, for example "sdk-key 1" from AppLovin's key and
            // "placement 1" from AppNext's placement.
            assertEquals(n[0], n[4], first.getTitle());
            // The click goes straight through the adapter, with no view involved.
            first.adapter.onClick(activity, first);
            // Every ad is dismissed, not only the clicked one, so none stays alive into the next
            // row.
            for (NativeAdData ad : ads) NativeAdCoordinator.getInstance().dismiss(ad);
            assertTrue(n[0], first.destroyed);
        }
    }

    @Test
    public void noFillReachesTheHost() throws Exception {
        for (String[] n : NETWORKS) {
            // AppLovin has no no-fill form and is skipped.
            if (n[3] == null) continue;
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(n[0], MediationTestServer.natives(activity, n[0], n[1], n[3]).isEmpty());
        }
    }
}
