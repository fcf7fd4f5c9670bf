/*
 * Consent states, each with a string value equal to its name, parsed back by exact match.
 */
package unnamed;

import java.util.Locale;

public enum UserConsentStatus {

    UNKNOWN("UNKNOWN"),

    ASKING("ASKING"),

    ACCEPTED("ACCEPTED"),

    DECLINED("DECLINED"),

    NOT_APPLICABLE("NOT_APPLICABLE");

    public String value;

    UserConsentStatus(String value) {
        this.value = value;
    }

    /**
     * Unlike the other enums here, null or unknown values throw IllegalStateException, not
     * IllegalArgumentException.
     */
    public static UserConsentStatus fromValue(String value) {
        for (UserConsentStatus userConsent : UserConsentStatus.values()) {
            // Case-sensitive: "accepted" fails, and null reaches the exception because
            // equals(null) is false.
            if (userConsent.value.equals(value)) {
                return userConsent;
            }
        }
        // Locale.US keeps the message formatting the same on every device.
        throw new IllegalStateException(String.format(Locale.US, "'%s' is not a valid user consent status", value));
    }

    /**
     * Only ACCEPTED counts; UNKNOWN, ASKING and NOT_APPLICABLE all give false.
     */
    public final boolean isAccepted() {
        return this == UserConsentStatus.ACCEPTED;
    }
}
