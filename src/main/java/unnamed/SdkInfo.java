/*
 * Plain holder for the SDK key, version and platform sent in requests.
 */
package unnamed;

public final class SdkInfo
{
   public static final class Builder {}
   
   public String packageName;
   public String version;
   public String platform;
}
