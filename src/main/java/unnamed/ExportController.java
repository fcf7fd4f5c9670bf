/*
 * Shares saved plans as DXF or PNG files. initialize must run first to set the activity and plan
 * list. showExportFormatDialog then offers the two formats, and export writes one cache file per
 * plan, wraps each in a FileProvider content URI and sends them all through one multiple-send
 * chooser with read access granted. A write failure aborts the whole export before any chooser
 * opens.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Exports plans as DXF text (PathMeasurer.toDxf) or as the plan image (PathMeasurer.createBitmap)
 * and shares the files.
 */
public class ExportController {
    private static final String AUTHORITY = "toolkit.armeasure.translate.fileprovider";
    private static final String[] FORMATS = {"DXF", "Image (PNG)"};
    private Activity activity;
    private ArrayList<Drawing> plans;

    public void initialize(Activity activity, ArrayList<Drawing> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    public void showExportFormatDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Export")
                .setItems(FORMATS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is DXF, so the other choice exports PNG.
                        export(which == 0);
                    }
                })
                .show();
    }

    public void export(boolean dxf) {
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            for (Drawing plan : plans) {
                uris.add(FileProvider.getUriForFile(activity, AUTHORITY, writeFile(activity, plan, dxf)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(dxf ? "application/dxf" : "image/png");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Receivers get temporary read access to the content URIs; without this flag they could
        // not open the files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Export"));
    }

    /**
     * One file a plan in the cache's export folder, named after the plan's title and id.
     */
    static File writeFile(Context context, Drawing plan, boolean dxf) throws IOException {
        File dir = new File(context.getCacheDir(), "export");
        // mkdirs returning false for an existing folder is ignored. A real failure surfaces as an
        // IOException when the stream opens.
        dir.mkdirs();
        // Characters other than word characters, spaces, dots and hyphens become underscores, e.g.
        // title a/b with id 42 gives a_b_42.dxf.
        File file = new File(dir, (plan.title + "_" + plan.id).replaceAll("[^\\w .-]", "_") + (dxf ? ".dxf" : ".png"));
        try (OutputStream out = new FileOutputStream(file)) {
            if (dxf) {
                out.write(plan.measurement.toDxf().getBytes(StandardCharsets.UTF_8));
            } else {
                // PNG is lossless, so the quality argument has no effect.
                plan.measurement.createBitmap(true).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }
}
