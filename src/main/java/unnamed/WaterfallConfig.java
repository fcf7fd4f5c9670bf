/*
 * Holds a parsed ad waterfall: its mode, version, source url, local path and placements, plus
 * layout and age fields that callers fill in themselves.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A public mutable record. The only way in is the two-argument constructor, which applies the
 * field defaults first.
 */
public class WaterfallConfig {
    public int priority;
    /**
     * "w" stays when the JSON has no mode, since the parser passes this value as its fallback.
     */
    public String mode = "w";
    public int width;
    public int height;
    public float scale;
    /**
     * Starts at Integer.MAX_VALUE, the largest int, until a caller writes a value.
     */
    public int maxAge = Integer.MAX_VALUE;
    public boolean done = false;
    public String version = "";
    public String url = "";
    public String path = "";
    public ArrayList<AdPlacement> placements = new ArrayList<>();

    public WaterfallConfig(String url, String path) {
        this();
        this.url = url;
        this.path = path;
    }

    private WaterfallConfig() {
    }
}
