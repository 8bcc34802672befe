/*
 * Lets a logged-in user write a text reply to a refund request and optionally attach one image,
 * taken by camera or picked from the gallery into a temporary file. The ids and the session come
 * in through the launch intent and the stored login, and the temporary file path and image URI are
 * restored after the activity is recreated. Adding an attachment creates the temporary file and
 * its URI and starts the camera or gallery, and the result callback fills the file and switches
 * the attachment label. Sending either uploads the image first and then chains into sending the
 * reply with the returned URL, or sends the reply at once. Both requests share the progress
 * dialog, the URL list and the picked-image flag.
 */
package it.bper.smartbperzone.activities.refund;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.FullscreenGalleryActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityRefundReplyBinding;
import it.bper.smartbperzone.server.UserApiCall;
import it.bper.smartbperzone.utils.ImageCaptureUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 此屏幕用于对退款投诉发表评论
 */

public class RefundReplyActivity extends BaseActivity {

    /**
     * Log tag used by the upload and reply callbacks.
     */
    private static final String TAG = RefundReplyActivity.class.getSimpleName();

    /**
     * Extra keys written by getIntent and read in onCreate, where -1 is the default for a missing
     * id.
     */
    private static final String REFUND_ID_INTENT = "refund_id_intent";
    private static final String ORDER_ID_INTENT = "order_id_intent";

    /**
     * Request code 12 tags the camera or gallery result checked in onActivityResult, and 13 tags
     * the permission request checked in onRequestPermissionsResult.
     */
    private static final int IMAGE_REQUEST_CODE = 12;
    private static final int IMAGE_PERMISSION_REQUEST_CODE = 13;
    /**
     * Bundle keys that keep the temporary file path and the image URI when the activity is
     * recreated, so a capture result can still find its target.
     */
    private static final String TEMP_FILE_STATE = "temp_file_state";
    private static final String IMAGE_URI_STATE = "image_uri_state";

    private ActivityRefundReplyBinding binding;

    private int refundId, orderId;
    private UserKey userKey;
    /**
     * Server URLs of uploaded images, sent with the reply; the upload callback only sets or adds
     * index 0, so this holds at most one entry.
     */
    private List<String> imageUrls;
    /**
     * File the chosen image is written into; it is deleted when the image is removed or replaced,
     * or after an upload succeeds.
     */
    private File tempFile;
    /**
     * Shared by upload and send, so sendReply can reuse a dialog the upload already shows.
     */
    private MaterialDialog progressDialog;
    private Uri globalImageUri;
    /**
     * Set only through setImageSelectionLabel; it decides whether sending uploads first and
     * whether the attachment label removes an image instead of adding one.
     */
    private boolean isImagePicked;

    /**
     * Get Intent launcher
     *
     * @param callerClass activity who launched this
     * @return intent 返回意图
     */
    public static Intent getIntent(Context callerClass, int refundId, int orderId) {
        // Carries both ids; onCreate treats a missing one as -1.
        Intent intent = new Intent(callerClass, RefundReplyActivity.class);
        intent.putExtra(REFUND_ID_INTENT, refundId);
        intent.putExtra(ORDER_ID_INTENT, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRefundReplyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.add_a_reply));

        Intent intent = getIntent();
        refundId = intent.getIntExtra(REFUND_ID_INTENT, -1);
        orderId = intent.getIntExtra(ORDER_ID_INTENT, -1);

        // Without a login, the caller gets RESULT_SESSION_FAULT and the screen closes before any
        // listener is set.
        if (!Shared.isUserLogged(this)) {
            setResult(RESULT_SESSION_FAULT);
            finish();
            return;
        } else {
            userKey = Shared.getUserData(this);
        }

        // A missing id shows an error whose only button closes the screen.
        if (refundId == -1 || orderId == -1) {
            showOkDialog(R.string.dialog_alert, R.string.error_generic, (dialog, which) -> finish(),false);
        }

