/* Stand-in for the AdClient (Epom) SDK's ParamsType (not served); plain, called members only. */
package com.adclient.android.sdk.type;

public enum ParamsType {
    AD_PLACE_KEY
}
