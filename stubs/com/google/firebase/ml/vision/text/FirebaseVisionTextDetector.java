/* Stand-in for Firebase ML vision's FirebaseVisionTextDetector (not served): Debian's tesseract reads the bitmap, each text line a block. */
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Firebase, whose blocks can span several lines, blank lines are dropped, lines trimmed,
 * and a non-zero tesseract exit fails the task.
 */
public class FirebaseVisionTextDetector {

    public Task<FirebaseVisionText> detectInImage(FirebaseVisionImage image) {
        return new Task<>(() -> {
            File png = File.createTempFile("ocr", ".png");
            try {
                try (OutputStream out = new FileOutputStream(png)) {
                    image.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Process p = new ProcessBuilder("tesseract", png.getPath(), "stdout").start();
                List<FirebaseVisionText.Block> blocks = new ArrayList<>();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"))) {
                    for (String line; (line = in.readLine()) != null; )
                        if (!line.trim().isEmpty()) blocks.add(new FirebaseVisionText.Block(line.trim()));
                }
                if (p.waitFor() != 0) throw new Exception("tesseract failed");
                return new FirebaseVisionText(blocks);
            } finally {
                png.delete();
            }
        });
    }
}
