/*
 * A single no-argument callback; the banner itself is not passed.
 */
package unnamed;

/**
 * Told once a mediated banner view is in its BannerView.
 */
public interface BannerShowListener {

	void onShown();
}
