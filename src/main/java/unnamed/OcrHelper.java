/*
 * Takes a photo with the camera app, runs text recognition on a bitmap and hands the text to the
 * translation screen. dispatchCameraIntent calls createImageFile, which records the target in
 * imagePath, and asks the camera to write the photo there. recognizeText reads the shared
 * capturedImage, so that field must be set first. On success, showRecognizedText joins the text
 * into recognizedText, puts it in Home_translate.fromText and starts a translation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import toolkit.armeasure.translate.activity.Home_translate;

public class OcrHelper{
    public static String imagePath;
    public static Bitmap capturedImage;
    public static StringBuffer recognizedText;

    public static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a generated number between the prefix and the suffix, so two
        // photos taken in the same second still get distinct names.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Remember the path of the created file
        imagePath = image.getAbsolutePath();
        return image;
    }

    public static void dispatchCameraIntent(Activity activity) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, or if the file cannot be created, the method
        // returns without starting anything and without showing any message.
        if (intentCamera.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, and the file must
                // lie in a path that provider shares; otherwise getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(
                        activity.getApplicationContext(),
                        "toolkit.armeasure.translate.fileprovider",
                        photoFile
                );
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 identifies this capture when its result comes back to the
                // activity.
                activity.startActivityForResult(intentCamera, 1);
            }
        }
    }



    public static void showRecognizedText(Activity activity, FirebaseVisionText result) {

        List<FirebaseVisionText.Block> blocks = result.getBlocks();
        // The buffer is replaced on each call, so text from an earlier photo never carries over;
        // when no block is found, it stays empty.
        recognizedText = new StringBuffer();


        if (blocks.size() == 0) {
            Toast.makeText(activity, "No Text ...", Toast.LENGTH_SHORT).show();
            return;
        }

        for (int i = 0; i < blocks.size(); i++) {
            recognizedText.append(blocks.get(i).getText() + "\n");
            // The text is set on each pass, so the field ends up holding every block joined by
            // newlines. For example, blocks "Hello" and "World" give "Hello\nWorld\n".
            Home_translate.fromText.setText(recognizedText);
        }

        // Translation starts only when at least one block was found, because the empty case
        // returned above.
        Home_translate.TranslateHelper.translateInput(Home_translate.instance);

    }

    public static void recognizeText(Activity activity) {

        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(capturedImage);
        FirebaseVision.getInstance()
                .getVisionTextDetector()
                .detectInImage(image)
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        showResult((FirebaseVisionText) result);
                    }

                    public void showResult(FirebaseVisionText result) {
                        showRecognizedText(activity, result);
                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("onFailure", "---------" + e);
                    }
                });
    }

}
