/*
 * Checks library init against a local server. The first settings request carries the app key, the
 * settings are stored, and network configs are applied. A failing primary endpoint falls back to
 * the alternate one, and a null key refuses init with no request. setUp starts a server per test
 * and tearDown clears the stored settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.mediation.MediationServer;

@RunWith(RobolectricTestRunner.class)
public class MediationInitTest {
    private MediationServer server;

    @Before
    public void setUp() throws Exception {
        server = MediationTestServer.start();
    }

    @After
    public void tearDown() {
        SettingsManager.getInstance().clear();
        server.stop();
    }

    @Test
    public void initSendsTheAppKeyAndStoresTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Mediation.init(app, "app-key-1"));
        // Both are awaited because the request arriving does not mean its response has been stored
        // yet.
        MediationTestServer.await(() -> !server.received("/settings").isEmpty()
                && SettingsManager.getInstance().getSettings(true, true) != null);
        JSONObject payload = server.received("/settings").get(0);
        assertEquals("app-key-1", payload.getJSONObject("s").getString("pk"));
        assertEquals(1, SettingsManager.getInstance().getSettings(true, true).version);
        // DoubleClick's config is applied after the settings are stored, so it needs its own wait.
        MediationTestServer.await(() -> NetworkRegistry.getInstance().getNetwork("DoubleClick").isConfigured());
    }

    @Test
    public void alternateHostIsTriedWhenThePrimaryFails() throws Exception {
        // Both properties are set before Endpoints.reset so they are read again; nothing normally
        // listens on port 1, so the primary fails quickly.
        System.setProperty("mediation.endpoint.alt", server.url());
        System.setProperty("mediation.endpoint", "http://127.0.0.1:1");
        Endpoints.reset();
        // Scheduling the request directly skips init, so only the endpoint fallback is exercised.
        new SettingsRequest().schedule();
        MediationTestServer.await(() -> !server.received("/settings").isEmpty());
    }

    @Test
    public void initWithoutKeyFails() {
        Application app = RuntimeEnvironment.getApplication();
        List<JSONObject> none = server.received("/settings");
        // A null key makes init return false, and the settings list stays empty, so no request was
        // sent.
        assertTrue(!Mediation.init(app, null) && none.isEmpty());
    }
}
