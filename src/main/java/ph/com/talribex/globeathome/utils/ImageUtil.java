/*
 * Helpers for the camera and profile-picture flow: create an empty temp file for a capture,
 * resolve a content Uri to its file path through MediaStore, rotate a bitmap, and store a bitmap
 * in the app's private "profileImages" directory after undoing its EXIF rotation. The methods are
 * static and independent, except that saveToInternalStorage calls rotateImage.
 */
package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtil {
    private ImageUtil() {

    }

    public static File createImageFile(String imageFileName, File storageDir) {
        // Create a temporary image file
        File image = null;
        try {
            // createTempFile puts a random number between prefix and suffix, so repeated calls
            // with the same name give distinct files. An IOException leaves the result null, but a
            // prefix shorter than three characters throws IllegalArgumentException, which is not
            // caught.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            Log.e("BBAPP", e.toString());
        }
        return image;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // Throws IllegalArgumentException if the provider has no DATA column; the finally
            // block closes the cursor however this block exits.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With the matrix applied, the new bitmap takes the rotated bounds, so a 400x300 source
        // rotated by 90 gives 300x400. The true flag filters pixels while resampling.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    public static String saveToInternalStorage(Context context, String pictureName, Bitmap bitmapImage, ExifInterface exif) {
        // getDir below creates the directory on first use; the platform stores it as
        // app_profileImages inside the app's data directory.
        ContextWrapper cw = new ContextWrapper(context);
        // Private app directory for profile images
        File directory = cw.getDir("profileImages", Context.MODE_PRIVATE);
        // Target image file
        File mypath = new File(directory, pictureName + ".jpg");

        try (FileOutputStream fos = new FileOutputStream(mypath)) {
            // Rotate the bitmap according to its EXIF orientation
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            // Only the three pure rotation tags are handled. The default 0 for a missing tag,
            // normal orientation and the mirrored tags all leave the bitmap as it is.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmapImage = rotateImage(bitmapImage, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmapImage = rotateImage(bitmapImage, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmapImage = rotateImage(bitmapImage, 270);
                    break;

                default:
                    break;
            }

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            Log.e(ImageUtil.class.getSimpleName(), e.getMessage());
        }
        // The path is built from the names alone, so it is returned even when compression threw
        // and was only logged.
        return directory.getAbsolutePath() + "/" + mypath.getName();
    }
}
