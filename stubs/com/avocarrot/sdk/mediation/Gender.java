/* Stand-in for the Avocarrot SDK's Gender (not served); plain, called members only. */
package com.avocarrot.sdk.mediation;

public enum Gender {
    MALE, FEMALE
}
