/*
 * Reads, writes and deletes small UTF-8 text files directly under the app's private files
 * directory, using the key as the file name. write and delete report nothing: an IOException on
 * write is swallowed and the result of File.delete is ignored. Callers therefore find a failed
 * write only when a later read returns null or older content.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small files in the app's files folder.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The file of the waterfall's show counts and caps.
     */
    public static String getFilePath(Context context) {
        return new File(context.getFilesDir(), "ad_caps").getPath();
    }

    public static void write(Context context, String key, String value) {
        // The false flag opens the file to overwrite, so each write replaces the whole previous
        // content instead of appending to it.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), key), false)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /**
     * Null when the file is missing or unreadable.
     */
    public static String read(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop keeps reading because one read
            // call may return fewer bytes than were asked for.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the stream ends early, the loop stops and only the bytes read so far are
                // decoded.
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void delete(Context context, String key) {
        new File(context.getFilesDir(), key).delete();
    }
}
