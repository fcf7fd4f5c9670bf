package unnamed;

/**
 * isClosed lets the shared listener skip placement-state failures for ads that were destroyed.
 */
public interface UnityAdsAd extends AdContext2
{
    public boolean isClosed();
}
