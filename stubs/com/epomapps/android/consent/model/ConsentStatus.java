/* Stand-in for the Epom consent library's ConsentStatus (not served); plain, called members only. */
package com.epomapps.android.consent.model;

public enum ConsentStatus {
    UNKNOWN("UNKNOWN"),
    NON_PERSONALIZED("NON_PERSONALIZED"),
    PERSONALIZED("PERSONALIZED");

    private final String value;

    ConsentStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** UNKNOWN for a value it does not know. */
    public static ConsentStatus getValueForString(String value) {
        for (ConsentStatus s : values()) {
            if (s.value.equals(value)) return s;
        }
        return UNKNOWN;
    }
}
