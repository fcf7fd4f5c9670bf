/* Stand-in for the PubNative library's PubnativeRequest (not served); plain, called members only.
   start answers on the main looper: "adcount" ads (at least one) for a non-empty "apptoken" and
   "zoneid", an empty list otherwise. */
package net.pubnative.library.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.pubnative.library.request.model.PubnativeAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubnativeRequest {
    private final Map<String, String> parameters = new HashMap<>();

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setCoppaMode(boolean coppa) {
    }

    /**
     * Unlike the library, makes no network request and never reports failure; adcount 3 and zoneid
     * z give ads z-0, z-1, z-2 here.
     */
    public void start(Context context, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<PubnativeAdModel> ads = new ArrayList<>();
            String token = parameters.get("apptoken");
            String zone = parameters.get("zoneid");
            if (token != null && !token.isEmpty() && zone != null && !zone.isEmpty()) {
                int count = 1;
                try {
                    count = Math.max(1, Integer.parseInt(parameters.get("adcount")));
                } catch (NumberFormatException ignored) {
                }
                for (int i = 0; i < count; i++) ads.add(new PubnativeAdModel(zone + "-" + i));
            }
            listener.onPubnativeRequestSuccess(this, ads);
        });
    }

    public interface Listener {
        void onPubnativeRequestSuccess(PubnativeRequest request, List<PubnativeAdModel> ads);

        void onPubnativeRequestFailed(PubnativeRequest request, Exception ex);
    }
}
