/*
 * Instantiates each listed network by reflection, one entry per name in list order. Each class
 * needs a public no-argument constructor; any failure, including a missing SDK class thrown from
 * that constructor, is swallowed and leaves that entry's network null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every AdNetwork of the project, by class name. A network whose class or SDK is absent is left
 * out.
 */
public final class AdapterRegistry {
    /**
     * Fully qualified class names; the order here is the order of getAll's result.
     */
    static final String[] NETWORKS = {
            "unnamed.AdMobNetwork",
            "unnamed.DoubleClickAdapter",
            "unnamed.AdBuddizProvider",
            "unnamed.AerServNetworkAdapter",
            "unnamed.AmazonAdNetwork",
            "unnamed.AvocarrotNetwork",
            "unnamed.FlurryAdNetwork",
            "unnamed.InMobiNetwork",
            "unnamed.OguryAdProvider",
            "unnamed.TapjoyAdapter",
            "unnamed.UnityAdsAdapter",
            "unnamed.IronSourceNetwork",
            "unnamed.MediabrixNetwork",
            "unnamed.MobvistaNetwork",
            "unnamed.MyTargetNetwork",
            "unnamed.PubNativeNetwork",
            "unnamed.StartAppNetwork",
            "unnamed.AppLovinAdNetwork",
            "unnamed.AppnextAdNetwork",
            "unnamed.AdSdkContext",
            "unnamed.RtbNetwork",
    };

    public AdNetwork network;

    public static AdapterRegistry[] getAll() {
        List<AdapterRegistry> all = new ArrayList<>();
        for (String name : NETWORKS) {
            AdapterRegistry entry = new AdapterRegistry();
            try {
                entry.network = (AdNetwork) Class.forName(name).newInstance();
            } catch (Throwable t) {
                // the class or its SDK is not in this build
            }
            // The entry is added even when instantiation failed, so the result always has one
            // element per name and callers see null for networks that could not be built.
            all.add(entry);
        }
        return all.toArray(new AdapterRegistry[0]);
    }
}
