/* Stand-in for the AdClient (Epom) SDK's AdClientInterstitial (not served); plain, called members
   only. Loads on the main looper: received for a non-empty ad place key, failed for an empty one;
   show opens a plain dialog, and its dismissal reports closed. */
package com.adclient.android.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.ParamsType;

import java.util.Map;

public class AdClientInterstitial extends AbstractAdClientView {
    private Map<ParamsType, Object> configuration;
    private ClientAdListener listener;
    private boolean loaded;

    public AdClientInterstitial(Context context) {
        super(context);
    }

    public void setConfiguration(Map<ParamsType, Object> configuration) {
        this.configuration = configuration;
    }

    public void setClientListener(ClientAdListener listener) {
        this.listener = listener;
    }

    @Override
    public ClientAdListener getClientListener() {
        return listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object key = configuration == null ? null : configuration.get(ParamsType.AD_PLACE_KEY);
            loaded = key != null && !key.toString().isEmpty();
            if (listener == null) return;
            if (loaded) listener.onReceivedAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog dialog = new Dialog(getContext());
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onClosedAd(this);
        });
        dialog.show();
        if (listener != null) listener.onShowAdScreen(this);
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
