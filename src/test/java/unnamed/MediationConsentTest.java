/*
 * Checks that the user's consent reaches outgoing reports and the networks. reportUnder starts a
 * server whose settings carry a consent status and id, inits the library, and waits for the
 * consent record holder to show that status. It then files an error report and finds it on the
 * server by its code. The vendor test swaps in an external consent provider and watches the value
 * committed to MetaData. tearDown restores the default provider and clears the settings, since
 * both are singletons shared by every test in the JVM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.unity3d.ads.metadata.MetaData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationConsentTest {
    private MediationServer server;

    @After
    public void tearDown() {
        SettingsManager.getInstance().clear();
        ConsentCoordinator.getInstance().setProvider(new DefaultConsentProvider());
        server.stop();
    }

    /** Inits against settings that carry the user's consent, then sends an error report. */
    private JSONObject reportUnder(String consent) throws Exception {
        SettingsManager.getInstance().clear(); // settings of an earlier test
        server = MediationTestServer.start(new JSONObject().put("cs", consent).put("si", "consent-7"));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Mediation.init(app, "app-key-c"));
        // fromValue maps the string to the status the holder holds once the settings are applied;
        // reporting earlier would send the previous status.
        MediationTestServer.await(() -> ConsentRecordHolder.getInstance().getRequestParams().status == UserConsentStatus.fromValue(consent));
        ErrorReportingHelper.reportErrorMessage("MediationConsentTest", new IllegalStateException("x"));
        return awaitErrorReport(server, "MediationConsentTest");
    }

    /** The error report of this code the server got (other tests' ads may report too). */
    static JSONObject awaitErrorReport(MediationServer server, String code) throws Exception {
        // A one-element array lets the lambda store its match, since locals captured by a lambda
        // must be effectively final.
        JSONObject[] found = new JSONObject[1];
        MediationTestServer.await(() -> {
            for (JSONObject r : server.received("/report")) {
                // Reports with other codes are skipped; scanning goes on, so the last matching
                // report is the one kept.
                if (code.equals(r.optString("ec"))) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void serverConsentReachesTheReports() throws Exception {
        JSONObject report = reportUnder("ACCEPTED");
        assertEquals("ACCEPTED", report.getString("c"));
        assertEquals("consent-7", report.getString("cn"));
        assertTrue(report.getJSONObject("d").has("l"));
    }

    @Test
    public void hostVendorChoiceReachesTheNetwork() throws Exception {
        server = MediationTestServer.start();
        // Cleared so a value committed by an earlier test cannot satisfy the first assertion.
        MetaData.committed.clear();
        assertTrue(Mediation.init(RuntimeEnvironment.getApplication(), "app-key-v"));
        ExternalConsentProvider external = new ExternalConsentProvider();
        external.declinedIds.add("unity-technologies");
        ConsentCoordinator.getInstance().setProvider(external);
        // Setting the provider alone already pushes the declined choice: false is committed with
        // no change notification sent.
        assertEquals(false, MetaData.committed.get("gdpr.consent"));

        synchronized (external) {
            external.declinedIds.clear();
            external.acceptedIds.add("unity-technologies");
        }
        // After the sets change, this listener call is what sends the accepted choice on, and true
        // is then committed.
        external.listener.onProviderChanged(external);
        assertEquals(true, MetaData.committed.get("gdpr.consent"));
    }

    @Test
    public void declinedConsentKeepsTheDeviceDetailsOut() throws Exception {
        JSONObject report = reportUnder("DECLINED");
        assertEquals("DECLINED", report.getString("c"));
        JSONObject device = report.getJSONObject("d");
        // None of l, bua, c or no may appear in the device object, while the ACCEPTED test finds
        // l, so declined consent is what strips them.
        assertFalse(device.has("l") || device.has("bua") || device.has("c") || device.has("no"));
    }
}
