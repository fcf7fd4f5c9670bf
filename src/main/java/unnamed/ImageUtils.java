/*
 * Rotates a bitmap to match the orientation recorded in the EXIF data of its source file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

public class ImageUtils {
    /**
     * Turns a camera photo upright, as its EXIF orientation tag says; a photo without the tag is
     * returned as it is.
     */
    public static Bitmap correctOrientation(Context context, Bitmap bitmap, Uri uri) throws IOException {
        // The EXIF data is read from uri.getPath(), so the Uri must give a path that can be read
        // as a file. Otherwise the IOException from the constructor reaches the caller.
        int orientation = new ExifInterface(uri.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations are handled. Mirrored orientations map to 0, and the
        // bitmap is returned unchanged.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The true flag filters the rotated pixels. The result is a new bitmap, and the input
        // bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
