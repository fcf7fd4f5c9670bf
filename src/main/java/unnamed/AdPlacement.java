/*
 * Holds one ad placement's settings, set once in the constructor and only read back through
 * getters. AdManager keeps lists of these as its active and default placements.
 */
package unnamed;

public class AdPlacement {
    private String name;
    private String category;
    private String placement;
    /**
     * Numeric values are stored as given with no range check, so zero or negative weights, limits
     * and offsets pass through unchanged.
     */
    private int weight;
    private int limit;
    private int offset;
    private boolean hidden;

    public AdPlacement(String name, String category, String placement, int weight, int limit, int offset, boolean hidden) {
        this.name = name;
        this.category = category;
        this.placement = placement;
        this.weight = weight;
        this.limit = limit;
        this.offset = offset;
        this.hidden = hidden;
    }

    public String name() {
        return name;
    }

    public String category() {
        return category;
    }

    public String getPlacement() {
        return placement;
    }

    public int getWeight() {
        return weight;
    }

    public int limit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }
}
