package unnamed;

/**
 * Holds the context provider and the network registry.
 *
 */
public final class AdContextHolder {

    ContextProvider contextProvider;
    NetworkRegistry registry;

    public AdContextHolder(ContextProvider ctxp, NetworkRegistry nr) {
        this.contextProvider = ctxp;
        this.registry = nr;
    }

    /**
     * Same lookup as NetworkConfigHolder.getAdapterSettings.
     */
    static ConsentHandler getAdapterSettings(Network n) {
        return n.adapter.getNetwork().getConsent();
    }

}
