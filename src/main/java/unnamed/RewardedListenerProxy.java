package unnamed;

/**
 * Forwards each callback to delegate; events arriving while delegate is null are dropped.
 */
public final class RewardedListenerProxy implements RewardedAdCallback
{
  RewardedAdCallback delegate = null;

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
    // Stored before forwarding, so the latest availability is kept even without a delegate.
    consent = isRewardedVideo;

    if (delegate != null)
      delegate.onAvailabilityChanged(isRewardedVideo);
  }
}
