/*
 * Lets a screen get an image from the camera or gallery and upload it as multipart form data. The
 * pieces fit together like this: createTempImageFile makes a private file, getGlobalUriFromFile
 * turns it into a FileProvider Uri, and startCameraOrGallery checks camera and storage
 * permissions. It then launches a combined chooser, a single source picked in a dialog, or a
 * permission request. putIntentDataToFile copies a gallery result into the file, and
 * getImageForUpload wraps the file as an "image" part whose upload progress drives the dialog from
 * getProgressDialogForImageUpload.
 */
package it.bper.smartbperzone.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.ProgressRequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageCaptureUtils {
    private static final String TAG = ImageCaptureUtils.class.getSimpleName();

    public static MultipartBody.Part getImageForUpload(MaterialDialog progressDialog, File imageFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
        // Progress is converted to a percentage in long arithmetic, e.g. 512 of 2048 bytes gives
        // 51200 / 2048 = 25, matching the 0–100 range of the upload progress dialog.
        ProgressRequestBody fileBody = new ProgressRequestBody(requestBody, (progress, total) -> progressDialog.setProgress(Long.valueOf((progress * 100) / total).intValue()));
        MultipartBody.Part image = null;
        // If building the part throws, the error is only logged and null is returned, so callers
        // must handle a null part.
        try {
            image = MultipartBody.Part.createFormData("image", imageFile.getName(), fileBody);
        } catch (Exception e) {
            Log.d(TAG, "Get Image for upload error: " + e.getMessage());
        }
        return image;
    }

    /**
     * Crea, all'interno della memoria interna dell'app, un file d'immagine temporaneo in cui
     * scrivere l'immagine da caricare.
     *
     * @return file, oppure null in caso di errore
     */
    public static File createTempImageFile(Context context) {
        File file = null;
        try {
            // The timestamp only prefixes the name; File.createTempFile adds its own unique part
            // before ".jpg", so two files made in the same second do not collide.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Calendar.getInstance().getTime());
            String imageFileName = "UPLOAD_TEMP_IMAGE_" + timeStamp;

            // The file lives in the app's internal files directory; on IOException null is
            // returned and the caller gets no file.
            file = File.createTempFile(imageFileName, ".jpg", context.getFilesDir());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "Create temp file error " + e.getMessage());
        }
        return file;
    }

    public static Uri getGlobalUriFromFile(Context context, File file) {
        Uri outputFileUri = null;
        try {
            // The authority string must match the FileProvider declared by the app, and the file
            // must lie in one of its configured paths; otherwise getUriForFile throws and null is
            // returned.
            outputFileUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputFileUri;
    }

    public static void putIntentDataToFile(Context context, Intent data, File file) {
        // Only results that carry a content Uri, as a gallery pick does, are copied; a result with
        // no Uri returns early and leaves the file untouched.
        Uri imageUri = data.getData();
        if (imageUri == null) {
            Log.d(TAG, "Uri cant be null");
            return;
        }
        // Both streams are opened as resources so they are closed even on failure; a null input
        // stream from the resolver leaves the file empty.
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            if (inputStream != null) {
                copyFile(inputStream, fileOutputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d(TAG, "Get image from gallery error: " + e.getMessage());
        }
    }

    public static MaterialDialog getProgressDialogForImageUpload(Context context) {
        // Determinate progress with a maximum of 100, which the percentage callback in
        // getImageForUpload fills.
        return new MaterialDialog.Builder(context).theme(Theme.LIGHT).progress(false, 100).cancelable(false).content(R.string.uploading_image_progress).build();
    }

    public static MaterialDialog getGenericProgressDialog(Context context) {
        // Indeterminate spinner for requests with no measurable progress.
        return new MaterialDialog.Builder(context).theme(Theme.LIGHT).progress(true, 0).cancelable(false).content(R.string.send_request).build();
    }

    private static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean checkGalleryPermission(Context context) {
        // Gallery access counts as granted only when both read and write external storage
        // permissions are held.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static void showPermissionDialog(Context context, MaterialDialog.SingleButtonCallback onCameraPermissionCallback, MaterialDialog.SingleButtonCallback onGalleryPermissionCallback) {
        new MaterialDialog.Builder(context)
                .title(R.string.dialog_select_attachment_title)
                .titleColor(context.getResources().getColor(R.color.md_text_darkest))
                .content(R.string.dialog_select_attachment_content)
                .items(context.getResources().getString(R.string.gallery), context.getResources().getString(R.string.camera))
                .itemsColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .itemsGravity(GravityEnum.END)
                .itemsCallback((dialog, view, which, text) -> {
                    // Index 0 is the gallery because the items list gallery first, then camera.
                    if (which == 0) {
                        onGalleryPermissionCallback.onClick(dialog, DialogAction.POSITIVE);
                    } else {
                        onCameraPermissionCallback.onClick(dialog, DialogAction.POSITIVE);
                    }
                })
                .negativeText(R.string.dialog_cancel)
                .negativeColor(ContextCompat.getColor(context, R.color.md_text_darkest))
                .cancelable(true).show();
    }

    public static void startCameraOrGallery(Activity activity, Uri outputFileUri, int cameraRequestCode, int galleryRequestCode) {
        boolean hasCameraPermission = checkCameraPermission(activity);
        boolean hasGalleryPermission = checkGalleryPermission(activity);
        // Both granted opens the chooser, neither granted asks for all permissions, and exactly
        // one granted shows a dialog so the user can pick a source.
        if (hasCameraPermission && hasGalleryPermission) {
            activity.startActivityForResult(getCameraAndGalleryIntent(activity, outputFileUri), galleryRequestCode);
        } else if (!hasCameraPermission && !hasGalleryPermission) {
            requestImagePermissions(activity, cameraRequestCode);
        } else {
            showPermissionDialog(activity,
                    (dialog, which) -> {
                        if (hasCameraPermission) {
                            // Both camera and gallery launches report under galleryRequestCode,
                            // while every permission request uses cameraRequestCode.
                            activity.startActivityForResult(getCameraIntent(activity, outputFileUri), galleryRequestCode);
                        } else {
                            requestImagePermissions(activity, cameraRequestCode);
                        }
                    },
                    (dialog, which) -> {
                        if (hasGalleryPermission) {
                            activity.startActivityForResult(getGalleryIntent(), galleryRequestCode);
                        } else {
                            requestImagePermissions(activity, cameraRequestCode);
                        }
                    });
        }
    }

    private static void requestImagePermissions(Activity activity, int permissionRequestCode) {
        // All three permissions are requested together, whichever one was missing.
        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                },
                permissionRequestCode
        );
    }

    private static Intent getCameraAndGalleryIntent(Activity activity, Uri outputFileUri) {
        Intent galleryIntent = getGalleryIntent();
        // The chooser is built on the gallery intent, and the camera intent is added as an initial
        // entry so both sources appear in one list.
        Intent intentChooser = Intent.createChooser(galleryIntent, activity.getString(R.string.dialog_select_attachment_with));
        Intent cameraIntent = getCameraIntent(activity, outputFileUri);
        intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        return intentChooser;
    }

    private static Intent getCameraIntent(Activity activity, Uri outputFileUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every activity that can handle image capture gets read and write access to the output
        // Uri, since the target file is private to this app.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, outputFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        return intent;
    }

    private static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    private static void copyFile(InputStream inputStream, OutputStream out) {
        // Copies in 4096-byte chunks until read returns -1, then closes both streams itself; an
        // IOException stops the copy partway and is only logged.
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            inputStream.close();
            out.close();
        } catch (IOException e) {
            Log.d(TAG, "Copy file error " + e.getMessage());
        }
    }
}
