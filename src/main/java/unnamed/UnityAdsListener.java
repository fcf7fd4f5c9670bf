/*
 * Receives every Unity Ads SDK callback and routes each to the FullscreenEventDispatcher whose
 * placement id matches, ignoring ids with no registered dispatcher. Ads add their dispatchers on
 * load and remove them on destroy. Placement-state changes and the direct check from load both go
 * through checkPlacementState. Errors carry no placement, so they go to every dispatcher. Each
 * callback catches any Throwable and logs and reports it, so no exception returns to the SDK.
 */
package unnamed;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.PlacementState;
import com.unity3d.ads.UnityAds.UnityAdsError;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashSet;
import java.util.Set;

public class UnityAdsListener implements IUnityAdsExtendedListener
{
    /**
     * Guarded by the class lock rather than the instance, so all listener instances serialize on
     * one monitor.
     */
    private Set<FullscreenEventDispatcher> containers = new HashSet<>();
    
    /**
     * Returns the first dispatcher with an equal id in set iteration order, so when two ads share
     * a placement only one receives its events; a null id yields null.
     */
    private FullscreenEventDispatcher findContainer(String placementId)
    {
        if (placementId == null) return null;
        
        // A failure while scanning is logged and reported, and the lookup then returns null as if
        // nothing matched.
        try
        {
            synchronized(UnityAdsListener.class)
            {
                for (FullscreenEventDispatcher container : containers)
                {
                    if (placementId.equals(container.placementId))
                    {
                        return container;
                    }
                }
            }
        }
        catch (Throwable ex)
        {
            SdkLog.error("UnityAdsListenerAdapter.getAdListenerContainer", ex);
            ErrorReportingHelper.reportErrorMessage("UnityAdsListenerAdapter.getAdListenerContainer", ex);
        }
        
        return null;
    }
    
    public void addContainer(FullscreenEventDispatcher container)
    {
        synchronized(UnityAdsListener.class)
        {
            containers.add(container);
        }
    }
    
    /**
     * Reports DISABLED and NO_FILL as NO_MORE_INVENTORY failures; WAITING, NOT_AVAILABLE and READY
     * leave the ad waiting for onUnityAdsReady. Nothing happens for unknown ids, closed ads or a
     * null state.
     */
    public void checkPlacementState(String placementId)
    {
        try
        {
            FullscreenEventDispatcher container = findContainer(placementId);
            if (container == null) return;
            
            UnityAdsAd ad = (UnityAdsAd)container.adWrapper;
            // A destroyed ad gets no failure event even if it is still registered.
            if (ad.isClosed()) return;
            
            PlacementState state = UnityAds.getPlacementState(placementId);
            if (state == null) return;
            
            switch (state)
            {
                case WAITING:
                case NOT_AVAILABLE:
                case READY:
                    break;
                    
                case DISABLED:
                case NO_FILL:
                    {
                        NetworkAdError err = new NetworkAdError(ad, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY);
                        container.notifyFailed(err);
                        
                        break;
                    }
            }
        }
        catch (Throwable ex)
        {
            SdkLog.error("UnityAdsListenerAdapter.checkPlacementState", ex);
            ErrorReportingHelper.reportErrorMessage("UnityAdsListenerAdapter.checkPlacementState", ex);
        }
    }
    
    public void removeContainer(FullscreenEventDispatcher container)
    {
        synchronized(UnityAdsListener.class)
        {
            containers.remove(container);
        }
    }
    
    @Override
    public void onUnityAdsClick(String placementId)
    {
        try
        {
            FullscreenEventDispatcher container = findContainer(placementId);
            if (container != null)
            {
                container.notifyDismissed();
            }
        }
        catch (Throwable ex)
        {
            SdkLog.error("UnityAdsListenerAdapter.onUnityAdsClick", ex);
            ErrorReportingHelper.reportErrorMessage("UnityAdsListenerAdapter.onUnityAdsClick", ex);
        }
    }
    
