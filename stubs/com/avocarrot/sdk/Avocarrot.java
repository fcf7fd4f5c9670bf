/* Stand-in for the Avocarrot SDK's Avocarrot (not served); plain, called members only. */
package com.avocarrot.sdk;

import com.avocarrot.sdk.mediation.Gender;

import java.util.Date;

public final class Avocarrot {
    private Avocarrot() {
    }

    /**
     * Consent and user data are dropped here.
     */
    public static void hasConsent(boolean consent) {
    }

    public static void setUserBirthday(Date birthday) {
    }

    public static void setUserGender(Gender gender) {
    }

    public static String sdkVersion() {
        return "stand-in";
    }
}
