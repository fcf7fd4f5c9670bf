package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README example: does the AdClient (Epom) host's part for the AdClient-layer adapters, which
 * that host SDK (not served) loads: it makes the host's ad view with its listener, creates the
 * network adapter as the host would, has the network load and shows the ad, and prints the events.
 * Networks exercised: AdColony.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationNetAAdClientTest {
    private final List<String> events = new ArrayList<>();

    private AdClientInterstitial hostView(Activity activity) {
        AdClientInterstitial view = new AdClientInterstitial(activity);
        view.setClientListener(new ClientAdListener() {
            public void onReceivedAd(AbstractAdClientView v) { event("loaded"); }
            public void onFailedToReceiveAd(AbstractAdClientView v) { event("failed"); }
            public void onShowAdScreen(AbstractAdClientView v) { event("shown"); }
            public void onClosedAd(AbstractAdClientView v) { event("closed"); }
            public void onClickedAd(AbstractAdClientView v) { event("clicked"); }
        });
        return view;
    }

    private void event(String name) {
        System.out.println("AdColony (AdClient layer): " + name);
        events.add(name);
    }

    @Test
    public void adColonyLoadsShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdColony.configure(activity, new AdColonyAppOptions(), "app-id", "zone-1");
        AdColonyAdapter adapter = new AdColonyAdapter(hostView(activity));
        AdColony.requestInterstitial("zone-1", adapter);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showAd();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // an expired (already shown) ad is not shown again
        adapter.showAd();
        assertEquals("[loaded, shown, closed, failed]", events.toString());
    }

    @Test
    public void adColonyWithoutFillReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdColony.configure(activity, new AdColonyAppOptions(), "app-id", "zone-1");
        AdColony.requestInterstitial("", new AdColonyAdapter(hostView(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", events.toString());
    }
}
