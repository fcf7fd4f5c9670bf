/* Stand-in for the Unity Ads SDK's UnityAds (not served); plain, called members only. On the main
   looper, a non-empty game id initializes and announces ready the game's default placement "video"
   and each placement asked for so far; an empty one fails to initialize. Once initialized, any
   non-empty placement id is ready, an empty one not. show opens a plain dialog, and its dismissal
   reports the finish. */
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    private static final String DEFAULT_PLACEMENT = "video";

    private static boolean initialized;
    private static final Set<String> asked = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR
    }

    public enum PlacementState {
        READY,
        NOT_AVAILABLE,
        DISABLED,
        WAITING,
        NO_FILL
    }

    /**
     * A fixed string, unlike the Unity Ads SDK, which returns its version number.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static PlacementState getPlacementState(String placementId) {
        if (isReady(placementId)) return PlacementState.READY;
        return initialized ? PlacementState.NO_FILL : PlacementState.NOT_AVAILABLE;
    }

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
                return;
            }
            initialized = true;
            asked.add(DEFAULT_PLACEMENT);
            for (String placementId : new ArrayList<>(asked)) listener.onUnityAdsReady(placementId);
        });
    }

    public static boolean isReady(String placementId) {
        if (placementId == null || placementId.isEmpty()) return false;
        asked.add(placementId);
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) return;
        Dialog dialog = new Dialog(activity);
        // Every dismissal reports COMPLETED, so SKIPPED and ERROR never occur here, unlike the
        // Unity Ads SDK, where a skipped ad finishes as SKIPPED.
        dialog.setOnDismissListener(d -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        dialog.show();
        listener.onUnityAdsStart(placementId);
    }
}
