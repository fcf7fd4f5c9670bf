/*
 * Media creative reporting CreativeTypes.LINEAR, so getCreativesOfType can select it.
 */
package unnamed;

import org.w3c.dom.Node;

public final class LinearCreative extends MediaCreative {

	protected LinearCreative(VastAd ad, Node node) {
		super(ad, node);
	}

	@Override
	public final int getType() {
		return CreativeTypes.LINEAR;
	}
}
