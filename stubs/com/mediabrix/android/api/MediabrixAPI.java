/* Stand-in for the Mediabrix SDK's MediabrixAPI (not served); plain, called members only. On the
   main looper, initialize reports started; a load reports ready for a non-empty zone after an
   initialize with a non-empty app key, unavailable otherwise. show opens a plain dialog on the
   given activity, and its dismissal reports closed. */
package com.mediabrix.android.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MediabrixAPI {
    private static final MediabrixAPI instance = new MediabrixAPI();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private IAdEventsListener listener;
    private String appKey;

    public static void setDebug(boolean debug) {
    }

    public static MediabrixAPI getInstance() {
        return instance;
    }

    public void initialize(Context context, String manifestUrl, String key, IAdEventsListener eventsListener) {
        appKey = key;
        listener = eventsListener;
        handler.post(() -> listener.onStarted("started"));
    }

    public void load(Activity activity, String zone, Map<String, String> vars) {
        handler.post(() -> {
            if (appKey != null && !appKey.isEmpty() && zone != null && !zone.isEmpty()) {
                ready.add(zone);
                listener.onAdReady(zone);
            } else {
                listener.onAdUnavailable(zone);
            }
        });
    }

    public void show(Activity activity, String zone) {
        if (!ready.remove(zone)) return;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> listener.onAdClosed(zone));
        dialog.show();
        listener.onAdShown(zone);
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }
}
