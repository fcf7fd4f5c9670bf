package unnamed;

/**
 * Holds the context provider and the network registry.
 *
 */
public final class AdContextHolder {

    ContextProvider contextProvider;
    NetworkRegistry registry;

    public AdContextHolder(ContextProvider contextProvider, NetworkRegistry registry) {
        this.contextProvider = contextProvider;
        this.registry = registry;
    }

    /**
     * Same lookup as NetworkConfigHolder.getConsentHandler.
     */
    static ConsentHandler getConsentHandler(Network network) {
        return network.adapter.getNetwork().getConsent();
    }

}
