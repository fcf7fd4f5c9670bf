/*
 * Builds the media asset for a chosen VAST media file and lets VastUtil copy the file's attributes
 * onto it; failures there surface as VastException.
 */
package unnamed;

import java.net.URL;

/**
 * Media asset whose playback fields are filled from the MediaFile after the base constructor runs.
 */
public final class VastMediaAsset extends UrlAsset {
	public VastMediaAsset(RtbAd ad, MediaFile mediaFile, URL url) throws VastException {
		super(ad, RtbAssetType.MEDIA, true, url);
		VastUtil.addMediaFileParams(this, mediaFile);
	}
}
