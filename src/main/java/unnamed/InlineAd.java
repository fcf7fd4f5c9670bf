/*
 * VAST ad backed by an InLine element, with type AdType.INLINE.
 */
package unnamed;

import org.w3c.dom.Node;

public final class InlineAd extends VastAd {

	public InlineAd(Node node) {
		super(node);
	}

	@Override
	public final int getType() {
		return AdType.INLINE;
	}
}
