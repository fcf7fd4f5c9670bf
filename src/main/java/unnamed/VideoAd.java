package unnamed;

import java.net.URL;

/**
 * Media asset whose playback fields are filled from the MediaFile after the base constructor runs.
 */
public final class VideoAd extends UrlAsset {
	public VideoAd(RtbAd adResponse, MediaFile mediaFile, URL url) throws VastException {
		super(adResponse, RtbAssetType.MEDIA, true, url);
		VastUtil.addMediaFileParams(this, mediaFile);
	}
}
