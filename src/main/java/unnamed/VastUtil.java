package unnamed;

import android.net.Uri;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VastUtil {
	public static List<String> getTrackingUrls(AdAsset ad, TrackingType trackingType) {
		List<String> urls = new ArrayList<>();

		try {
			// "t" holds the tracker array that addMediaFileParams stores as a string. A parse
			// failure ends the loop and returns whatever was collected, possibly nothing.
			JSONArray trackers = new JSONArray(ad.get("t"));
			for (int i = 0; i < trackers.length(); i++) {
				JSONObject t = trackers.getJSONObject(i);
				Tracker tracker = Tracker.fromJson(t);
				if (tracker.type == trackingType) {
					urls.add(tracker.url);
				}
			}
		} catch (JSONException ignore) {
		}

		return urls;
	}

	/**
	 * Copies the media file's fields onto the asset under short keys. withFile.creative must be a
	 * MediaCreative, or the cast throws ClassCastException.
	 */
	public static void addMediaFileParams(AdAsset ad, MediaFile withFile) throws VastException {
		MediaCreative creative = (MediaCreative)withFile.creative;
		VastAd vastAd = creative.ad;
		ad.put("u", withFile.getUrl());
		ad.put("d", Long.toString(creative.getDuration()));
		if (creative.hasSkipOffset()) {
			ad.put("so", creative.getSkipOffset());
		}
		ad.put("w", Integer.toString(withFile.getWidth()));
		ad.put("h", Integer.toString(withFile.getHeight()));
		ad.put("e", vastAd.getErrorUrls());
		ad.put("i", vastAd.getImpressionUrls());
		ad.put("c", creative.getClickThroughUrl());
		ad.put("ct", creative.getClickTrackingUrls());
		JSONArray trackers = new JSONArray();
		for (Tracker t : creative.getTrackers()) {
			// A tracker that fails to serialize is skipped, so it does not abort the rest of the
			// list.
			try {
				trackers.put(t.toJson());
			} catch (JSONException ignore) {
			}
		}
		// Stored as a JSON string, which getTrackingUrls and getTrackers parse back.
		ad.put("t", trackers.toString());
	}

	public static List<Tracker> getTrackers(AdAsset ad, TrackingType trackingType) {
		List<Tracker> filteredTrackers = new ArrayList<>();

		try {
			JSONArray trackers = new JSONArray(ad.get("t"));
			for (int i = 0; i < trackers.length(); i++) {
				JSONObject t = trackers.getJSONObject(i);
				Tracker tracker = Tracker.fromJson(t);
				if (tracker.type == trackingType) {
					filteredTrackers.add(tracker);
				}
			}
		} catch (JSONException ignore) {
		}

		return filteredTrackers;
	}

	/**
	 * The URL form wins when present; a malformed URL gives null and does not fall back to
	 * getUriString.
	 */
	public static Uri getUri(AdAsset ad) {
		if (ad.hasUrl()) {
			try {
				return Uri.parse(ad.toUrl().toString());
			} catch (MalformedURLException e) {
				return null;
			}
		} else {
			return Uri.parse(ad.getUriString());
		}
	}
}
