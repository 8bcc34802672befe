/*
 * Loads an image file scaled down by a power-of-two factor so that it comes out near 500 pixels a
 * side, and rotates a bitmap to match the EXIF orientation tag stored in a file.
 * getCompresedBitmap first reads only the image size, then calls calculateInSampleSize to choose
 * the factor, then decodes the pixels. RotateBitmap is separate and takes an already decoded
 * bitmap along with the file path to read the tag from.
 */
package it.bper.smartbperzone.pay.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

    public static Bitmap getCompresedBitmap(String path) {
        final int REQUIRED_SIZE = 500;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode fills outWidth and outHeight without loading
        // any pixels, and its return value is null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, REQUIRED_SIZE, REQUIRED_SIZE);
        // reset
        options.inJustDecodeBounds = false;
        // Without the reset above, this second decode would again return only the image size and
        // no bitmap.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Keeps doubling the factor while half of each side, divided by the factor, is still at least
     * the requested size. For 4000x3000 and 500 the halves are 2000 and 1500, and the factor goes
     * 1, 2, 4, then stops because 1500/4 = 375 is below 500. The result is 4, which gives about
     * 1000x750. An image already within the limits gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap RotateBitmap(Bitmap source, String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String orientString = null;
        if (exif != null) {
            orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
        }
        // If the file can't be read or has no tag, the orientation is treated as normal. A tag
        // value that is not a number throws NumberFormatException.
        int orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;
        int rotationAngle = 0;
        // Only the three rotation values are mapped, so every other orientation leaves the angle
        // at 0 and the matrix does no rotation.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationAngle = 90;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationAngle = 180;
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationAngle = 270;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);
        if (null == source) {
            return null;
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

}
