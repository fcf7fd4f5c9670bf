package unnamed;

/** An ad the library shows itself; id and campaignId name it in click and redirect reports. */
public class AdPlacement2 {
    public String id;
    public String campaignId;
}
