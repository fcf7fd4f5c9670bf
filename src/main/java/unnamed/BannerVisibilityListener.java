/*
 * Callbacks for banner layout and visibility changes, each flagged manual or not.
 */
package unnamed;

public interface BannerVisibilityListener {

	void onLayoutChanged(boolean isManual);

	void onLayoutError(boolean isManual, AdException cause);

	void onVisibilityChanged(boolean isManual);
}
