/* Stand-in for the AerServ SDK's AerServEvent (not served); plain, called members only. */
package com.aerserv.sdk;

public enum AerServEvent {
    PRELOAD_READY, AD_LOADED, AD_FAILED, AD_CLICKED, AD_IMPRESSION, AD_DISMISSED
}
