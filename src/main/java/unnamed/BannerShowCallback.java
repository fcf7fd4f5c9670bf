/*
 * Receives banner visibility updates, each marked manual or not.
 */
package unnamed;

public interface BannerShowCallback {

	void updateVisibility(Integer visibility, boolean isManual);
}
