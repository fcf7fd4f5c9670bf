/*
 * Checks that error reports made while the server's settings block the app never reach the
 * server's /report path, and that reporting resumes once new settings replace them. The test
 * starts the server with the key "b" set to true, initialises the library and waits for settings.
 * It reports one error, swaps in settings without that key and reports a second one. `tearDown`
 * relies on each test assigning `server`.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationReportTest {
    private MediationServer server;

    @After
    public void tearDown() {
        SettingsManager.getInstance().clear();
        // `server` is assigned inside the test, so a test that fails before
        // `MediationTestServer.start` returns leaves it null here.
        server.stop();
    }

    @Test
    public void errorReportsAreHeldBackWhileTheAppIsBlocked() throws Exception {
        SettingsManager.getInstance().clear(); // settings of an earlier test
        // The shared data file's settings plus "b": true, the setting under which the test expects
        // reports to be held back.
        server = MediationTestServer.start(new JSONObject().put("b", true));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Mediation.init(app, "app-key-r"));
        MediationTestServer.await(() -> SettingsManager.getInstance().getSettings(true, true) != null);
        ErrorReportingHelper.reportErrorMessage("while-blocked", new IllegalStateException("x"));

        // The replacement settings hold only "v": 2, so the "b" flag from the server's settings is
        // no longer present.
        SettingsManager.getInstance().updateSettings(MediationSettings.fromJson(new JSONObject().put("v", 2)));
        ErrorReportingHelper.reportErrorMessage("after-unblock", new IllegalStateException("y"));
        // Waits for the later report first, so that by the time the loop runs the earlier one has
        // had as long as the later to arrive.
        assertEquals("UNKNOWN_EXCEPTION", MediationConsentTest.awaitErrorReport(server, "after-unblock").getString("e"));
        for (JSONObject report : server.received("/report")) {
            assertNotEquals("while-blocked", report.optString("ec"));
        }
    }
}
