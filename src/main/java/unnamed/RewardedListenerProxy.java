/*
 * Sits between the rewarded loader and an optional delegate. Availability is stored in consent
 * before it is forwarded, and load errors from either entry point end up in
 * onAvailabilityChanged(false).
 */
package unnamed;

/**
 * Forwards each callback to delegate; events arriving while delegate is null are dropped. As the
 * rewarded format's load listener, a cached ad makes it available and a failed load unavailable.
 */
public final class RewardedListenerProxy implements RewardedAdCallback, FormatLoadListener
{
  RewardedAdCallback delegate = null;

  /**
   * Null until the first availability change, then the last value passed in; for example, false
   * after any load error.
   */
  Boolean consent = null;

  @Override
  public final void onAdRewarded(RewardPlacement placement)
  {
    if (delegate != null)
      delegate.onAdRewarded(placement);
  }

  @Override
  public final void onAdClicked(RewardPlacement placement)
  {
    if (delegate != null)
      delegate.onAdClicked(placement);
  }

  @Override
  public final void onAdShowFailed(RewardedAdError adError)
  {
    if (delegate != null)
      delegate.onAdShowFailed(adError);
  }

  @Override
  public final void onRewardedVideoAdClosed()
  {
    if (delegate != null)
      delegate.onRewardedVideoAdClosed();
  }

  @Override
  public final void onRewardedVideoAdOpened()
  {
    if (delegate != null)
      delegate.onRewardedVideoAdOpened();
  }

  @Override
  public final void onAvailabilityChanged(boolean isRewardedVideo)
  {
    // Stored before the null check so the state is kept even while no delegate is attached.
    consent = isRewardedVideo;

    if (delegate != null)
      delegate.onAvailabilityChanged(isRewardedVideo);
  }

  @Override
  public final void onCached(boolean fromCache)
  {
    // fromCache is ignored, so every cache event counts as available.
    onAvailabilityChanged(true);
  }

  @Override
  public final void onLoadError(boolean fromCache, AdException e)
  {
    // Delegates so that onLoadError and notifyLoadError behave the same way.
    notifyLoadError(fromCache, e);
  }

  @Override
  public final boolean hasListener()
  {
    return delegate != null;
  }

  @Override
  public final void notifyLoadError(boolean fromCache, AdException e)
  {
    // The exception and fromCache are discarded; only the loss of availability is signalled.
    onAvailabilityChanged(false);
  }
}
