package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.mediation.MediationServer;

/** Starts the stand-in mediation server and points the library at it; waits on the main looper. */
final class MediationTestServer {
    static MediationServer start() throws Exception {
        // normal permissions of the manifest, granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        MediationServer server = new MediationServer("stubs/standin/mediation/server-data.json", 0);
        System.setProperty("mediation.endpoint", server.url());
        System.clearProperty("mediation.endpoint.alt");
        Endpoints.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (fails after 10 s). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
