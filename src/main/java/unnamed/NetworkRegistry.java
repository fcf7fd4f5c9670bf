/*
 * Builds a registry of the ad networks whose adapters are present, keyed by network name, and logs
 * what it found. The constructor initializes networks with the application context, then fills the
 * name-to-network map and the name-to-SDK-version map. getNetwork and getNetworkConfig read from
 * the network map under the instance lock.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class NetworkRegistry {
    private static NetworkRegistry instance = null;
    /**
     * Maps each network name to the SDK version string reported at construction; a later registry
     * entry with the same name overwrites an earlier one.
     */
    Map<String, String> networkInfo = new HashMap<>();
    private Map<String, AdNetwork> networksByName = new HashMap<>();

    public NetworkRegistry() {

        Context context = ApplicationContextProvider.getContext();
        NetworkInitializer.init(context);

        AdapterRegistry[] registries = AdapterRegistry.getAll();
        for (AdapterRegistry registry : registries) {
            AdNetwork network = registry.network;
            if (network != null) {
                // NoClassDefFoundError is thrown when a network's SDK classes are not on the
                // classpath; the SDK version is read before either put, so catching it leaves that
                // name out of both maps.
                try {
                    networkInfo.put(network.getName(), network.getSdkVersion(context));
                    networksByName.put(network.getName(), network);
                } catch (NoClassDefFoundError e) {
                    // this network is skipped
                }
            }
        }

        if (networksByName.size() > 1) {
            SdkLog.info("Detected networks: ");
            for (AdNetwork network : networksByName.values()) {
                // RTB is left out of the logged list but stays registered.
                if (!"RTB".equals(network.getName())) {
                    SdkLog.info("    " + network.getName() + " - " + network.getSdkVersion
                            (context));
                }
            }
        } else {
            SdkLog.error("No network detected. Do not forget to include partner network jar/aar.");
        }
    }

    public static NetworkRegistry getInstance() {
        if (instance == null) {
            synchronized (NetworkRegistry.class) {
                if (instance == null) {
                    instance = new NetworkRegistry();
                }
            }
        }
        return instance;
    }

    public final synchronized AdNetwork getNetwork(String name) {
        return this.networksByName.get(name);
    }

    /** The consent record of the named network under the current consent source. */
    public final synchronized ConsentRecord getNetworkConfig(String name) {
        return ConsentCoordinator.getInstance().recordFor(getNetwork(name).getConsent());
    }
}
