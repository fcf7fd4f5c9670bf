/*
 * Maps VAST tracking event names to constants, each keeping its name as written, and looks them up
 * by exact string.
 */
package unnamed;

/** The VAST {@code <Tracking event>} names; {@code value} is the name as written in the document. */
public enum TrackingType {
    creativeView("creativeView"), start("start"), firstQuartile("firstQuartile"), midpoint("midpoint"),
    thirdQuartile("thirdQuartile"), complete("complete"), mute("mute"), unmute("unmute"), pause("pause"),
    rewind("rewind"), resume("resume"), fullscreen("fullscreen"), exitFullscreen("exitFullscreen"),
    expand("expand"), collapse("collapse"), acceptInvitation("acceptInvitation"), close("close"),
    closeLinear("closeLinear"), skip("skip"), progress("progress");

    /**
     * Each value equals the name of its own constant.
     */
    public final String value;

    TrackingType(String value) {
        this.value = value;
    }

    /** Null for a name VAST does not define. */
    public static TrackingType fromValue(String value) {
        // A case-sensitive linear search over every constant. "Start" and null both give null,
        // where valueOf would throw.
        for (TrackingType t : values()) {
            if (t.value.equals(value)) {
                return t;
            }
        }
        return null;
    }
}
