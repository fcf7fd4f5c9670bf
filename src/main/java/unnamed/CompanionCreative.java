/*
 * Creative whose getType returns the COMPANION code that VastAd.getCreativesOfType filters on.
 */
package unnamed;

import org.w3c.dom.Node;

public final class CompanionCreative extends VastCreative {

	protected CompanionCreative(VastAd ad, Node node) {
		super(ad, node);
	}

	@Override
	public final int getType() {
		return CreativeTypes.COMPANION;
	}
}
