/*
 * Plain holder for an app's package name and version fields.
 */
package unnamed;

public final class AppInfo 
{
   public static final class Builder { }
   
   public String packageName;
   public int versionCode;
   public String versionName;
}
