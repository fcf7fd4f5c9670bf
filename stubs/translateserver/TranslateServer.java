/* Stand-in for the translation service's v1.5 tr.json API (not reachable here): a small HTTP server on 127.0.0.1
 * with the two calls TranslateApi makes, handing the work to Debian's apertium (the installed pairs). */
package translateserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TranslateServer {
    /** The system property TranslateApiFactory reads for its base URL. */
    public static final String URL_PROPERTY = "translate.api.url";
    private final HttpServer server;
    private final List<String[]> pairs = new ArrayList<>();

    public TranslateServer(int port) throws IOException {
        Map<String, String> twoLetter = new HashMap<>();
        for (String code : Locale.getISOLanguages()) twoLetter.put(new Locale(code).getISO3Language(), code);
        for (String line : run(null, "apertium", "-l").split("\n")) {
            String[] pair = line.trim().split("-");
            if (pair.length == 2 && twoLetter.containsKey(pair[0]) && twoLetter.containsKey(pair[1]))
                pairs.add(new String[]{twoLetter.get(pair[0]), twoLetter.get(pair[1]), line.trim()});
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tr.json/getLangs", this::getLangs);
        server.createContext("/tr.json/translate", this::translate);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Ignores ui: names are always English, while the service lists names only when ui is given,
     * in that language.
     */
    private void getLangs(HttpExchange exchange) throws IOException {
        List<String> dirs = new ArrayList<>();
        Map<String, String> langs = new LinkedHashMap<>();
        for (String[] pair : pairs) {
            dirs.add(pair[0] + "-" + pair[1]);
            for (int i = 0; i < 2; i++) langs.put(pair[i], new Locale(pair[i]).getDisplayLanguage(Locale.ENGLISH));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("dirs", dirs);
        body.put("langs", langs);
        answer(exchange, 200, body);
    }

    /** The target comes from lang; the source is the pair into it that leaves the fewest unknown words. */
    private void translate(HttpExchange exchange) throws IOException {
        // Keeps only the last text field and returns one translation, where the service translates
        // every text field given; no key is checked.
        Map<String, String> form = form(exchange.getRequestBody());
        // lang is read as the target code alone, so a source-target pair such as en-ru, which the
        // service accepts, matches no pair here and gets the 501 answer.
        String text = form.get("text"), target = form.get("lang"), best = null, bestLang = null;
        int fewest = Integer.MAX_VALUE;
        for (String[] pair : pairs) {
            if (!pair[1].equals(target) || text == null) continue;
            String out = run(text, "apertium", pair[2]);
            int unknown = out.split("[*#@]\\S", -1).length;
            if (unknown < fewest) {
                fewest = unknown;
                best = out.replaceAll("[*#@](\\S)", "$1").trim();
                bestLang = pair[0] + "-" + pair[1];
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        if (best == null) {
            body.put("code", 501);
            body.put("message", "The specified translation direction is not supported");
            answer(exchange, 400, body);
            return;
        }
        body.put("code", 200);
        body.put("lang", bestLang);
        body.put("text", Collections.singletonList(best));
        answer(exchange, 200, body);
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(readAll(in), StandardCharsets.UTF_8).split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private static String run(String input, String... command) throws IOException {
        Process p = new ProcessBuilder(command).start();
        try (OutputStream in = p.getOutputStream()) {
            if (input != null) in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        try {
            p.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the server on the port given (default 8080) until stopped; prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new TranslateServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }
}
