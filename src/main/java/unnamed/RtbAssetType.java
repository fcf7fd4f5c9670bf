/*
 * Kinds of ad asset; media is the only kind defined.
 */
package unnamed;

/** Kinds of assets an ad the library shows itself is made of. */
public enum RtbAssetType {
    MEDIA
}
