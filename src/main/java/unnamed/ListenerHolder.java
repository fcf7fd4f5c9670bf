package unnamed;

/**
 * Holds the error listener for one adapter; it is set through setErrorListener.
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
