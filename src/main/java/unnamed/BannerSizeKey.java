/*
 * Lists the banner size keys: an automatic size and three fixed sizes named by their dimensions.
 */
package unnamed;

/**
 * Each constant's value equals its name, so valueOf accepts it too.
 */
public enum BannerSizeKey {

    BANNER_AUTO("BANNER_AUTO"),
    BANNER_320x50("BANNER_320x50"),
    BANNER_300x250("BANNER_300x250"),
    BANNER_728x90("BANNER_728x90");

    BannerSizeKey(String val) {
        this.value = val;
    }

    public String value;

}
