/*
 * Builds a WaterfallConfig from JSON, trying the downloaded copy at the ConfigPaths location
 * before the copy bundled as a raw resource. load picks the source and applies the url override;
 * parse maps the JSON fields onto the record with defaults; readAll turns the raw resource stream
 * into text.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import toolkit.armeasure.translate.R;

/**
 * Reads the waterfall config: the downloaded file if there is a readable one, else the config the
 * app ships (res/raw/ads_config.json). The system property "ads.config.url" sets the download url.
 */
public class WaterfallConfigReader {
    public static final String URL_PROPERTY = "ads.config.url";

    private final Context context;

    public WaterfallConfigReader(Context context) {
        this.context = context;
    }

    public WaterfallConfig load() {
        WaterfallConfig config = null;
        String path = ConfigPaths.getConfigPath(context);
        if (new File(path).exists()) {
            try {
                // Only the file's name is handed to FileUtils.read; any failure in reading or
                // parsing leaves config null, so a damaged download falls back to the bundled
                // copy.
                config = parse(FileUtils.read(context, new File(path).getName()));
            } catch (Exception ignored) {
            }
        }
        if (config == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.ads_config)) {
                config = parse(readAll(in));
            } catch (IOException | JSONException e) {
                // With the bundled copy also unreadable the caller gets null, and the url override
                // below is not applied.
                return null;
            }
        }
        String url = System.getProperty(URL_PROPERTY);
        if (url != null) {
            config.url = url;
        }
        return config;
    }

    /**
     * {"version", "url", "mode": "w" in order or "r" by weight, "placements": [{"name", "network",
     * "unit", "weight", "limit", "offset", "hidden"}]}.
     */
    public WaterfallConfig parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // path is always the download location, even when the JSON came from the bundled resource.
        WaterfallConfig config = new WaterfallConfig(root.optString("url", ""), ConfigPaths.getConfigPath(context));
        config.version = root.optString("version", "");
        config.mode = root.optString("mode", config.mode);
        JSONArray placements = root.optJSONArray("placements");
        ArrayList<AdPlacement> list = new ArrayList<>();
        for (int i = 0; placements != null && i < placements.length(); i++) {
            JSONObject p = placements.getJSONObject(i);
            // name and network are required: a placement lacking either makes getString throw,
            // failing the whole parse; unit defaults to an empty string, the numbers to 0 and
            // hidden to false.
            list.add(new AdPlacement(p.getString("name"), p.getString("network"), p.optString("unit", ""),
                    p.optInt("weight", 0), p.optInt("limit", 0), p.optInt("offset", 0), p.optBoolean("hidden", false)));
        }
        config.placements = list;
        return config;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Bytes are gathered first and decoded once, so a multibyte UTF-8 character split across
        // two 4096-byte reads stays intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
