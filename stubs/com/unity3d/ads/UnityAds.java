/* Stand-in for the Unity Ads SDK's UnityAds (not served); plain, called members only. On the main
   looper, a non-empty game id readies the default placement "video"; an empty one fails to
   initialize. show opens a plain dialog, and its dismissal reports the finish. */
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private static final String DEFAULT_PLACEMENT = "video";

    private static boolean initialized;
    private static boolean ready;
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
            ready = true;
            listener.onUnityAdsReady(DEFAULT_PLACEMENT);
        });
    }

    public static boolean isReady(String placementId) {
        return ready && DEFAULT_PLACEMENT.equals(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) return;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        dialog.show();
        listener.onUnityAdsStart(placementId);
    }
}
