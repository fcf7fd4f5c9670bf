package unnamed;

/**
 * Load outcome callback: one success notification and one failure notification carrying the error.
 */
public interface AdEventListener3 {
	void onAdLoaded();

	void onAdError(NetworkAdError error);
}
