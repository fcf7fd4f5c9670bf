/*
 * load walks a chain of VAST documents in one loop. Each pass parses the current XML and takes the
 * first inline ad; failing that, it collects the first wrapper's error, impression, click and
 * tracker URLs and fetches the next document. chooseMediaFile picks the file, merge appends the
 * collected wrapper URLs to the asset's own lists, and cache downloads the file through get. Every
 * failure ends as a VastException, and ping sends its code to the error URLs gathered so far
 * before it is rethrown.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Turns a VAST document (inline, or the URL of one) into the media asset of an ad unit: wrappers
 * are followed up to MAX_WRAPPERS deep and their pings added to the inline ad's, a media file is
 * chosen for the screen, and the file is cached in the app's files when it can be fetched. A
 * failure pings the error URLs read so far with its VAST code.
 */
public final class VastLoader {
    /**
     * Counts documents, not hops: the fifth document may be inline, but a wrapper there fails with
     * code 302, so at most four wrapper redirects are followed.
     */
    public static final int MAX_WRAPPERS = 5;

    public static AdAsset load(Context context, RtbAd ad, String vast) throws VastException {
        // These lists gather URLs from each wrapper passed; on success they go onto the asset, and
        // on failure the errors list receives the pings.
        List<String> errors = new ArrayList<>();
        List<String> impressions = new ArrayList<>();
        List<String> clicks = new ArrayList<>();
        List<Tracker> trackers = new ArrayList<>();
        try {
            // Text that starts with '<' after trimming is parsed as XML; anything else is taken as
            // a URL and fetched, and a failed fetch there reaches the outer catch as code 100.
            String xml = vast.trim().startsWith("<") ? vast : fetch(vast);
            for (int depth = 0; ; depth++) {
                VastDocument doc = new VastDocument(parse(xml));
                // An inline ad wins over wrappers in the same document, and only the first ad of
                // each kind is used.
                List<VastAd> inline = doc.getAdsOfType(AdType.INLINE);
                if (!inline.isEmpty()) {
                    VastAd chosen = inline.get(0);
                    List<VastCreative> linear = chosen.getCreativesOfType(CreativeTypes.LINEAR);
                    if (linear.isEmpty()) {
                        // The inline ad's own error URLs are added here so the ping below reaches
                        // them as well as the wrappers'.
                        errors.addAll(chosen.getErrorUrls());
                        throw new VastException(VastErrorCode.LINEARITY_ERROR);
                    }
                    // Only the first linear creative is examined, and the screen size in pixels is
                    // used for the area match.
                    MediaFile file = chooseMediaFile(((MediaCreative) linear.get(0)).getMediaFiles(),
                            context.getResources().getDisplayMetrics().widthPixels,
                            context.getResources().getDisplayMetrics().heightPixels);
                    if (file == null) {
                        errors.addAll(chosen.getErrorUrls());
                        throw new VastException(VastErrorCode.NO_SUPPORTED_MEDIA_FILE);
                    }
                    // A malformed media URL throws MalformedURLException, which is an IOException,
                    // so it ends as code 100.
                    AdAsset asset = new VastMediaAsset(ad, file, new URL(file.getUrl()));
                    // Keys e, i and ct hold the error, impression and click-tracking lists; the
                    // wrapper URLs are appended after the asset's own.
                    merge(asset, "e", errors);
                    merge(asset, "i", impressions);
                    merge(asset, "ct", clicks);
                    // Trackers are stored as a JSON array string under t, so the string is parsed,
                    // the wrapper trackers are appended and the array is written back as a string.
                    JSONArray trackersJson = new JSONArray(asset.get("t"));
                    for (Tracker tracker : trackers) {
                        trackersJson.put(tracker.toJson());
                    }
                    asset.put("t", trackersJson.toString());
                    // Caching runs before the asset is added to the ad; a failed download only
                    // logs, so the asset is still returned, uncached.
                    cache(context, asset);
                    ad.assets.add(asset);
                    return asset;
                }
                List<VastAd> wrappers = doc.getAdsOfType(AdType.WRAPPER);
                if (wrappers.isEmpty()) {
                    // If the document has no ad of either kind, the code is 303 after a wrapper
                    // and 900 in the first document.
                    throw new VastException(depth > 0 ? VastErrorCode.NO_ADS_AFTER_WRAPPER : VastErrorCode.UNDEFINED_ERROR);
                }
                WrapperAd wrapper = (WrapperAd) wrappers.get(0);
                errors.addAll(wrapper.getErrorUrls());
                impressions.addAll(wrapper.getImpressionUrls());
                // Only the click-tracking URLs and trackers of the wrapper's linear creatives are
                // kept; its media files are ignored.
                for (VastCreative creative : wrapper.getCreativesOfType(CreativeTypes.LINEAR)) {
                    clicks.addAll(((MediaCreative) creative).getClickTrackingUrls());
                    trackers.addAll(((MediaCreative) creative).getTrackers());
                }
                // The check comes after the wrapper's URLs are collected, so a wrapper at the
                // limit still has its error URLs pinged with 302.
                if (depth + 1 >= MAX_WRAPPERS) {
                    throw new VastException(VastErrorCode.WRAPPER_LIMIT_REACHED);
                }
                try {
                    // A failed wrapper fetch is reported as 300, unlike the first fetch, which
                    // reports 100.
                    xml = fetch(wrapper.getVastAdTagUri());
                } catch (IOException e) {
                    throw new VastException(VastErrorCode.WRAPPER_ERROR);
                }
            }
        } catch (VastException e) {
            // Pings go out before the rethrow, so every error URL gathered up to the failure
            // receives the code.
            ping(ad, errors, e.error);
            throw e;
        } catch (IOException | JSONException | RuntimeException e) {
            SdkLog.error("VastLoader.load", e);
            ping(ad, errors, VastErrorCode.XML_PARSING_ERROR);
            throw new VastException(VastErrorCode.XML_PARSING_ERROR);
        }
    }

