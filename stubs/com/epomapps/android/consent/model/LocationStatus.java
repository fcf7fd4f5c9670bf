/* Stand-in for the Epom consent library's LocationStatus (not served); plain, called members only. */
package com.epomapps.android.consent.model;

public enum LocationStatus {
    UNKNOWN("UNKNOWN"),
    IN_EEA("IN_EEA"),
    NOT_IN_EEA("NOT_IN_EEA");

    private final String value;

    LocationStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** UNKNOWN for a value it does not know. */
    public static LocationStatus getValueForString(String value) {
        for (LocationStatus s : values()) {
            if (s.value.equals(value)) return s;
        }
        return UNKNOWN;
    }
}
