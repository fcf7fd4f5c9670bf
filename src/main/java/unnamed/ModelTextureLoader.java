/*
 * Decodes an image from the app's assets into the texture whose id the model holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

class ModelTextureLoader {
    /**
     * Decodes the asset image into the model's texture.
     */
    public static void load(ShadedModel model, Context context, String asset) throws IOException {
        // try-with-resources closes the stream even if the upload throws. A missing asset throws
        // IOException.
        try (InputStream in = context.getAssets().open(asset)) {
            Texture.upload(model.textureId, BitmapFactory.decodeStream(in));
        }
    }
}
