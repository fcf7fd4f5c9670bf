/* Stand-in for the Avocarrot SDK's ResponseStatus (not served); plain, called members only. */
package com.avocarrot.sdk.mediation;

public enum ResponseStatus {
    NO_FILL, ERROR
}
