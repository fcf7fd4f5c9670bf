package unnamed;

/**
 * Holds the error listener for one adapter; it is set through setErrorListener.
 */
public final class ListenerHolder
{
  private AdContext2 host = null;
  AdEventListener3 errorListener = null;

  public ListenerHolder(AdContext2 host)
  {
    this.host = host;
    return;
  }
}
