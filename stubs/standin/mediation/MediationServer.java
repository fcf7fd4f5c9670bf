/* Stand-in for the mediation library's server (not available): answers the settings and the
 * per-format network-order requests from a data file and records every request it gets. Listens
 * on 127.0.0.1 only. */
package standin.mediation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Data file: {"settings": {...}, "orders": {"<format>": [{"n": name, "c": {...}}, ...]}}.
 * POST /settings gives "settings"; POST /no gives the order of the request's "at"; any other
 * path is a report, answered 200. Each request is kept as {"path", "body"}. "${server}" in an
 * order stands for this server's URL; a GET of a path ending in ".png" gives a small image (ad
 * assets).
 */
public final class MediationServer implements HttpHandler {
    private final JSONObject data;
    private final HttpServer server;
    private final List<JSONObject> received = new ArrayList<>();

    public MediationServer(String dataFile, int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The URL to give the app as its mediation endpoint. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Bodies of the requests received on a path, oldest first. */
    public synchronized List<JSONObject> received(String path) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : received) {
            if (r.optString("path").equals(path)) out.add(r.optJSONObject("body"));
        }
        return out;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && path.endsWith(".png")) {
            sendImage(ex);
            return;
        }
        JSONObject answer = new JSONObject();
        int code = 200;
        try {
            JSONObject body = new JSONObject(readBody(ex));
            synchronized (this) {
                received.add(new JSONObject().put("path", path).put("body", body));
            }
            if (path.equals("/settings")) {
                answer = data.getJSONObject("settings");
            } else if (path.equals("/no")) {
                String format = body.getString("at");
                JSONArray order = data.getJSONObject("orders").optJSONArray(format);
                if (order != null) order = new JSONArray(order.toString().replace("${server}", url()));
                answer.put("at", format).put("ce", 0).put("no", order != null ? order : new JSONArray())
                        .put("t", System.currentTimeMillis());
            }
        } catch (Exception e) {
            code = 400;
            answer = new JSONObject();
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void sendImage(HttpExchange ex) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ex.getResponseHeaders().add("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            os.write(png.toByteArray());
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the server alone: MediationServer <data file> <port>. */
    public static void main(String[] args) throws Exception {
        MediationServer s = new MediationServer(args[0], Integer.parseInt(args[1]));
        System.out.println("Mediation stand-in server at " + s.url());
    }
}
