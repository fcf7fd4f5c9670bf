package unnamed;

import java.util.ArrayList;
import java.util.List;

/** AdAsset Finder is used to find ad assets by specified types */
public final class AdAssetFinder {
    /**
     * Returns a new list in asset order, empty when nothing matches. adUnit must not be null.
     */
    public static List<AdAsset> findAssetsByTypeAndFlag(RtbAd adUnit, RtbAssetType Type, boolean flagValue) {
        List<AdAsset> result = new ArrayList<AdAsset>();
        for (AdAsset asset : adUnit.getAssets()) {
            // Types are compared by reference, and the flag must match exactly.
            if(asset.type == Type && asset.flag == flagValue) {
                result.add(asset);
            }
        }
        return result;
    }

    /** Find first ad asset of a type whose flag is set */
    @SuppressWarnings("WeakerAccess")
    public static AdAsset findFirstAsset(RtbAd adUnit, RtbAssetType Type) {
        List<AdAsset> result = findAssetsByTypeAndFlag(adUnit, Type, true);
        // Returns the first flagged asset of that type, or null when there is none.
        return (!result.isEmpty() ? result.get(0) : null);
    }
}
