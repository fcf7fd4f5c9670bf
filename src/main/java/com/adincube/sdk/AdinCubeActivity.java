/*
 * Hands an ad and its listener to a new activity instance through a static map keyed by a random
 * token, since those objects cannot travel inside an Intent. start() stores the entry and launches
 * the screen. onCreate() looks the entry up, picks the displayer by whether the ad carries HTML,
 * wires the displayer's shown, finish, error, close and click callbacks to the entry's listener,
 * then shows the ad. Lifecycle calls go to the displayer once it exists, and the entry leaves the
 * map when the displayer reports that it finished.
 */
package com.adincube.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.RtbDisplaySettings;
import unnamed.AdDisplayer;
import unnamed.RtbAd;
import unnamed.ClickGate;
import unnamed.CloseHandler;
import unnamed.SdkLog;
import unnamed.VastVideoInterstitial;
import unnamed.WebViewInterstitial;

/**
 * Hosts the ads the library shows itself: an HTML ad in {@link WebViewInterstitial}, a VAST video
 * in {@link VastVideoInterstitial}. The ad is handed over under the token of extra "t".
 */
public class AdinCubeActivity extends Activity {
    /**
     * Shared across instances and threads, so every access locks on the map itself. An entry stays
     * until the finish listener removes it, so a recreated activity holding the same intent finds
     * its ad again.
     */
    private static final Map<String, Entry> entries = new HashMap<>();
    private AdDisplayer displayer;

    /** Starts the host for an ad; the listener hears of its impression, clicks, close and errors. */
    public static void start(Context context, int format, RtbAd ad, RtbDisplaySettings config, Listener listener) {
        // A fresh random UUID per call, so ads started at the same time get separate entries.
        String token = UUID.randomUUID().toString();
        synchronized (entries) {
            entries.put(token, new Entry(ad, config, listener));
        }
        Intent intent = new Intent(context, AdinCubeActivity.class);
        intent.putExtra("at", format);
        intent.putExtra("t", token);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Entry entry;
        synchronized (entries) {
            entry = entries.get(this.getIntent().getStringExtra("t"));
        }
        // No entry means the token is absent from the map, for example after a restarted process
        // emptied the static map, so the screen closes at once.
        if (entry == null) {
            SdkLog.error("AdinCubeActivity: no ad for this screen");
            this.finish();
            return;
        }
        // An ad with HTML markup goes to the web view screen; any other ad is treated as VAST
        // video.
        this.displayer = entry.ad.html != null ? new WebViewInterstitial() : new VastVideoInterstitial();
        this.displayer.shownListener = new AdDisplayer.ShownListener() {
            public void onShown(RtbAd ad, Boolean complete) {
                // The screens tell it on each resume and at completion; it counts once per ad.
                if (!entry.shown) {
                    entry.shown = true;
                    entry.listener.onShown(ad, complete);
                }
            }
        };
        this.displayer.setFinishListener(new AdDisplayer.FinishListener() {
            public void onFinish() {
                synchronized (entries) {
                    // Removing the token ends the entry's life. The token is read from the intent
                    // because the activity holds it, not the entry.
                    entries.remove(AdinCubeActivity.this.getIntent().getStringExtra("t"));
                }
                entry.listener.onClosed(entry.ad);
            }
        });
        this.displayer.setErrorListener(new AdDisplayer.ErrorListener() {
            public void onError(Throwable error) {
                entry.listener.onError(entry.ad, error);
                AdinCubeActivity.this.finish();
            }
        });
        this.displayer.setCloseListener(new CloseHandler() {
            public void onClose(RtbAd ad) {
                // A close tap is handed to the displayer's hideAd rather than finishing the
                // activity here.
                AdinCubeActivity.this.displayer.hideAd(false);
            }
        });
        this.displayer.setClickGateListener(new ClickGate.Listener() {
            public void onClick(RtbAd ad) {
                entry.listener.onClick(ad);
            }
        });
        // All listeners are set before show(), so callbacks fired during show() already reach the
        // entry's listener. Tracking starts only after show().
        this.displayer.setAnimated(true);
        this.displayer.show(this, savedInstanceState, entry.ad, entry.config);
        this.displayer.startTracking();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // displayer stays null when onCreate returned early for a missing entry, hence the null
        // check on every forwarded lifecycle call.
        if (this.displayer != null) {
            this.displayer.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.displayer != null) {
            this.displayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The displayer pauses before the activity's own pause, mirroring onResume, where it
        // resumes after.
        if (this.displayer != null) {
            this.displayer.onPause();
        }
        super.onPause();
    }

    /** Back closes the ad only while its close button is shown. */
    @Override
    public void onBackPressed() {
        // super is not called, so the default back action never finishes the activity; the
        // displayer alone decides.
        if (this.displayer != null) {
            this.displayer.onBackPressed();
        }
    }

    public interface Listener {
        /** The ad counts as seen; complete tells whether all it needed was loaded. */
        void onShown(RtbAd ad, Boolean complete);

        void onClick(RtbAd ad);

        void onClosed(RtbAd ad);

        void onError(RtbAd ad, Throwable error);
    }

    /**
     * Per-token state. shown lets onShown reach the listener at most once per entry, even across
     * recreated activities.
     */
    private static final class Entry {
        final RtbAd ad;
        final RtbDisplaySettings config;
        final Listener listener;
        boolean shown;

        Entry(RtbAd ad, RtbDisplaySettings config, Listener listener) {
            this.ad = ad;
            this.config = config;
            this.listener = listener;
        }
    }
}
