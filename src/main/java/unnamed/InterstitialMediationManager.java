/*
 * Mediates interstitial ads across networks, and also rewarded videos when its listener manager is
 * a RewardedListenerProxy. getAdFormat reports that mode, and the mode steers listener binding,
 * event forwarding and format checks throughout. Adapters are created from an Activity, and their
 * callbacks return to this class. After a show failure the adapter is deactivated and released and
 * a replacement is requested; after a hide another ad is requested too. Each of these is forwarded
 * to the interstitial listener manager only in interstitial mode. Before a show, the base interval
 * check runs, followed by an interstitial cooldown based on the last interstitial show time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Interstitial format with no banner size; callbacks from its adapters are routed back to this
 * manager. With the host's rewarded callback as its load listener it mediates rewarded videos.
 */
public final class InterstitialMediationManager extends AbstractShowableNetworkMediationManager implements InterstitialAdListener {
    public InterstitialMediationManager(SettingsManager settingsManager, LastShowStore lastShowStore, FormatLoadListener listener, NetworkRegistry registry, ResponseCache cache, MediationController controller, NetworkOrderLoadingConflictManager conflictManager, MediationTracker mediationTracker, PriceFloorRules priceFloorRules, NetworkOrderPreloader preloader, UserInfoHolder userInfoHolder) {
        super(settingsManager, lastShowStore, listener, registry, cache, controller, conflictManager, mediationTracker, priceFloorRules, preloader, userInfoHolder);
    }

    @Override
    public final AdFormat getAdFormat() {
        // The mode depends only on the type of listenerManager, so it stays the same for the life
        // of the manager unless that field changes.
        return listenerManager instanceof RewardedListenerProxy ? AdFormat.REWARDED : AdFormat.INTERSTITIAL;
    }

    @Override
    public final BannerSizeKey getBannerSize() {
        return null;
    }

    @Override
    public final ReportingContext getShowStatus() {
        return ReportingContext.SHOW;
    }

    @Override
    protected final ReportingContext getReadyStatus() {
        return ReportingContext.IS_READY;
    }

    @Override
    protected final NetworkAdapter createAd(boolean forced, AdNetwork network, Context context) {
        // The context must be an Activity; any other Context fails the cast.
        return network.createInterstitial((Activity) context);
    }


    @Override
    protected final void ensureSupported() throws NotSupportedException {
        // Unconditionally throws NotSupportedException.
        throw new NotSupportedException();
    }

    @Override
    public final void enforceShowInterval() throws TooFrequentShowException, CooldownException {
        // The base interval check runs first, so its TooFrequentShowException is thrown before the
        // cooldown is considered.
        super.enforceShowInterval();
        MediationSettings config = settingsManager.getSettings(true, true);
        if (config != null && config.interstitialCooldownMillis > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // Keyed by AdFormat.INTERSTITIAL even when the manager runs in rewarded mode.
            long lastInterstitialShown = showHistory.getLastShowTime(AdFormat.INTERSTITIAL);
            // Example: with a cooldown of 30000 and a last show at 100000, a show at 120000 throws
            // because 130000 > 120000, while one at 130000 passes. A last show time later than now
            // does not block.
            if (lastInterstitialShown <= currentTimeMillis && lastInterstitialShown + config.interstitialCooldownMillis > currentTimeMillis) {
                throw new CooldownException(config.interstitialCooldownMillis);
            }
        }
    }

    @Override
    public final void checkAdAvailable() throws TooFrequentShowException {
        // Unconditionally throws TooFrequentShowException.
        throw new TooFrequentShowException();
    }

    @Override
    public final void onAdClicked(InterstitialAdapter interstitialAdapter) {
        try {
            ((InterstitialEventListenerManager) listenerManager).onInterstitialAdClicked();
            eventTracker.trackClick(interstitialAdapter, false);
        } catch (Throwable e) {
            SdkLog.error("AbstractNetworkMediationManager#InterstitialMediationListener.onAdClicked", e);
            ErrorReportingHelper.reportErrorForAdUnit("AbstractNetworkMediationManager#InterstitialMediationListener.onAdClicked", AdFormat.INTERSTITIAL, null, e);
        }
    }

    @Override
    public final void onAdShowFailed(InterstitialAdapter interstitialAdapter, NetworkAdError error) {
        try {
            // The failing adapter is taken out of use and a new request starts before the error is
            // reported, so the next show attempt already has an ad loading.
            deactivationManager.deactivateAd(interstitialAdapter);
            releaseAd(interstitialAdapter);
            requestAd(null, false);
            AdException dismissException = new DisplayErrorException(error);
            dismissException.log();
            // In rewarded mode the error is only logged here, with no listener notification.
            if (getAdFormat() == AdFormat.INTERSTITIAL) ((InterstitialEventListenerManager) listenerManager).notifyDisplayError(dismissException);
        } catch (Throwable e) {
            SdkLog.error("AbstractNetworkMediationManager#InterstitialMediationListener.onAdDisplayError", e);
            ErrorReportingHelper.reportErrorForAdUnit("AbstractNetworkMediationManager#InterstitialMediationListener.onAdDisplayError", AdFormat.INTERSTITIAL, null, e);
        }
    }

    @Override
    protected final void bindListener(NetworkAdapter networkAdapter) {
        if (getAdFormat() == AdFormat.REWARDED) {
            // the rewarded video's events go to the host's callback, its hide and show failure here too
            UnityAdsAdInstance ad = (UnityAdsAdInstance) networkAdapter;
            // Rewarded mode requires UnityAdsAdInstance adapters whose config is a
            // UnityAdsPlacementConfig; any other adapter type fails the casts.
            ad.setRewardedListener(new RewardedEventRelay((RewardedListenerProxy) listenerManager, ad,
                    ((UnityAdsPlacementConfig) ad.getConfig()).placementId, this));
        } else {
            ((InterstitialAdapter) networkAdapter).setListener(this);
        }
    }

    @Override
    public final void bindShowListener(NetworkAdapter networkAdapter) {
        // Rewarded mode rebinds nothing here, so the relay set in bindListener stays the adapter's
        // listener.
        if (networkAdapter instanceof InterstitialAdapter && getAdFormat() == AdFormat.INTERSTITIAL) {
            ((InterstitialAdapter) networkAdapter).setListener(this);
        }
    }

    @Override
    public final void onAdHidden(NetworkAdapter networkAdapter) {
        // Base handling runs first, then a new request preloads the next ad once this one has
        // closed.
        super.onAdHidden(networkAdapter);
        try {
            requestAd(null, false);
            if (getAdFormat() == AdFormat.INTERSTITIAL) ((InterstitialEventListenerManager) listenerManager).notifyAdHidden();
        } catch (Throwable e) {
            SdkLog.error("AbstractNetworkMediationManager#InterstitialMediationListener.onAdHidden", e);
            ErrorReportingHelper.reportErrorForAdUnit("AbstractNetworkMediationManager#InterstitialMediationListener.onAdHidden", AdFormat.INTERSTITIAL, null, e);
        }
    }

    @Override
    public final void onAdShown() {
        try {
            ((InterstitialEventListenerManager) listenerManager).onInterstitialAdShown();
        } catch (Throwable e) {
            SdkLog.error("AbstractNetworkMediationManager#InterstitialMediationListener.onAdDisplayed", e);
            ErrorReportingHelper.reportErrorForAdUnit("AbstractNetworkMediationManager#InterstitialMediationListener.onAdDisplayed", AdFormat.INTERSTITIAL, null, e);
        }
    }
}
