/*
 * Notified with the consent provider whose data has changed.
 */
package unnamed;

public interface ProviderListener {
    void onProviderChanged(ConsentProvider provider);
}
