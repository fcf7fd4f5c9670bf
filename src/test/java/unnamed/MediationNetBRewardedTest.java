/*
 * Checks the rewarded flow end to end. rewarded starts a stub server whose rewarded order names
 * only Unity Ads with the given placement. It inits the host, records every callback as a string,
 * inits Rewarded and waits for the first event. Then it shows the ad and, if it was ready,
 * dismisses the dialog and waits for five events. The finally block clears SettingsManager and
 * stops the server, so the test's second call starts from its own server and settings. events is
 * one list shared by both calls, so the test clears it in between.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

/** A Unity Ads rewarded video from the host's calls: its availability, open, reward and close reach the host's callback. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBRewardedTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void unityAdsRewardReachesTheHostCallback() throws Exception {
        // an empty placement id: not available, and show shows nothing
        assertEquals("[available false]", rewarded("{\"ii\":\"\"}").toString());
        // No dialog exists at all: the show of an unavailable ad opened nothing.
        assertNull(ShadowDialog.getLatestDialog());
        // Without this, the second call's list would start with the first call's "available
        // false".
        events.clear();
        // once closed, the next video loads
        assertEquals("[available true, opened, rewarded UnityAds/rewarded-main, closed, available true]", rewarded("{\"ii\":\"rewarded-main\"}").toString());
    }

    /** Settings with Unity Ads and a rewarded order naming this placement: the host loads and shows; the host's events. */
    private List<String> rewarded(String placement) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationServer server = MediationTestServer.startOrder("UnityAds", "\"k\":\"1234\"", "rewarded", placement);
        try {
            MediationTestServer.init(activity, "app-key");
            Mediation.Rewarded.setEventListener(new RewardedAdCallback() {
                // The rewarded event carries the network and placement id, so
                // "UnityAds/rewarded-main" ties the reward to the placement in the order.
                public void onAdRewarded(RewardPlacement placement) { events.add("rewarded " + placement.network + "/" + placement.placementId); }
                public void onAdClicked(RewardPlacement placement) { events.add("clicked"); }
                public void onAdShowFailed(RewardedAdError adError) { events.add("show failed"); }
                public void onRewardedVideoAdClosed() { events.add("closed"); }
                public void onRewardedVideoAdOpened() { events.add("opened"); }
                public void onAvailabilityChanged(boolean available) { events.add("available " + available); }
            });
            Mediation.Rewarded.init(activity);
            // The first event is the availability report, so isReady is read only after the load
            // has settled one way or the other.
            MediationTestServer.await(() -> !events.isEmpty());
            // Read before show, so the branch below follows what was true when show ran.
            boolean ready = Mediation.Rewarded.isReady(activity);
            Mediation.Rewarded.show(activity);
            shadowOf(Looper.getMainLooper()).idle();
            // Only a ready ad opens a dialog; when nothing was shown, getLatestDialog is null, as
            // the first call asserts.
            if (ready) {
                ShadowDialog.getLatestDialog().dismiss();
                // Five events are expected: available true, opened, rewarded, closed and the
                // second available true, which marks the next load.
                MediationTestServer.await(() -> events.size() == 5);
            }
            return events;
        } finally {
            // Clearing the settings lets the next call's init pick up the next server's order
            // instead of the one just used.
            SettingsManager.getInstance().clear();
            server.stop();
        }
    }
}
