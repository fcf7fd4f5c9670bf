/*
 * Lets the shared Unity Ads listener skip ads that report themselves closed.
 */
package unnamed;

public interface UnityAdsAd extends NetworkAdapter
{
    public boolean isClosed();
}
