/*
 * Counts ad impressions per placement key and caps them against randomly drawn limits, saving both
 * maps as JSON in a file. The constructor loads the saved state. reset redraws the limits from the
 * host's active placements and zeroes the counts, unless it is asked to keep them on the same day.
 * recordImpression increments a count and saves, and isCapped compares a count with its limit.
 * Keys in the file are Base64-encoded. The instance methods that touch the maps are synchronized,
 * and every I/O or parse failure is swallowed.
 */
package unnamed;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class FrequencyCapStore {

    /**
     * Impression count per key built by keyOf; null until load succeeds or a method creates it.
     */
    public HashMap<String, Integer> caches;
    /**
     * Drawn limit per key; a key with no entry is treated as capped.
     */
    public HashMap<String, Integer> limitations;
    private AdManager host;
    /**
     * The date of the last full reset, stored with the maps so that a restart on the same day keeps
     * the counts.
     */
    private String configKey;

    public FrequencyCapStore(AdManager host) {
        this.host = host;
        // If the file is absent or unreadable, load leaves both maps null, and isCapped then
        // answers true for every key until reset creates both maps.
        load();
    }

    public synchronized void recordImpression(String key) {
        try {
            if (caches == null)
                caches = new HashMap<>();
            // A key seen for the first time starts at 1.
            if (caches.containsKey(key))
                caches.put(key, caches.get(key) + 1);
            else
                caches.put(key, 1);
        } catch (Exception e) {
        }
        // Each impression rewrites the whole file.
        save();
    }

    public synchronized boolean isCapped(String key) {
        try {
            // A missing count and a missing limit both read as 0, so an unknown key is capped.
            // Example: count 2 with limit 3 is not capped, while count 3 is.
            int num = caches.containsKey(key) ? caches.get(key) : 0;
            int limit = limitations.containsKey(key) ? limitations.get(key) : 0;
            return !(num < limit);
        } catch (Exception e) {
            // Any exception, such as one from a map that is still null, reports capped.
            return true;
        }
    }

    private synchronized void load() {
        // A missing file yields an empty string, which fails JSON parsing, so the catch leaves
        // both maps unset.
        String content = readFile(new File(FileUtils.getFilePath(host.getContext())));
        try {
            JSONObject config = new JSONObject(content);
            JSONObject cachesNode = config.optJSONObject("Y2FjaGVz");
            caches = new HashMap<>();
            if (cachesNode != null) {
                Iterator<String> keys = cachesNode.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    int v = cachesNode.optInt(k, 0);
                    // Stored keys are Base64-decoded back to plain keys, and non-integer values
                    // read as 0.
                    caches.put(decode(k), v);
                }
            }
            // configKey is looked up under its encoded name and stays null when absent.
            configKey = config.optString(encode("configKey"), null);
            JSONObject limitationsNode = config.optJSONObject("bGltaXRhdGlvbnM=");
            limitations = new HashMap<>();
            if (limitationsNode != null) {
                Iterator<String> keys = limitationsNode.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    int v = limitationsNode.optInt(k, 0);
                    limitations.put(decode(k), v);
                }
            }
        } catch (Exception ex) {
        }
    }

    private String readFile(File file) {
        // A missing file or a read error gives an empty string instead of throwing.
        if (!file.exists()) {
            return "";
        }

        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            StringBuilder stringBuilder = new StringBuilder();
            char[] buffer = new char[10];
            while (bufferedReader.read(buffer) != -1) {
                stringBuilder.append(new String(buffer));
                buffer = new char[10];
            }
            bufferedReader.close();

            return stringBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private synchronized void save() {
        try {
            JSONObject stateContainer = new JSONObject();
            JSONObject cachesNode = new JSONObject();
            // Each key is Base64-encoded before writing, matching the decoding in load.
            for (String k : caches.keySet())
                cachesNode.put(encode(k), caches.get(k));
            stateContainer.put(encode("caches"), cachesNode);

            JSONObject limitationsNode = new JSONObject();
            for (String k : limitations.keySet())
                limitationsNode.put(encode(k), limitations.get(k));
            stateContainer.put(encode("limitations"), limitationsNode);
            stateContainer.put(encode("configKey"), configKey);

            String content = stateContainer.toString();
            String filePath = FileUtils.getFilePath(host.getContext());
            // append is false, so the file is replaced by the current state each time.
            FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        } catch (Exception ex) {
        }
    }

    private String encode(String value) {
        // NO_WRAP keeps the encoded key on one line with no trailing newline.
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    private String decode(String value) {
        return new String(Base64.decode(value.getBytes(), Base64.NO_WRAP));
    }

    public synchronized void reset(boolean ifNotToday) {
        if (caches == null)
            caches = new HashMap<>();
        if (limitations == null)
            limitations = new HashMap<>();
        // The early return needs all three conditions: both maps non-empty, ifNotToday set, and
        // the stored date equal to today. An empty map, a false flag or a new day forces a full
        // redraw.
        if (!caches.isEmpty() && !limitations.isEmpty() && ifNotToday && DateUtil.today().equals(configKey))
            return;
        configKey = DateUtil.today();
        caches = new HashMap<>();
        limitations = new HashMap<>();
        // Only placements with a positive limit get entries, and they are ordered by ascending
        // weight before the random draws.
        Object[] placements = AdCandidateStream.of(host.getActivePlacements())
                .filter(x -> hasLimit(x))
                .sorted((x, y) ->
                        Integer.compare(x.getWeight(), y.getWeight()))
                .toArray();

        for (Object item : placements) {
            AdPlacement ap = (AdPlacement) item;
            String key = keyOf(ap);
            // The limit is drawn from limit() plus or minus the offset, with the lower bound at
            // least 1. Example: limit 5 and offset 2 give bounds 3 and 7, while limit 2 and offset
            // 3 give 1 and 5.
            int limitLowBound = Math.max(1, ap.limit() - ap.getOffset());
            int limitHighBound = ap.limit() + ap.getOffset();
            int limit = RandomSource.get().nextInt(limitLowBound, limitHighBound);
            limitations.put(key, limit);
            // Counts restart at zero for every placement that received a limit.
            caches.put(key, 0);
        }
        save();
    }

    private static boolean hasLimit(AdPlacement adPlacement) {
        return adPlacement.limit() > 0;
    }

    public static String keyOf(AdPlacement placement) {
        // Keys join category and name with an underscore, so placements sharing both share one
        // counter.
        return placement.category() + "_" + placement.name();
    }

    public static String joinKey(String key1, String key2) {
        return key1 + "_" + key2;
    }
}
