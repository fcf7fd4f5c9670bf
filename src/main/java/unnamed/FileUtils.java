package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Small text files kept under the app's files dir, one per key. */
public final class FileUtils {
    private static File file(Context ctx, String key) {
        File dir = new File(ctx.getFilesDir(), "mediation");
        dir.mkdirs();
        return new File(dir, key);
    }

    public static void write(Context ctx, String key, String data) {
        try (FileOutputStream out = new FileOutputStream(file(ctx, key))) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            SdkLog.error("FileUtils.write", e);
        }
    }

    /** Returns null when there is no such file. */
    public static String read(Context ctx, String key) {
        File f = file(ctx, key);
        if (!f.exists()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void delete(Context ctx, String key) {
        file(ctx, key).delete();
    }
}
