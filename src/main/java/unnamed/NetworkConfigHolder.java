/*
 * Gives consent lookups for one network, caching its registry status after the first fetch.
 */
package unnamed;

/**
 * Utility to check Network consent
 *
 */

public final class NetworkConfigHolder {

    Network network;
    String name;
    NetworkRegistry registry;
    private UserConsentStatus cachedConsentStatus;

    public NetworkConfigHolder(NetworkRegistry registry, Network network) {
        this.registry = registry;
        this.network = network;
    }


    static ConsentHandler getConsentHandler(Network network) {
        return network.adapter.getNetwork().getConsent();
    }


    final UserConsentStatus getConsentStatus() {
        // The registry is looked up by network name; a null status is not cached, so the lookup
        // repeats on the next call.
        if (this.cachedConsentStatus == null) {
            this.cachedConsentStatus = this.registry.getNetworkConfig(this.network.name).status;
        }
        return cachedConsentStatus;
    }

}
