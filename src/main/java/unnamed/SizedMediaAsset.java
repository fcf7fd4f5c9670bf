/*
 * A media asset of an RTB ad, made from the URL of a VAST media file, whose name carries its pixel
 * size.
 */
package unnamed;

import java.net.URL;
import java.util.Locale;

public final class SizedMediaAsset extends UrlStringAsset {
	public SizedMediaAsset(RtbAd adResponse, MediaFile mediaFile, URL url) throws VastException {
		super(adResponse, RtbAssetType.MEDIA, url.toString());

		// Called after super, so the asset already exists when the media file's parameters are put
		// on it.
		VastUtil.addMediaFileParams(this, mediaFile);
	}

	/**
	 * The name encodes the dimensions, e.g. width 320 and height 480 give "MEDIA-320x480".
	 * Locale.US keeps the digits ASCII.
	 */
	@Override
	public final String getName() {
		int width = MediaUtils.getWidth(this);
		int height = MediaUtils.getHeight(this);
		return String.format(Locale.US, "MEDIA-%dx%d", width, height);
	}
}
