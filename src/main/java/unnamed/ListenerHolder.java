package unnamed;

/**
 * Holds the error listener for one adapter; it is set through setErrorListener.
 */
public final class ListenerHolder
{
  private AdHost host = null;
  AdErrorListener errorListener = null;

  public ListenerHolder(AdHost host)
  {
    this.host = host;
    return;
  }
}
