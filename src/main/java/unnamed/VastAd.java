/*
 * Wraps the InLine or Wrapper element of one VAST Ad. Error URLs, impression URLs and creatives
 * are each extracted on first access and cached in their fields. Subclasses supply getType.
 * getCreativesOfType and hasCreativesOfType build a new filtered list on each call from the cached
 * creatives.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public abstract class VastAd {
	protected Node node;
	private List<String> errorUrls = null;
	private List<String> impressionUrls = null;
	private List<VastCreative> creatives = null;

	public VastAd(Node node) {
		this.node = node;
	}

	public abstract int getType();

	public final Integer getSequence() {
		// The sequence attribute sits on the enclosing Ad element, so it is read from the parent
		// node and not from this one.
		return XmlUtils.getInteger(node.getParentNode(), "sequence");
	}

	public final boolean hasCreativesOfType(int type) {
		return !getCreativesOfType(type).isEmpty();
	}

	public final List<String> getErrorUrls() {
		if (errorUrls == null) {
			errorUrls = XmlUtils.getChildTexts(node, "Error");
		}
		return errorUrls;
	}

	public final List<String> getImpressionUrls() {
		if (impressionUrls == null) {
			impressionUrls = XmlUtils.getChildTexts(node, "Impression");
		}
		return impressionUrls;
	}

	public final List<VastCreative> getCreativesOfType(int type) {
		List<VastCreative> filteredCreatives = new ArrayList<>();
		for (VastCreative creative : getCreatives()) {
			if (creative.getType() == type) {
				filteredCreatives.add(creative);
			}
		}
		return filteredCreatives;
	}

	public final List<VastCreative> getCreatives() {
		if (creatives == null) {
			creatives = new ArrayList<>();
			// XPath union of the three creative element kinds; each matched node is handed to
			// VastCreative.create.
			String selector = "Creatives/Creative/Linear | Creatives/Creative/CompanionAds | Creatives/Creative/NonLinearAds";
			NodeList creativeNodes = XmlUtils.selectNodes(node, selector);
			for (int i = 0; i < creativeNodes.getLength(); i++) {
				VastCreative creative = VastCreative.create(this, creativeNodes.item(i));
				// Nodes that create turns down return null and are left out of the cached list.
				if (creative != null) {
					creatives.add(creative);
				}
			}
		}
		return creatives;
	}
}
