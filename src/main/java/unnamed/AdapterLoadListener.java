/*
 * Implemented by the side that waits for an adapter's load result.
 */
package unnamed;

/**
 * Load outcome callback: one success notification and one failure notification carrying the error.
 */
public interface AdapterLoadListener {
	void onAdLoaded();

	void onAdError(NetworkAdError error);
}
