/*
 * Reads one VAST media file node on demand: each getter rereads the node's attribute or text on
 * every call. creative links back to the owning creative, which VastUtil.addMediaFileParams casts
 * to MediaCreative.
 */
package unnamed;

import android.annotation.SuppressLint;

import org.w3c.dom.Node;

@SuppressLint("NewApi")
public final class MediaFile {
	public VastCreative creative;
	private Node node;

	public MediaFile(VastCreative creative, Node node) {
		this.creative = creative;
		this.node = node;
	}

	public final String getType() {
		return XmlUtils.getAttribute(node, "type");
	}

	public final String getUrl() {
		return XmlUtils.trimText(node.getTextContent());
	}

	public final DeliveryType getDelivery() {
		// A delivery value that fromValue rejects, or any other failure here, yields UNKNOWN
		// instead of throwing.
		try {
			return DeliveryType.fromValue(XmlUtils.getAttribute(node, "delivery"));
		} catch (Throwable th) {
			return DeliveryType.UNKNOWN;
		}
	}

	public final Integer getWidth() {
		return XmlUtils.getInteger(node, "width");
	}

	public final Integer getHeight() {
		return XmlUtils.getInteger(node, "height");
	}

	public final Integer getBitrate() {
		return XmlUtils.getInteger(node, "bitrate");
	}
}
