/*
 * Holds what a native load asks for: the number of ads wanted and whether the host's layouts show
 * a media view and an icon view. Only the one-argument constructor sets both view flags to true;
 * the no-argument form leaves the count at zero and both flags false.
 */
package unnamed;

/**
 * What a host's native load asks for; the no-argument form leaves the fields at Java defaults.
 */
public class NativeAdLoadOptions {

    /**
     * The mediation manager uses this as the cap on ads collected, and the order loader as the cap
     * on ads requested. With a count of 0, selectNetworks starts no network.
     */
    private int adCount;

    private boolean hasMediaView;

    private boolean hasIconView;

    public NativeAdLoadOptions() {
    }

    /**
     * adCount: the number of native ads wanted. The host's layouts show the ads with a
     * NativeAdMediaView (hasMediaView) and an icon view (hasIconView), which some networks require.
     */
    public NativeAdLoadOptions(int adCount) {
        this.adCount = adCount;
        this.hasMediaView = true;
        this.hasIconView = true;
    }

    public int getAdCount() {
        return this.adCount;
    }

    public boolean hasMediaView() {
        return this.hasMediaView;
    }

    public boolean hasIconView() {
        return this.hasIconView;
    }
}
