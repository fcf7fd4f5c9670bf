package unnamed;

/**
 * A network's native ad instance, as AdNetwork.createNativeAd hands it out; NativeAdAdapter
 * is its full form.
 */
public interface NativeAdapter extends NetworkAdapter {
}
