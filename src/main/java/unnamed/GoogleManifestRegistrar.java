/*
 * Gives callers a ManifestBuilder named after the host adapter's network and bound to the given
 * context.
 */
package unnamed;

import android.content.Context;

public final class GoogleManifestRegistrar
{
  ManifestBuilder manifest = null;

  public GoogleManifestRegistrar(
      NetworkAdapter host,
      Context context)
  {
    this.manifest = new ManifestBuilder(
        host.getNetwork().getName(),
        context);

    return;
  }
}
