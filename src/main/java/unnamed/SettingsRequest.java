/*
 * Fetches settings by posting the built JSON to the settings endpoint and reading the reply into a
 * JSONObject. The reply is parsed as MediationSettings, stamped with the local receive time and
 * passed to SettingsManager, which keeps it only if its version is newer.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

/** Asks the server for the app key's settings and hands them to SettingsManager. */
public class SettingsRequest extends BaseRequest {
    @Override
    public void sendRequest() throws IOException, JSONException, ClientErrorException, EmptyResponseException, ParseException, ServerErrorException {
        JSONObject json = readJson(postJson(Endpoints.getSettingsUrl(), buildJson()));
        MediationSettings settings;
        try {
            settings = MediationSettings.fromJson(json);
        } catch (JSONException e) {
            // JSON that parses but doesn't fit MediationSettings is reported as a ParseException,
            // the same as malformed JSON.
            throw new ParseException(e);
        }
        settings.timestamp = System.currentTimeMillis();
        SettingsManager.getInstance().updateSettings(settings);
    }

    /** The response's JSON body; errors by status code as for every request. */
    static JSONObject readJson(HttpURLConnection con) throws IOException, ClientErrorException, EmptyResponseException, ParseException, ServerErrorException {
        try {
            int code = con.getResponseCode();
            // Example: 404 gives ClientErrorException and 503 gives ServerErrorException; any code
            // below 400 goes on to read the body.
            if (code >= 400 && code < 500) throw new ClientErrorException(code);
            if (code >= 500) throw new ServerErrorException("Server Error : " + code);
            InputStream in = con.getInputStream();
            // Only an exact "gzip" Content-Encoding is decompressed.
            if ("gzip".equals(con.getContentEncoding())) in = new GZIPInputStream(in);
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // Lines are joined without separators, which leaves the meaning of the JSON intact.
            for (String line; (line = reader.readLine()) != null; ) sb.append(line);
            reader.close();
            // An empty body, or one made only of line breaks, gives EmptyResponseException.
            if (sb.length() == 0) throw new EmptyResponseException();
            try {
                return new JSONObject(sb.toString());
            } catch (JSONException e) {
                throw new ParseException(e);
            }
        } finally {
            // Runs on every path, including the status errors thrown before the body is read.
            con.disconnect();
        }
    }

    @Override
    public String getName() {
        return "Settings";
    }
}