    /**
     * A progressive file of a type MediaPlayer plays, with its size given, closest in area to the
     * screen; among equals the lowest bitrate. Null when none fits.
     */
    public static MediaFile chooseMediaFile(List<MediaFile> files, int screenWidth, int screenHeight) {
        MediaFile best = null;
        long bestDiff = Long.MAX_VALUE;
        for (MediaFile file : files) {
            String type = file.getType();
            // A file is skipped if it lacks progressive delivery, a width, a height, a URL or one
            // of the three MIME types; the type match is exact and case-sensitive.
            if (file.getDelivery() != DeliveryType.PROGRESSIVE || file.getWidth() == null || file.getHeight() == null
                    || file.getUrl() == null || type == null
                    || !(type.equals("video/mp4") || type.equals("video/3gpp") || type.equals("video/webm"))) {
                continue;
            }
            // Areas are multiplied as long so large sizes cannot overflow int. For a 1080x1920
            // screen (2073600 pixels), a 1280x720 file differs by 1152000 and a 1920x1080 file by
            // 0, so the latter wins.
            long diff = Math.abs((long) file.getWidth() * file.getHeight() - (long) screenWidth * screenHeight);
            // The first eligible file is always taken. A later file replaces it only with a
            // smaller difference, or with an equal difference and a lower bitrate; on a full tie
            // the earlier file stays.
            if (best == null || diff < bestDiff || (diff == bestDiff && bitrate(file) < bitrate(best))) {
                best = file;
                bestDiff = diff;
            }
        }
        return best;
    }

    private static int bitrate(MediaFile file) {
        // A missing bitrate ranks as Integer.MAX_VALUE, so on an area tie a file with a stated
        // bitrate is preferred.
        return file.getBitrate() == null ? Integer.MAX_VALUE : file.getBitrate();
    }

    private static void merge(AdAsset asset, String key, List<String> more) {
        // The asset's list is copied before appending, so duplicates are kept and the list it
        // returned is not changed in place.
        List<String> all = new ArrayList<>(asset.getTrackingUrls(key));
        all.addAll(more);
        asset.put(key, all);
    }

    private static void ping(RtbAd ad, List<String> errors, VastErrorCode code) {
        // A throwaway asset that holds only the error URLs, since a failure can come before the
        // real asset exists. Its flags are false and no position is given, so the playhead macro
        // stays unfilled.
        AdAsset holder = new AdAsset(ad, RtbAssetType.MEDIA, false, null);
        holder.put("e", errors);
        new VastTracker(false, false).trackError(holder, code, null);
    }

    private static Element parse(String xml) throws VastException {
        try {
            // Any parser setup, encoding or syntax failure maps to code 100; only the root element
            // is returned.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
        } catch (Exception e) {
            throw new VastException(VastErrorCode.XML_PARSING_ERROR);
        }
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, for example 204, is treated as a failure.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until the end of the stream, holding the whole body in memory.
            for (int count; (count = in.read(buf)) > 0; ) {
                out.write(buf, 0, count);
            }
            return out.toByteArray();
        } finally {
            // The connection is released on success and on failure alike.
            connection.disconnect();
        }
    }

    private static String fetch(String url) throws IOException {
        // Bodies are decoded as UTF-8, whatever charset the response declares.
        return new String(get(url), "UTF-8");
    }

    /** Left streaming from its URL when the file can not be fetched. */
    private static void cache(Context context, AdAsset asset) {
        try {
            byte[] data = get(asset.getUrl());
            // The file name comes from MediaFileUtils, the same name that getVideoUri in
            // VastVideoInterstitial later resolves.
            OutputStream out = new FileOutputStream(context.getFileStreamPath(MediaFileUtils.getLocalFileName(asset)));
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // Set only after the write finished without an exception; a failed download or write
            // leaves the flag unchanged.
            asset.cached = true;
        } catch (IOException e) {
            SdkLog.warning("VastLoader: media not cached, it will stream: %s", e);
        }
    }
}