    @Override
    public void onUnityAdsError(UnityAdsError error, String msg)
    {
        try
        {
            NetworkAdError.AdErrorCode errType;
            // NOT_INITIALIZED and INVALID_ARGUMENT map to INTEGRATION; everything else maps to
            // UNKNOWN.
            switch (error)
            {
                case NOT_INITIALIZED:
                case INVALID_ARGUMENT:
                    errType = NetworkAdError.AdErrorCode.INTEGRATION;
                    break;
                    
                case INITIALIZE_FAILED:
                case VIDEO_PLAYER_ERROR:
                case INIT_SANITY_CHECK_FAIL:
                case AD_BLOCKER_DETECTED:
                case FILE_IO_ERROR:
                case DEVICE_ID_ERROR:
                case SHOW_ERROR:
                case INTERNAL_ERROR:
                default:
                    errType = NetworkAdError.AdErrorCode.UNKNOWN;
                    break;
            }
            
            // The error carries no placement, so every registered ad is notified
            synchronized(UnityAdsListener.class)
            {
                // Runs under the class lock, so add and remove calls wait until every dispatcher
                // has been notified.
                for (FullscreenEventDispatcher container : containers)
                {
                    // The message prefixes the error name, e.g. SHOW_ERROR with text "t" gives
                    // "SHOW_ERROR - t".
                    String fullMsg = error.name() + " - " + msg;
                    NetworkAdError err = new NetworkAdError(container.adWrapper, errType, fullMsg);
                    // Every registered ad gets a show failure, including ones that are only
                    // loading.
                    container.notifyShowFailed(err);
                }
            }
        }
        catch (Throwable ex)
        {
            SdkLog.error("UnityAdsListenerAdapter.onUnityAdsError", ex);
            ErrorReportingHelper.reportErrorMessage("UnityAdsListenerAdapter.onUnityAdsError", ex);
        }
    }
    
    @Override
    public void onUnityAdsFinish(String placementId, FinishState finishState)
    {
        try
        {
            FullscreenEventDispatcher container = findContainer(placementId);
            if (container == null) return;
            
            // A COMPLETED finish grants the reward before the close event; any other finish state
            // only closes.
            if (finishState == FinishState.COMPLETED)
            {
                container.notifyRewardEarned();
            }
            
            container.notifyClosed();
        }
        catch (Throwable ex)
        {
            SdkLog.error("UnityAdsListenerAdapter.onUnityAdsFinish", ex);
            ErrorReportingHelper.reportErrorMessage("UnityAdsListenerAdapter.onUnityAdsFinish", ex);
        }
    }
    
    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, PlacementState oldState, PlacementState newState)
    {
        // The old and new states are not used; the current state is read again from the SDK.
        checkPlacementState(placementId);
    }
    
    @Override
    public void onUnityAdsReady(String placementId)
    {
        try
        {
            FullscreenEventDispatcher container = findContainer(placementId);
            if (container == null) return;
            
            // The SDK calls this when a placement has content; the matching dispatcher reports its
            // ad loaded.
            container.notifyLoaded();
        }
        catch (Throwable ex)
        {
            SdkLog.error("UnityAdsListenerAdapter.onUnityAdsReady", ex);
            ErrorReportingHelper.reportErrorMessage("UnityAdsListenerAdapter.onUnityAdsReady", ex);
        }
    }
    
    @Override
    public void onUnityAdsStart(String placementId)
    {
        try
        {
            FullscreenEventDispatcher container = findContainer(placementId);
            if (container == null) return;
            
            // Playback start is reported as shown.
            container.notifyShown();
        }
        catch (Throwable ex)
        {
            SdkLog.error("UnityAdsListenerAdapter.onUnityAdsStart", ex);
            ErrorReportingHelper.reportErrorMessage("UnityAdsListenerAdapter.onUnityAdsStart", ex);
        }
    }
}
