/*
 * Walks through what a host app does: set an interstitial listener, init with its key, init the
 * interstitial, then call show. Each event and the serving network are printed. Show is called
 * before any ad is ready, so shown comes only once loading ends. Dismissing the dialog closes the
 * ad. With no tearDown, the settings are cleared and the server stopped at the end.
 */
package unnamed;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

/** A host app's part: init with its key, then request and show a mediated interstitial. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    @Test
    public void run() throws Exception {
        MediationServer server = MediationTestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // The listener is set before init so events from the first load are recorded.
        Mediation.Interstitial.setEventListener(new InterstitialEventListener() {
            public void onAdLoaded() { log("loaded"); }
            public void onAdShown() { log("shown"); }
            public void onAdClosed() { log("closed"); }
            public void onAdClicked() { log("clicked"); }
            public void onError(String message) { log("error: " + message); }

            private void log(String event) {
                events.add(event);
                System.out.println("interstitial " + event);
            }
        });

        Mediation.init(activity, "example-app-key");
        Mediation.Interstitial.init(activity);
        Mediation.Interstitial.show(activity);
        MediationTestServer.await(() -> events.contains("shown") && !server.received("/impression").isEmpty());
        // n in the first impression report names the network that served the ad.
        System.out.println("shown through " + server.received("/impression").get(0).getString("n"));

        ShadowDialog.getLatestDialog().dismiss();
        // closed, then the next interstitial loads
        MediationTestServer.await(() -> events.size() == 4);
        SettingsManager.getInstance().clear();
        server.stop();
    }
}
