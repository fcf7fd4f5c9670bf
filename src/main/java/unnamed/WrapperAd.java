/*
 * VAST ad backed by a Wrapper element; getVastAdTagUri returns its VASTAdTagURI child's text.
 */
package unnamed;

import org.w3c.dom.Node;

public final class WrapperAd extends VastAd {

	public WrapperAd(Node node) {
		super(node);
	}

	@Override
	public final int getType() {
		return AdType.WRAPPER;
	}

	public final String getVastAdTagUri() {
		return XmlUtils.getChildText(node, "VASTAdTagURI");
	}
}
