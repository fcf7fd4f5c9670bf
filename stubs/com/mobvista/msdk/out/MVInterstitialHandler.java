/* Stand-in for the Mobvista SDK's MVInterstitialHandler (not served); plain, called members only.
   preload answers on the main looper: loaded for a non-empty "unit_id" after an SDK init with a
   non-empty app key, failed otherwise; show opens a plain dialog, and its dismissal reports closed. */
package com.mobvista.msdk.out;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobvista.msdk.MobVistaSDK;

import java.util.Map;

public class MVInterstitialHandler {
    private final Context context;
    private final Map<String, Object> properties;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        this.context = context;
        this.properties = properties;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object unit = properties.get("unit_id");
            String key = MobVistaSDK.getAppKey();
            loaded = unit != null && !unit.toString().isEmpty() && key != null && !key.isEmpty();
            if (loaded) listener.onInterstitialLoadSuccess();
            else listener.onInterstitialLoadFail("no fill");
        });
    }

    public void show() {
        if (!loaded) {
            listener.onInterstitialShowFail("not loaded");
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> listener.onInterstitialClosed());
        dialog.show();
        listener.onInterstitialShowSuccess();
    }
}
