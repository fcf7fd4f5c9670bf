/*
 * Holds a nullable price; null, as NetworkAdapter's default gives, means no price.
 */
package unnamed;

/** The price an ad instance bids, when its network tells one. */
public final class PriceInfo {
    public final Integer price;

    public PriceInfo(Integer price) {
        this.price = price;
    }
}
