/*
 * Test helpers that start a local mediation server from a JSON data file and point the library at
 * it through the "mediation.endpoint" property. They then drive the host-facing interstitial,
 * banner and native APIs against it. Data files come from the shared file with added settings
 * keys, or are built as an order naming a single network, and are written to a temp file. Each
 * host-flow helper inits, runs the flow and returns the events it saw, always clearing settings
 * and stopping the server in `finally`. `await` and `awaitPosted` poll a condition for up to 10 s,
 * the first also running the main looper.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adincube.sdk.BannerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import standin.mediation.MediationServer;

/** Starts the stand-in mediation server and points the library at it; waits on the main looper. */
final class MediationTestServer {
    /**
     * Uses the shared data file as it is, with no settings changed.
     */
    static MediationServer start() throws Exception {
        return start("stubs/standin/mediation/server-data.json");
    }

    /** With the shared data file's settings plus these keys (e.g. the user's consent "cs"). */
    static MediationServer start(JSONObject settings) throws Exception {
        // Each key given overwrites or adds that key in the file's "settings" object; for example
        // {"b": true} leaves the other settings and adds "b".
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/mediation/server-data.json")), "UTF-8"));
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.getJSONObject("settings").put(key, settings.get(key));
        }
        return startWith(data);
    }

    /** Settings with this one network (its config keys) and an order of the format naming it with this unit. */
    static MediationServer startOrder(String network, String keys, String format, String unit) throws Exception {
        // Starts from the network's config built from `keys`, then limits it to this one ad format
        // through "uat". "bcp" is true only for the banner format, and "mnatl" is 0.
        JSONObject config = MediationNetBInterstitialTest.networkConfig(keys).put("uat", new JSONArray().put(format))
                .put("bcp", format.equals("banner")).put("mnatl", 0);
        // Fixed settings with "n" mapping the network to its config. "orders" maps the format to a
        // one-entry list naming the network, with `unit` parsed as JSON into "c", so `unit` must
        // be JSON object text.
        JSONObject data = new JSONObject()
                .put("settings", new JSONObject("{\"v\":1,\"msi\":0,\"icd\":0,\"dto\":8000,\"mcl\":1,\"msl\":1,\"mld\":30000}")
                        .put("n", new JSONObject().put(network, config)))
                .put("orders", new JSONObject().put(format,
                        new JSONArray().put(new JSONObject().put("n", network).put("c", new JSONObject(unit)))));
        return startWith(data);
    }

    static MediationServer startWith(JSONObject data) throws Exception {
        // The server reads the data from a file path, so the JSON goes to a temp file that is
        // removed when the JVM exits.
        File file = File.createTempFile("mediation-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // Resolves to `start(String)`, which grants permissions and points the library at the new
        // server.
        return start(file.getPath());
    }

    /** The host's Mediation.init against the server; waits for the server's settings. */
    static void init(Context context, String appKey) throws Exception {
        SettingsManager.getInstance().clear(); // an earlier test's settings; init requests new ones at once
        assertTrue(Mediation.init(context, appKey));
        // `Mediation.init` returns at once; the settings arrive later from the server.
        await(() -> SettingsManager.getInstance().getSettings(true, true) != null);
    }

    /** A host's interstitial listener adding each event to the list, an error with its message. */
    static InterstitialEventListener recordInto(final List<String> events) {
        // Unlike the listener in `interstitial`, this one keeps the error message after "error ".
        return new InterstitialEventListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdShown() { events.add("shown"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onError(String message) { events.add("error " + message); }
        };
    }

    /** The host's interstitial calls against an order naming only this network; the host's events. */
    static List<String> interstitial(Activity activity, String network, String keys, String unit) throws Exception {
        MediationServer server = startOrder(network, keys, "interstitial", unit);
        final List<String> events = new ArrayList<>();
        try {
            init(activity, "app-key");
            // The error text is dropped here so callers can compare the event list against fixed
            // strings.
            Mediation.Interstitial.setEventListener(new InterstitialEventListener() {
                public void onAdLoaded() { events.add("loaded"); }
                public void onAdShown() { events.add("shown"); }
                public void onAdClosed() { events.add("closed"); }
                public void onAdClicked() { events.add("clicked"); }
                public void onError(String message) { events.add("error"); }
            });
            Mediation.Interstitial.init(activity);
            // Starts a load right away instead of waiting for one to be scheduled.
            Mediation.Interstitial.getManager().requestAd(null, true);
            // Stops at the first event, either "loaded" or "error"; the show step below runs only
            // if an ad is ready.
            await(() -> !events.isEmpty());
            if (Mediation.Interstitial.isReady(activity)) {
                Mediation.Interstitial.show(activity);
                shadowOf(Looper.getMainLooper()).idle();
                // The shown interstitial is expected as a dialog, and dismissing it is what yields
                // "closed".
                ShadowDialog.getLatestDialog().dismiss();
                await(() -> events.contains("closed"));
            }
            // a new load starts once one is shown: only the first "loaded" counts
            List<String> seen = new ArrayList<>();
            // Non-"loaded" events are all kept, repeats included; for example [loaded, shown,
            // closed, loaded] becomes [loaded, shown, closed].
            for (String e : events) if (!e.equals("loaded") || !seen.contains(e)) seen.add(e);
            return seen;
        } finally {
            // The host's listener is registered in a shared manager, so it is removed before the
            // next test registers its own.
            InterstitialEventListenerManager.getInstance().listeners.clear();
            SettingsManager.getInstance().clear();
            server.stop();
        }
    }

    /** The host's BannerView against an order naming only this network; a click on the ad's view; the host's events. */
    static List<String> banner(Activity activity, String network, String keys, String unit) throws Exception {
        MediationServer server = startOrder(network, keys, "banner", unit);
        final List<String> events = new ArrayList<>();
        try {
            init(activity, "app-key");
            // the order of an earlier network is cached: only this server's order counts
            new FileResponseCache(AdFormat.BANNER, "banner_BANNER_320x50").store(BannerSizeKey.BANNER_320x50, null);
            BannerView banner = new BannerView(activity, AdBannerSize.BANNER_320x50);
            banner.setEventListener(new BannerEventListener() {
                public void onBannerLoaded(BannerView v) { events.add("loaded"); }
                public void onBannerFailed(BannerView v, String error) { events.add("failed"); }
                public void onBannerShown(BannerView v) { events.add("shown"); }
                public void onBannerShowFailed(BannerView v, String error) { events.add("failed"); }
                public void onBannerClicked(BannerView v) { events.add("clicked"); }
            });
            FrameLayout root = new FrameLayout(activity);
            activity.setContentView(root);
            // Wrap-content sizing lets the banner take its own size once the network's ad is in
            // place.
            root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            banner.load();
            // Both load and show failures record "failed", so the click below also runs after a
            // failure.
            await(() -> events.contains("shown") || events.contains("failed"));
            // Starts from the banner's first child, or from the banner itself if nothing was added
            // to it.
            View view = banner.getChildCount() > 0 ? banner.getChildAt(0) : banner;
            // the view the network's SDK renders the ad into (Play services ad views take clicks themselves)
            while (!view.hasOnClickListeners() && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            view.performClick();
            // Runs the click's posted work so a "clicked" event is in the list when it is
            // returned.
            shadowOf(Looper.getMainLooper()).idle();
            return events;
        } finally {
            SettingsManager.getInstance().clear();
            server.stop();
        }
    }

    /** The host's native load (2 ads) against an order naming only this network: the ads, none on an error. */
    static List<NativeAdData> natives(Activity activity, String network, String keys, String unit) throws Exception {
        MediationServer server = startOrder(network, keys, "native", unit);
        final List<NativeAdData> loaded = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        try {
            init(activity, "app-key");
            // Clears the cached native response so the load asks this server for its order.
            new FileResponseCache(AdFormat.NATIVE).store(null, null);
            // Asks for 2 ads; the wait below ends on the first delivered batch or on any message.
            NativeAdCoordinator.getInstance().load(activity, 2, new NativeAdsCallback() {
                public void onAdsLoaded(List<NativeAdData> nativeAds) { loaded.addAll(nativeAds); }
                public void onMessage(String message) { messages.add(message); }
            });
            await(() -> !loaded.isEmpty() || !messages.isEmpty());
            return loaded;
        } finally {
            SettingsManager.getInstance().clear();
            server.stop();
        }
    }

    /**
     * Grants the permissions, then starts the server on the given file and points
     * "mediation.endpoint" at it. An "alt" endpoint left by an earlier test is cleared, and
     * `Endpoints.reset` is called after both properties are set.
     */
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

    /** Waits, without running the main looper, until the condition holds and a task is posted to it. */
    static void awaitPosted(Callable<Boolean> condition) throws Exception {
        // Returns only once the condition is true and the main looper has a pending task, so that
        // task is still there for the caller to run. The looper is never run here, and the wait
        // fails with "timed out" after 10 s of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() || shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(5);
        }
    }

    /** Runs the main looper, advancing its clock, until the condition holds (fails after 10 s). */
    static void await(Callable<Boolean> condition) throws Exception {
        // Each round advances the main looper's clock by 10 ms, running any tasks due, and sleeps
        // 5 ms so background threads can progress. Delayed tasks therefore fire within simulated
        // time while the 10 s limit is real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}
