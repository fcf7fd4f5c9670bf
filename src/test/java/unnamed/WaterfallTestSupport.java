/*
 * Builds waterfall config JSON from plain strings and numbers, and gives each test a clean ad
 * state. Static fields outlive a single test, so they are cleared by reflection before
 * Application.onCreate runs again and builds new singletons.
 */
package unnamed;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/** Puts the ad singletons back to a fresh start and runs the application's start again. */
final class WaterfallTestSupport {
    private WaterfallTestSupport() {
    }

    static AdManager freshStart() throws Exception {
        // These fields are cleared before onCreate runs, so onCreate and getInstance build new
        // objects instead of returning the previous test's.
        setStatic(AdManager.class, "instance", null);
        setStatic(AdManager.class, "application", null);
        setStatic(InterstitialAdLoader.class, "loading", false);
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        return AdManager.getInstance();
    }

    /** Writes the config as if it had been downloaded. */
    static void writeConfig(String json) throws IOException {
        String path = ConfigPaths.getConfigPath(RuntimeEnvironment.getApplication());
        // Passing false for append truncates the file, so a shorter config never keeps the tail of
        // a longer one written earlier.
        try (FileOutputStream out = new FileOutputStream(new File(path), false)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String config(String version, String mode, String... placements) {
        // Values are inserted unescaped, so they must contain no quote or backslash. For example,
        // config("1", "w") gives {"version":"1","url":"","mode":"w","placements":[]}.
        return "{\"version\":\"" + version + "\",\"url\":\"\",\"mode\":\"" + mode + "\",\"placements\":["
                + String.join(",", placements) + "]}";
    }

    static String placement(String name, String network, String unit, int weight, int limit) {
        // offset is always 0 and hidden always false. The tests refer to a placement by its
        // network and name joined with an underscore, as admob_adm for placement("adm", "admob",
        // ...).
        return "{\"name\":\"" + name + "\",\"network\":\"" + network + "\",\"unit\":\"" + unit
                + "\",\"weight\":" + weight + ",\"limit\":" + limit + ",\"offset\":0,\"hidden\":false}";
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible is needed because the reset fields are private; the null receiver targets
        // the static field.
        field.setAccessible(true);
        field.set(null, value);
    }
}
