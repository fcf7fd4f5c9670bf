/* Stand-in for the Ogury (Presage) SDK's AdConfig (not served); plain, called members only. */
package io.presage.common;

public class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
