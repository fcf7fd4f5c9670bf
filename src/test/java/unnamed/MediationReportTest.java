package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationReportTest {
    private MediationServer server;

    @After
    public void tearDown() {
        ConfigManager2.getInstance().clear();
        server.stop();
    }

    @Test
    public void errorReportsAreHeldBackWhileTheAppIsBlocked() throws Exception {
        server = MediationTestServer.start(new JSONObject().put("b", true));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Mediation.init(app, "app-key-r"));
        MediationTestServer.await(() -> ConfigManager2.getInstance().getSettings(true, true) != null);
        ErrorReportingHelper.reportErrorMessage("while-blocked", new IllegalStateException("x"));

        ConfigManager2.getInstance().updateSettings(Settings2.fromJson(new JSONObject().put("v", 2)));
        ErrorReportingHelper.reportErrorMessage("after-unblock", new IllegalStateException("y"));
        MediationTestServer.await(() -> !server.received("/report").isEmpty());

        List<JSONObject> reports = server.received("/report");
        assertEquals(1, reports.size());
        assertEquals("after-unblock", reports.get(0).getString("ec"));
        assertEquals("UNKNOWN_EXCEPTION", reports.get(0).getString("e"));
    }
}
