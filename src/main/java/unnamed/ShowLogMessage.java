/*
 * Formats the message logged when an ad shows, naming the format value and the network's name.
 */
package unnamed;

/** The log line of a shown ad. */
public final class ShowLogMessage {
    private final AdFormat format;
    private final NetworkAdapter ad;

    public ShowLogMessage(AdFormat format, NetworkAdapter ad) {
        this.format = format;
        this.ad = ad;
    }

    public String build() {
        return "Showing " + format.value + " from network '" + ad.getNetwork().getName() + "'";
    }
}
