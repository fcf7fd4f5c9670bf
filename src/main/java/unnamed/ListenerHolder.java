package unnamed;

/**
 * Holds the load listener (AdapterLoadListener) of one adapter; it is set through
 * setAdapterLoadListener.
 */
public final class ListenerHolder
{
  private NetworkAdapter host = null;
  AdapterLoadListener errorListener = null;

  public ListenerHolder(NetworkAdapter host)
  {
    this.host = host;
  }
}
