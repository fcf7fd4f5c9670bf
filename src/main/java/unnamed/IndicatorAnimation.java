/*
 * A fixed set of nine indicator animation constants; the enum has no fields or behavior.
 */
package unnamed;

public enum IndicatorAnimation {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP
}
