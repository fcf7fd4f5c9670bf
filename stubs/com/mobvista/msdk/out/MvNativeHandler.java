/* Stand-in for the Mobvista SDK's MvNativeHandler (not served); plain, called members only. Loads on
   the main looper: "ad_num" campaigns (at least one) for a non-empty "unit_id" after an SDK init
   with a non-empty app key, a load error otherwise. */
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mobvista.msdk.MobVistaSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MvNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object unit = properties.get("unit_id");
            String key = MobVistaSDK.getAppKey();
            if (unit == null || unit.toString().isEmpty() || key == null || key.isEmpty()) {
                listener.onAdLoadError("no fill");
                return;
            }
            Object count = properties.get("ad_num");
            int n = Math.max(1, count instanceof Integer ? (Integer) count : 1);
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 0; i < n; i++) campaigns.add(new Campaign(unit + "-" + i));
            listener.onAdLoaded(campaigns, 0);
        });
    }

    /**
     * Empty here; Mobvista stops tracking clicks on the view registered for the campaign.
     */
    public void unregisterView(View view, Campaign campaign) {
    }

    public void release() {
        listener = null;
    }
}
