/*
 * Collects the Avocarrot manifest requirements in a ManifestBuilder named after the host network:
 * the INTERNET permission and two services.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Adds the manifest entries shared by the Avocarrot ad types, under the host network's name.
 */
public final class AvocarrotManifestRegistrar
{
  /**
   * Set once in the constructor; registerManifestEntries is package-private and final, so only
   * classes in this package call it.
   */
  ManifestBuilder manifest = null;

  public AvocarrotManifestRegistrar(
      NetworkAdapter host,
      Context context)
  {
    this.manifest = new ManifestBuilder(
        host.getNetwork().getName(),
        context);

    return;
  }

  /**
   * Both services are registered unexported. The job service also requires BIND_JOB_SERVICE, so
   * only holders of that permission can bind it.
   */
  final void registerManifestEntries()
  {
    this.manifest.requirePermission(
        "android.permission.INTERNET");

    // Register JobService:
    HashMap<String, String> serviceAttributes = new HashMap<>();
    serviceAttributes.put("android:exported", "false");
    serviceAttributes.put("android:permission", "android.permission.BIND_JOB_SERVICE");
    this.manifest.requireService("com.avocarrot.sdk.CallbackJobService",
        serviceAttributes,
        null);
    // Register Service:
    HashMap<String, String> callbackServiceAttributes = new HashMap<>();
    callbackServiceAttributes.put("android:exported", "false");
    this.manifest.requireService("com.avocarrot.sdk.CallbackService",
        callbackServiceAttributes,
        null);

    return;
  }
}