        isImagePicked = false;
        imageUrls = new ArrayList<>();
        // After recreation, the capture target is put back so a pending camera or gallery result
        // lands in the same file and URI.
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString(TEMP_FILE_STATE);
            if (tempPath != null) {
                tempFile = new File(tempPath);
            }
            globalImageUri = savedInstanceState.getParcelable(IMAGE_URI_STATE);
        }

        binding.btnSendReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonSendReplyClick();
            }
        });
        binding.txvAddAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddAttachmentClick();
            }
        });
        binding.txvSeeAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeeAttachmentClick();
            }
        });
    }

    public void onButtonSendReplyClick() {
        // An empty reply only marks the field with an error, and nothing is sent.
        String replyText = String.valueOf(binding.metReply.getText());
        if (TextUtils.isEmpty(replyText)) {
            binding.metReply.setError(getString(R.string.met_reply_error));
            return;
        }
        // Upload runs only when an image is picked and no URL is stored yet. If an upload
        // succeeded but the reply then failed, the next click finds imageUrls non-empty and
        // resends with the stored URL without uploading again.
        if ((imageUrls == null || imageUrls.isEmpty()) && isImagePicked) {
            uploadImage(replyText);
        } else {
            sendReply(replyText);
        }
    }

    public void onAddAttachmentClick() {
        // With an image already chosen, this label acts as remove: after confirmation it deletes
        // the file, resets the label and clears the stored URL, so the next pick is uploaded anew.
        if (isImagePicked) { //delete previously selected image
            showOkDialog(R.string.delete_confirmation, R.string.delete_file_confirm_message,
                    (dialog, which) -> {
                        if (tempFile.delete()) {
                            Log.d("RefundReplyActivity", getString(R.string.log_file_deleted));
                        }
                        setImageSelectionLabel(false);
                        imageUrls.clear();
                    },true);
        } else {
            /*
             * Creates a temp file which will be used to compose
             * the file that will then be uploaded to server
             */
            if (tempFile != null && tempFile.delete()) {
                Log.d("RefundReplyActivity", getString(R.string.log_file_deleted));
            }

            // A fresh temporary file and a URI for it are made for each pick, and
            // startCameraOrGallery receives the URI together with both request codes.
            tempFile = ImageCaptureUtils.createTempImageFile(this);
            if (tempFile != null) {
                globalImageUri = ImageCaptureUtils.getGlobalUriFromFile(this, tempFile);
            }
            if (globalImageUri != null)
                ImageCaptureUtils.startCameraOrGallery(this, globalImageUri, IMAGE_PERMISSION_REQUEST_CODE, IMAGE_REQUEST_CODE);

            // If either the file or the URI could not be made, an alert is shown whose button
            // closes the screen.
            if (tempFile == null || globalImageUri == null) {
                showOkDialog(R.string.dialog_alert, R.string.error_select_image, (dialog, which) -> finish(),false);
            }
        }
    }

    public void onSeeAttachmentClick() {
        // Only the current image, from globalImageUri, is shown full screen.
        ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(globalImageUri);
        startActivity(FullscreenGalleryActivity.getIntent(this, uriList));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString(TEMP_FILE_STATE, tempFile.getAbsolutePath());
        }
        // The URI is stored even when null, and getParcelable then restores null.
        outState.putParcelable(IMAGE_URI_STATE, globalImageUri);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
    /**
     * 当用户允许/不允许使用我们的应用程序进行某些操作（如调用相机等）时，权限回调工作
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Stop unless every result is granted for the image permission request
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED || requestCode != IMAGE_PERMISSION_REQUEST_CODE) {
                return;
            }
        }

        // Once every permission for request 13 is granted, the attachment flow runs again.
        onAddAttachmentClick();
    }
    /**
     * Activity's result callback
     *
     * @param requestCode code request image 代码请求图像
     * @param resultCode  one of activity result traffic results 活动结果流量结果之一
     * @param intent      returned intent 返回的意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result carrying a data URI is copied into tempFile. Without one, the image is taken to
        // be at globalImageUri, and notifyChange tells observers of that URI that it changed.
        if (resultCode == RESULT_OK && requestCode == IMAGE_REQUEST_CODE) {
            if (intent != null && intent.getData() != null) {
                ImageCaptureUtils.putIntentDataToFile(this, intent, tempFile);
            } else {
                this.getContentResolver().notifyChange(globalImageUri, null);
            }
            // Either way the label switches to remove and isImagePicked becomes true.
            setImageSelectionLabel(true); // 用户选择了图像
        }
    }

    private void uploadImage(final String replyText) {

        // The same dialog is handed to getImageForUpload and is later reused by sendReply.
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(this);
        progressDialog.show();

        MultipartBody.Part profilePicPart = ImageCaptureUtils.getImageForUpload(progressDialog, tempFile);
        UserApiCall.uploadImage(
                profilePicPart,
                orderId,
                userKey.getSessionId(),
                userKey.getUserToken(),
                new Callback<List<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<String>> call,
                                           @NonNull Response<List<String>> response) {
                        List<String> urlList = response.body();
                        if (response.isSuccessful() && urlList != null) {
                            Log.d(TAG, urlList.get(0));
                            // Only the first returned URL is kept, replacing any earlier one, so
                            // the list stays at one entry.
                            if (imageUrls.size() > 0) {
                                imageUrls.set(0, urlList.get(0));
                            } else {
                                imageUrls.add(urlList.get(0));
                            }
                            if (!tempFile.delete()) {
                                Log.d(TAG, getString(R.string.log_file_deleted));
                            }
                            // The dialog is still showing here, so sendReply only changes its
                            // text.
                            sendReply(replyText);
                        } else {
                            // A failed response or an empty body goes through onFailure, so one
                            // path dismisses the dialog and alerts the user.
                            onFailure(call, new Exception("Image upload failed, response message: " + response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<String>> call, @NonNull Throwable t) {
                        Log.d(TAG, "Image upload failed: " + t.getMessage());
                        progressDialog.dismiss();
                        // The reply is not sent; imageUrls stays empty and isImagePicked stays
                        // true, so the next send click retries the upload.
                        showOkDialog(R.string.dialog_alert, R.string.error_upload_image,true);
                    }
                }
        );
    }

    private void sendReply(final String replyText) {

        // When coming from a successful upload the dialog is reused, otherwise a generic one is
        // shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setContent(R.string.send_request);
        } else {
            progressDialog = ImageCaptureUtils.getGenericProgressDialog(this);
            progressDialog.show();
        }

        UserApiCall.sendReply(
                refundId,
                replyText,
                imageUrls,
                userKey.getSessionId(),
                userKey.getUserToken(),
                new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        if (response.isSuccessful()) {
                            progressDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        } else if (response.code() == 500) { // server error message in the body
                            String errorMessage = "";
                            try {
                                ResponseBody body = response.errorBody();
                                if (body != null)
                                    errorMessage = body.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (errorMessage != null && !errorMessage.isEmpty()) {
                                progressDialog.dismiss();
                                showSimpleDialog(errorMessage);
                            } else {
                                onFailure(call, new Exception("Error Code " + response.code()));
                            }
                        } else {
                            // Any other non-success code is reported through the same failure
                            // path.
                            onFailure(call, new Exception("Error Code " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        // Dismissing here covers the direct failures and the cases that onResponse
                        // forwards.
                        progressDialog.dismiss();
                        Log.d(TAG, "Add reply fail, message: " + t.getMessage());
                        showSimpleDialog(R.string.error_comm_server);
                    }
                });
    }

    /**
     * Updates the attachment labels for the current image selection
     *
     * @param previousFileIsDeleted true if an image is selected, false if it was removed
     */
    private void setImageSelectionLabel(boolean previousFileIsDeleted) {
        // A true argument means an image is now attached: the label turns into a remove action
        // with a delete icon and the preview link appears. False restores the add state and hides
        // the preview.
        if (previousFileIsDeleted) {
            binding.txvAddAttachment.setText(R.string.remove_image);
            binding.txvAddAttachment.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_delete), null);
            binding.txvSeeAttachment.setVisibility(View.VISIBLE);
        } else {
            binding.txvAddAttachment.setText(R.string.add_image_optional);
            binding.txvAddAttachment.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_attachment), null);
            binding.txvSeeAttachment.setVisibility(View.GONE);
        }
        // The flag is kept in step with the label, which both the send and attachment handlers
        // rely on.
        isImagePicked = previousFileIsDeleted;
    }
}
