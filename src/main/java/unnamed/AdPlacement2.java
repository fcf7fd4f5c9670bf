package unnamed;

/** An ad the library shows itself; id names it in click reports. */
public class AdPlacement2 {
    public String id;
    public String campaignId;
}
