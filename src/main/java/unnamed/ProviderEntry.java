/*
 * Pairs a consent provider with a name that is stored apart from the provider's own getName
 * result.
 */
package unnamed;

public final class ProviderEntry {
    public ConsentProvider provider;
    public String providerName;

    public ProviderEntry(ConsentProvider provider, String providerName) {
        this.provider = provider;
        this.providerName = providerName;
    }
}
