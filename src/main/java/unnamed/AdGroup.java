/*
 * Groups the native ads from one load so their network adapters can be destroyed together. The
 * constructor links each ad back to this group and collects each distinct non-null adapter once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The native ads one load delivered together. Their networks' ads are destroyed once every member
 * is dismissed.
 */
public final class AdGroup {
    private final List<MediatedNativeAd> members = new ArrayList<>();
    /**
     * A LinkedHashSet keeps each adapter once, in the order first seen, so an adapter shared by
     * several ads is destroyed only once.
     */
    private final Set<NetworkAdapter> adapters = new LinkedHashSet<>();

    public AdGroup(List<MediatedNativeAd> ads) {
        for (MediatedNativeAd ad : ads) {
            members.add(ad);
            if (ad.adapter != null) adapters.add(ad.adapter);
            ad.adGroup = this;
        }
    }

    /** The dismissed ad stops its impression and click tracking. */
    public void remove(NativeAdData ad) {
        if (ad instanceof MediatedNativeAd) {
            ((MediatedNativeAd) ad).release();
        }
    }

    public Iterable<MediatedNativeAd> getMembers() {
        return members;
    }

    public void destroy() {
        for (NetworkAdapter adapter : adapters) {
            // Each destroy is guarded, so one failing adapter does not stop the rest.
            try {
                adapter.destroy();
            } catch (Throwable t) {
                SdkLog.error("AdGroup.destroy", t);
            }
        }
        // Cleared afterwards, so a second destroy() does nothing.
        adapters.clear();
    }
}
