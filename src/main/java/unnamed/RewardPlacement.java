/*
 * An immutable pair of network name and placement id, passed with reward and click callbacks.
 */
package unnamed;

/** The network placement a reward or click of a rewarded video came from. */
public final class RewardPlacement {
    public final String network;
    public final String placementId;

    public RewardPlacement(String network, String placementId) {
        this.network = network;
        this.placementId = placementId;
    }
}
