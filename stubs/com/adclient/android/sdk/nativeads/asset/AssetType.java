/* Stand-in for the AdClient (Epom) SDK's AssetType (not served); plain, called members only. */
package com.adclient.android.sdk.nativeads.asset;

public enum AssetType {
    ICON_IMAGE,
    MAIN_IMAGE,
    TITLE_TEXT,
    DESCRIPTION_TEXT,
    CALL_TO_ACTION_TEXT,
    SPONSORED_TEXT,
    AGE_TEXT,
    WARNING_TEXT
}
