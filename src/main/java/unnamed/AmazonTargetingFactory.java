/*
 * Builds Amazon ad targeting options from an ad unit config, setting only the floor price.
 */
package unnamed;

import com.amazon.device.ads.AdTargetingOptions;

public final class AmazonTargetingFactory {
    /**
     * 根据广告项配置构建{@link AdTargetingOptions}对象，仅在配置有值时设置底价
     */
    public static AdTargetingOptions buildTargetingOptions(AmazonAdConfig config) {
        AdTargetingOptions targetingOptions = new AdTargetingOptions();
        // The value comes from getRefreshMillis; a null leaves the options at their defaults.
        if (config.getRefreshMillis() != null) {
            targetingOptions.setFloorPrice(config.getRefreshMillis());
        }
        return targetingOptions;
    }
}
