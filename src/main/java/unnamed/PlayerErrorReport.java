/*
 * Builds a report request whose JSON adds "e" set to "player", the media URI as "u" and the
 * formatted error as "r" to the base fields.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Reports a video player error. */
public final class PlayerErrorReport extends BaseRequest {
    public AdFormat format;
    public BannerSizeKey bannerSize;
    public PlayerException error;
    public Uri mediaUri;

    @Override
    public JSONObject buildJson(ConsentRecord consentStatus) throws JSONException {
        // format and bannerSize are copied into the inherited fields before super.buildJson, so
        // the base part includes them.
        adFormat = format;
        adSize = bannerSize;
        JSONObject root = super.buildJson(consentStatus);
        root.put("e", "player");
        // String.valueOf writes "null" when mediaUri is unset.
        root.put("u", String.valueOf(mediaUri));
        root.put("r", ThrowableFormatter.format(error));
        return root;
    }

    @Override
    public void sendRequest() throws IOException, JSONException, ClientErrorException, ServerErrorException {
        post(Endpoints.getReportUrl(), buildJson());
    }

    @Override
    public String getName() {
        return "PlayerError";
    }
}
