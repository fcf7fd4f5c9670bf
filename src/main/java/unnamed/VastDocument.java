/*
 * Lists the InLine and Wrapper ads under a VAST root element. It builds an InlineAd or WrapperAd
 * for each one on the first getAds call and caches the list. getAdsOfType filters that cached list
 * by AdType code.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public final class VastDocument {
	private Node root;
	private List<VastAd> ads = null;

	public VastDocument(Node root) {
		this.root = root;
	}

	public final List<VastAd> getAds() {
		if (ads == null) {
			ads = new ArrayList<>();
			NodeList adNodes = XmlUtils.selectNodes(root, "Ad/InLine | Ad/Wrapper");
			for (int i = 0; i < adNodes.getLength(); i++) {
				Node node = adNodes.item(i);
				VastAd ad = null;
				if ("InLine".equals(node.getNodeName())) {
					ad = new InlineAd(node);
				} else if ("Wrapper".equals(node.getNodeName())) {
					ad = new WrapperAd(node);
				}
				// The selector only matches InLine and Wrapper, so ad stays null only for a node
				// with some other name.
				if (ad != null) {
					ads.add(ad);
				}
			}
		}
		return ads;
	}

	public final List<VastAd> getAdsOfType(int type) {
		List<VastAd> filteredAds = new ArrayList<>();
		for (VastAd ad : getAds()) {
			// Only ads with no sequence are kept. For example, an InLine under an Ad whose
			// sequence is 1 is left out of getAdsOfType(AdType.INLINE).
			if (ad.getType() == type && ad.getSequence() == null) {
				filteredAds.add(ad);
			}
		}
		return filteredAds;
	}
}
