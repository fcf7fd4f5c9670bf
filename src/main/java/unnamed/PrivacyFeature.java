/*
 * Each constant carries a short string value, such as "aid" for AndroidId.
 */
package unnamed;

/** Device identifiers the settings may allow in the payload. */
public enum PrivacyFeature {
    AndroidId("aid"),
    MacAddress("mac"),
    IMEI("imei"),
    Geolocation("geo"),
    InstalledPackages("apps");

    public final String value;

    PrivacyFeature(String value) {
        this.value = value;
    }
}
