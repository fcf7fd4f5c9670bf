/*
 * Reads a VAST Linear creative's data straight from the DOM node kept by VastCreative: duration,
 * skip offset, click-through and click-tracking URLs, tracking events and media files. Nothing is
 * cached, so every getter queries the node again and returns a new list, which callers may change
 * freely. Each MediaFile and Tracker is built around its own child node.
 */
package unnamed;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/** A creative holding media files, clicks and tracking events (VAST Linear). */
public abstract class MediaCreative extends VastCreative {

	protected MediaCreative(VastAd ad, Node node) {
		super(ad, node);
	}

	/** Duration in ms; 0 when absent or not a clock value. */
	public final long getDuration() {
		String duration = XmlUtils.getChildText(node, "Duration");
		TimeOffset offset = duration == null ? null : TimeOffset.parseClock(duration, Long.MAX_VALUE);
		return offset == null ? 0 : offset.millis;
	}

	public final boolean hasSkipOffset() {
		return getSkipOffset() != null;
	}

	public final String getSkipOffset() {
		// The raw attribute text is returned unparsed. In VAST it may be a clock value or a
		// percentage, so callers must parse it themselves.
		return XmlUtils.getAttribute(node, "skipoffset");
	}

	public final String getClickThroughUrl() {
		NodeList nodes = XmlUtils.selectNodes(node, "VideoClicks/ClickThrough");
		// Only the first ClickThrough counts, with its text trimmed. Null means the creative has
		// no click-through element.
		return nodes.getLength() == 0 ? null : XmlUtils.trimText(nodes.item(0).getTextContent());
	}

	public final List<String> getClickTrackingUrls() {
		List<String> urls = new ArrayList<>();
		// Every ClickTracking element is kept, in document order and trimmed. When there are none
		// the result is an empty list, never null.
		NodeList nodes = XmlUtils.selectNodes(node, "VideoClicks/ClickTracking");
		for (int i = 0; i < nodes.getLength(); i++) {
			urls.add(XmlUtils.trimText(nodes.item(i).getTextContent()));
		}
		return urls;
	}

	/** Trackers of the events VAST defines; others are left out. */
	public final List<Tracker> getTrackers() {
		List<Tracker> trackers = new ArrayList<>();
		NodeList nodes = XmlUtils.selectNodes(node, "TrackingEvents/Tracking");
		for (int i = 0; i < nodes.getLength(); i++) {
			TrackingType type = TrackingType.fromValue(XmlUtils.getAttribute(nodes.item(i), "event"));
			if (type != null) {
				trackers.add(new Tracker(type, nodes.item(i)));
			}
		}
		return trackers;
	}

	public final List<MediaFile> getMediaFiles() {
		List<MediaFile> files = new ArrayList<>();
		NodeList nodes = XmlUtils.selectNodes(node, "MediaFiles/MediaFile");
		for (int i = 0; i < nodes.getLength(); i++) {
			// Each MediaFile gets this creative along with its node, which ties the file back to
			// the creative it came from.
			files.add(new MediaFile(this, nodes.item(i)));
		}
		return files;
	}
}
