/*
 * Single-method callback that is handed the NetworkAdapter whose ad finished loading.
 */
package unnamed;

public interface AdLoadCallback {
	void onAdLoaded(NetworkAdapter networkAdapter);
}
