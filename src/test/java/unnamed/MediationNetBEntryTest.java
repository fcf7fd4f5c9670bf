/*
 * Starts the stub mediation server from networks-b.json and initialises the host with its app key.
 * It then sets the interstitial event listener, inits the interstitial and waits until isReady
 * holds. After that it shows the ad, dismisses the dialog and checks the order of the recorded
 * events and the server's requests. The server is kept in a field so that tearDown stops it after
 * each test, even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.mediation.MediationServer;

/** From the host's calls: the server's order names IronSource (no fill) then Tapjoy, which is shown. */
@RunWith(RobolectricTestRunner.class)
public class MediationNetBEntryTest {
    private MediationServer server;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNextNetworkInTheOrderIsShownWhenTheFirstHasNoFill() throws Exception {
        server = MediationTestServer.start("stubs/standin/mediation/networks-b.json");
        MediationTestServer.init(RuntimeEnvironment.getApplication(), "app-key-b");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is set before Interstitial.init, so the events of the first load are
        // recorded in events.
        Mediation.Interstitial.setEventListener(MediationTestServer.recordInto(events));
        Mediation.Interstitial.init(activity);
        MediationTestServer.await(() -> Mediation.Interstitial.isReady(activity));

        Mediation.Interstitial.show(activity);
        // Idling the main looper runs the work posted by show, so the dialog exists before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        // A second idle delivers the close that the dismissal posts, before the events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = events.indexOf("shown");
        // The first loaded must come before the first shown, and the last closed after it. If
        // shown or closed is missing, the indexOf value of -1 makes this fail.
        assertTrue(events.indexOf("loaded") < shown && events.lastIndexOf("closed") > shown);
        assertTrue(server.received("/no").size() >= 1);
    }
}
