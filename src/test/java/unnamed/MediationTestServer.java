package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.concurrent.Callable;

import standin.mediation.MediationServer;

/** Starts the stand-in mediation server and points the library at it; waits on the main looper. */
final class MediationTestServer {
    static MediationServer start() throws Exception {
        return start("stubs/standin/mediation/server-data.json");
    }

    /** With the shared data file's settings plus these keys (e.g. the user's consent "cs"). */
    static MediationServer start(JSONObject settings) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/mediation/server-data.json")), "UTF-8"));
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.getJSONObject("settings").put(key, settings.get(key));
        }
        File file = File.createTempFile("mediation-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        return start(file.getPath());
    }

    static MediationServer start(String dataFile) throws Exception {
        // normal permissions of the manifest, granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        MediationServer server = new MediationServer(dataFile, 0);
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
