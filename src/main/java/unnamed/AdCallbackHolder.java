package unnamed;

/**
 * Holds the optional error listener; adapters read callback directly and null-check it each time.
 */
public final class AdCallbackHolder
{
  private AdHost source = null;
  AdErrorListener callback = null;

  public AdCallbackHolder(AdHost network)
  {
    this.source = network;
  }

}
