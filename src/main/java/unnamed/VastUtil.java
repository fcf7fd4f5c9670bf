/*
 * Moves VAST data into an AdAsset's entries and back out. addMediaFileParams flattens a media
 * file, its creative and its ad into short keys. It stores the trackers as a JSON array string
 * under t. getTrackingUrls and getTrackers parse t back through Tracker.fromJson and keep the
 * entries of one tracking type. getUri turns the asset into an Android Uri.
 */
package unnamed;

import android.net.Uri;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VastUtil {
	public static List<String> getTrackingUrls(AdAsset asset, TrackingType trackingType) {
		List<String> urls = new ArrayList<>();

		try {
			// A missing or malformed t, or one bad entry, throws JSONException and ends the loop;
			// matches found before it are still returned.
			JSONArray trackers = new JSONArray(asset.get("t"));
			for (int i = 0; i < trackers.length(); i++) {
				JSONObject trackerJson = trackers.getJSONObject(i);
				Tracker tracker = Tracker.fromJson(trackerJson);
				if (tracker.type == trackingType) {
					urls.add(tracker.url);
				}
			}
		} catch (JSONException ignore) {
		}

		return urls;
	}

	/**
	 * Copies the media file's fields onto the asset under short keys. mediaFile.creative must be a
	 * MediaCreative, or the cast throws ClassCastException.
	 */
	public static void addMediaFileParams(AdAsset asset, MediaFile mediaFile) throws VastException {
		MediaCreative creative = (MediaCreative)mediaFile.creative;
		VastAd vastAd = creative.ad;
		asset.put("u", mediaFile.getUrl());
		// Duration is stored as a decimal string, for example 30000 becomes "30000".
		asset.put("d", Long.toString(creative.getDuration()));
		if (creative.hasSkipOffset()) {
			asset.put("so", creative.getSkipOffset());
		}
		// Integer.toString takes an int, so a missing width or height unboxes null and throws
		// NullPointerException.
		asset.put("w", Integer.toString(mediaFile.getWidth()));
		asset.put("h", Integer.toString(mediaFile.getHeight()));
		asset.put("e", vastAd.getErrorUrls());
		asset.put("i", vastAd.getImpressionUrls());
		asset.put("c", creative.getClickThroughUrl());
		asset.put("ct", creative.getClickTrackingUrls());
		JSONArray trackers = new JSONArray();
		for (Tracker tracker : creative.getTrackers()) {
			// A tracker that fails to serialize is skipped, and the rest are still stored.
			try {
				trackers.put(tracker.toJson());
			} catch (JSONException ignore) {
			}
		}
		asset.put("t", trackers.toString());
	}

	public static List<Tracker> getTrackers(AdAsset asset, TrackingType trackingType) {
		List<Tracker> filteredTrackers = new ArrayList<>();

		try {
			// Same parsing as getTrackingUrls, but it returns whole Tracker objects so that their
			// params stay available.
			JSONArray trackers = new JSONArray(asset.get("t"));
			for (int i = 0; i < trackers.length(); i++) {
				JSONObject trackerJson = trackers.getJSONObject(i);
				Tracker tracker = Tracker.fromJson(trackerJson);
				if (tracker.type == trackingType) {
					filteredTrackers.add(tracker);
				}
			}
		} catch (JSONException ignore) {
		}

		return filteredTrackers;
	}

	public static Uri getUri(AdAsset asset) {
		if (asset.hasUrl()) {
			try {
				return Uri.parse(asset.toUrl().toString());
			} catch (MalformedURLException e) {
				return null;
			}
		} else {
			// Without a URL, the asset's URI string is parsed as it is.
			return Uri.parse(asset.getUriString());
		}
	}
}
