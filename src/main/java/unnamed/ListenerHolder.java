package unnamed;

/**
 * Holds the error listener for one adapter; it is set through setErrorListener.
 */
public final class ListenerHolder
{
  private NetworkAdapter host = null;
  AdEventListener3 errorListener = null;

  public ListenerHolder(NetworkAdapter host)
  {
    this.host = host;
    return;
  }
}
