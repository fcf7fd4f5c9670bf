package unnamed;

/**
 * Holds the optional error listener; adapters read callback directly and null-check it each time.
 */
public final class AdCallbackHolder
{
  private AdContext2 source = null;
  AdEventListener3 callback = null;

  public AdCallbackHolder(AdContext2 network)
  {
    this.source = network;
  }

}
