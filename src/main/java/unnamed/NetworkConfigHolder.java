package unnamed;

/**
 * Utility to check Network consent
 *
 */

public final class NetworkConfigHolder {

    Network network;
    String name;
    NetworkRegistry registry;
    private UserConsentStatus cachedConfig;

    public NetworkConfigHolder(NetworkRegistry nr, Network n) {
        this.registry = nr;
        this.network = n;
    }


    /**
     * Reads the consent handler from the adapter's AdNetwork.
     */
    static ConsentHandler getAdapterSettings(Network n) {
        return n.adapter.getNetwork().getConsent();
    }


    /**
     * The first non-null status is cached, so later registry changes are not seen. A null status
     * is looked up again on every call.
     */
    final UserConsentStatus getConfig() {
        if (this.cachedConfig == null) {
            this.cachedConfig = this.registry.getNetworkConfig(this.network.name).status;
        }
        return cachedConfig;
    }

}
