/* Stand-in for the Mobvista SDK's Campaign (not served); plain, called members only. */
package com.mobvista.msdk.out;

public class Campaign {
    private final String id;

    public Campaign(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/" + id + "/icon.png";
    }

    public String getAppDesc() {
        return "Description of campaign " + id;
    }

    public String getAdCall() {
        return "Install";
    }

    public String getImageUrl() {
        return System.getProperty("mediation.endpoint", "http://127.0.0.1:8765") + "/" + id + "/image.png";
    }

    /**
     * A fixed rating; real campaigns report their own.
     */
    public double getRating() {
        return 4.5;
    }
}
