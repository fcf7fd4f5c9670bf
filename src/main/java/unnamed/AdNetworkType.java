/*
 * Lists two network types as plain constants, with no behavior of their own.
 */
package unnamed;

/** The networks whose ad networks the AdClient SDK loads as plug-ins (BaseAdNetwork, BaseNativeAdNetwork). */
public enum AdNetworkType {
    ADMOB,
    YANDEX
}
