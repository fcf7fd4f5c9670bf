/*
 * Maps a VAST creative element to its reader class by exact node name, keeping the owning ad and
 * the DOM node for subclasses to read. Subclasses report their kind through getType.
 */
package unnamed;

import org.w3c.dom.Node;

/** A creative of a VAST ad: the Linear, CompanionAds or NonLinearAds element. */
public abstract class VastCreative {
	public VastAd ad;
	protected Node node;

	protected VastCreative(VastAd ad, Node node) {
		this.ad = ad;
		this.node = node;
	}

	public abstract int getType();

	/** Null for an element that is no creative this library reads (NonLinearAds). */
	public static VastCreative create(VastAd ad, Node node) {
		if ("Linear".equals(node.getNodeName())) {
			return new LinearCreative(ad, node);
		} else if ("CompanionAds".equals(node.getNodeName())) {
			return new CompanionCreative(ad, node);
		}
		return null;
	}
}
