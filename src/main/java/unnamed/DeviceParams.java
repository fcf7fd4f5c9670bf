/*
 * Plain mutable holder for the device fields of the request payload, filled by callers through the
 * public fields. Network type and subtype are boxed Integers so they can be null, while screen
 * size, dpi and density default to zero.
 */
package unnamed;

/** Device fields of the request payload (key "d"). */
public final class DeviceParams {
    public static final class Builder { }

    public String androidId;
    public String advertisingId;
    public boolean limitAdTracking;
    public String userAgent;
    public String sessionId;
    public String osVersion;
    public String hashedImei;
    public String imeiSha1;
    public String hashedMacAddress;
    public String macAddressSha1;
    public int screenWidth;
    public int screenHeight;
    public int dpi;
    public float density;
    public Integer networkType;
    public Integer networkSubtype;
    public String networkOperator;
    public String networkOperatorName;
    public String countryCode;
    public String languageCode;
    public String manufacturer;
    public String model;
    public String product;
    public String cpuAbi;
}
