/*
 * Holds the load listener that an adapter's SDK callbacks notify, alongside that adapter.
 */
package unnamed;

public final class AdCallbackHolder
{
  private NetworkAdapter source = null;
  AdapterLoadListener callback = null;

  public AdCallbackHolder(NetworkAdapter network)
  {
    this.source = network;
  }

}
