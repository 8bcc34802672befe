/*
 * Builds and submits a refund request for one order. The order id comes from the launching intent,
 * and the form appears only after two chained calls succeed: the order detail, then the causals.
 * The user picks products in a fragment that marks items in the shared products list, picks a
 * causal and then a category from two linked spinners, and may attach one image held in tempFile.
 * On submit, checkInputs validates the form. If an image is picked but not yet uploaded,
 * uploadImage runs first, stores the returned URL in imageUrls, then calls sendRequest, whose
 * callback reports the outcome and closes the activity on success.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;
import it.bper.model.server.Refund;
import it.bper.model.server.RefundableOrder;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.FullscreenGalleryActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.refund.RefundProductAdapter;
import it.bper.smartbperzone.databinding.ActivityRefundRequestBinding;
import it.bper.smartbperzone.fragment.RefundSelectProductFragment;
import it.bper.smartbperzone.server.UserApiCall;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.ImageCaptureUtils;
import it.bper.smartbperzone.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refund activity that is responsible for refund creation.
 */

public class RefundRequestActivity extends BaseActivity {
    /**
     * Extra key used in both directions: it carries the order id into this activity, and
     * onActivityResult reads the newly chosen id back from RefundOrderSelectionActivity's result
     * under the same key.
     */
    public static final String ORDER_INTENT = "order_intent";
    /**
     * Request code handed to ImageCaptureUtils.startCameraOrGallery and matched in
     * onActivityResult to recognise the picked or captured image.
     */
    public static final int IMAGE_REQUEST_CODE = 15;
    private final static String TAG = RefundRequestActivity.class.getSimpleName();
    /**
     * Distinct codes keep the order-selection result (12) apart from the image result (15) and the
     * permission result (522).
     */
    private static final int ORDER_REQUEST_CODE = 12;
    private static final int IMAGE_PERMISSION_REQUEST_CODE = 522;

    private ActivityRefundRequestBinding binding;

    private RefundProductAdapter productSelectedAdapter;

    /**
     * All products of the current order, copied in showOrderDetails and passed to
     * RefundSelectProductFragment; showProductsSelected later reads each item's selected flag from
     * this same list.
     */
    private List<Refund.Product> products;
    /**
     * Product ids sent with the refund, rebuilt from products each time the selection fragment
     * closes; an empty list blocks submission in checkInputs.
     */
    private List<Integer> productsIdSelected;    // List of selected products
    /**
     * Stays -1 when the intent has no extra; makeRefundableOrderDetailCall refuses any negative
     * id.
     */
    private int orderId;        // Id of the order on which we're creating a refund
    /**
     * Stays 0 until a category past the placeholder row is picked; checkInputs treats 0 as "not
     * chosen".
     */
    private int categoryIdSelected; // Id of the category chosen in the motivation spinner
    /**
     * Also 0 until a causal past the placeholder row is picked, and checked for 0 in checkInputs.
     */
    private int causalIdSelected;
    /**
     * Server URLs returned by the upload; only index 0 is ever written. A non-empty list means the
     * image is already on the server, so onCreateRequestClick skips the upload and goes straight
     * to sendRequest.
     */
    private List<String> imageUrls;
    /**
     * True once an image has been captured or picked. setImageSelectionLabel keeps it in step with
     * the attachment label, and it survives recreation through the saved state.
     */
    private boolean isImageSelected = false;

    /**
     * Local file that receives the image. It is deleted after a successful upload, when the user
     * removes the attachment, when the order changes and when the user confirms exit.
     */
    private File tempFile;

    /**
     * One dialog shared by the upload and the send step; sendRequest reuses it when it is still
     * showing.
     */
    private MaterialDialog progressDialog;

    /**
     * Uri pointing at tempFile, given to the camera or gallery launcher and to the full-screen
     * viewer.
     */
    private Uri globalImageUri;

    /**
     * False while the product selection fragment is on screen, so back closes the fragment instead
     * of asking to leave the activity.
     */
    private boolean isExitEnabled;
    /**
     * Taken from the chosen category. When true, the attachment label shows the obligatory text
     * with an error marker, and checkInputs rejects the form while no image is selected.
     */
    private boolean isImageObligatory;

    /**
     * Session id and token loaded once in onCreate and passed to every server call below.
     */
    private UserKey userKey;

    /**
     * Gets the intent to launch the activity passing the order id.
     *
     * @param context The context.
     * @param orderId The id of the order.
     * @return The intent for the {@link RefundRequestActivity}.
     */

    public static Intent getIntent(Context context, int orderId) {
        Intent intent = new Intent(context, RefundRequestActivity.class);
        // Read back in onCreate with -1 as the default when the extra is absent.
        intent.putExtra(ORDER_INTENT, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRefundRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loaded before any server call, because makeRefundableOrderDetailCall below reads its
        // session id and token.
        userKey = Shared.getUserData(this);

        Log.d(TAG, "Opened Request");

        defineBaseToolbar(binding.toolbar.toolbar, R.string.title_refund_request);

        productsIdSelected = new ArrayList<>();
        imageUrls = new ArrayList<>();
        // Order header and divider stay hidden until showOrderDetails has the loaded detail to
        // show.
        binding.lltRefundOrder.lltRefundOrder.setVisibility(View.GONE);
        findViewById(R.id.divider).setVisibility(View.GONE);

        // The adapter lists only the selected products; showProductsSelected swaps its contents
        // each time the fragment closes.
        productSelectedAdapter = new RefundProductAdapter();
        binding.rcvProducts.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvProducts.setAdapter(productSelectedAdapter);

        // Opens the viewer with the single attachment Uri; this link is visible only while an
        // image is selected (see setImageSelectionLabel).
        binding.txvSeeAttachment.setOnClickListener(view -> {
            ArrayList<Uri> files = new ArrayList<>();
            files.add(globalImageUri);
            startActivity(FullscreenGalleryActivity.getIntent(this, files));
        });

        // Retry restarts the whole chain, from the order detail call through the causals call.
        binding.dol.setOnRetryClickListener(v -> makeRefundableOrderDetailCall());

        isImageSelected = false;
        // Starts true, so the first back press asks for exit confirmation.
        isExitEnabled = true;

        // A missing id shows a dialog whose button closes the activity instead of loading
        // anything.
        orderId = getIntent().getIntExtra(ORDER_INTENT, -1);
        if (orderId != -1) {
            makeRefundableOrderDetailCall();
        } else {
            showOkDialog(R.string.dialog_alert, R.string.error_order_selection, (dialog, which) -> finish(), false);
        }

        // The select row and the "modify" link open the same selection fragment; setProductsView
        // decides which of the two is visible.
        binding.lltSelectProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductsSelectClick();
            }
        });
        binding.txvModifyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductsSelectClick();
            }
        });
        binding.lltRefundOrder.lltRefundOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onModifyOrderClick();
            }
        });
        binding.btnCreateRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCreateRequestClick();
            }
        });
        binding.lltSelectAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttachmentClick();
            }
        });
    }

    /**
     * Launches {@link RefundSelectProductFragment} to select the desired products
     * when buttons are pressed.
     */

    public void onProductsSelectClick() {
        // Must be cleared before the fragment appears so that onBackPressed takes the
        // close-fragment branch. The fragment gets onBackPressed as its close action, and hiding
        // the scroll view leaves only the fragment on screen.
        isExitEnabled = false;
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, RefundSelectProductFragment.getInstance(products, this::onBackPressed))
                .addToBackStack("")
                .commit();
        binding.scrollView.setVisibility(View.GONE);
    }

    /**
     * Launches {@link RefundOrderSelectionActivity} passing as intent the id of the order
     * when the modify button is pressed.
     */
    public void onModifyOrderClick() {
        // The chosen order comes back in onActivityResult under ORDER_REQUEST_CODE.
        startActivityForResult(RefundOrderSelectionActivity.getIntent(this, orderId), ORDER_REQUEST_CODE);
    }

    /**
     * If all the inputs fields are correctly set calls {@link #uploadImage()} or {@link #sendRequest()}
     * when create button is pressed. Otherwise shows the relative error.
     */
    public void onCreateRequestClick() {
        // checkInputs has three outcomes: the dialog_ok string when everything passes, a general
        // error message for the selection checks, or an empty string when only text fields failed.
        // In that last case the fields already show their own errors, so no snackbar is shown.
        String inputsCheck = checkInputs();
        if (inputsCheck.equals(getString(R.string.dialog_ok))) {
            // Uploads only when no URL is stored yet and an image is picked. After a successful
            // upload followed by a failed send, imageUrls already holds the URL, so a second tap
            // sends directly without uploading again.
            if (imageUrls == null || imageUrls.isEmpty()) {
                if (isImageSelected) {
                    uploadImage();
                } else {
                    sendRequest();
                }
            } else {
                sendRequest();
            }
        } else if (!inputsCheck.isEmpty()) {
            showSnackBar(inputsCheck, binding.coordinator);
        }
    }

    /**
     * Handle the attachment selection. If there is already an image and the button is pressed
     * it gets deleted, otherwise it creates a new temp file and starts the
     * file selection from camera or gallery. If one of these steps fails an error is shown.
     */
    public void onAttachmentClick() {
        // With an image already attached the button acts as "remove": after confirmation it
        // deletes the file, drops any uploaded URL, and resets the label, which also clears
        // isImageSelected.
        if (isImageSelected) {
            new MaterialDialog.Builder(this)
                    .title(R.string.delete_confirmation)
                    .titleColor(getResources().getColor(R.color.md_text_darkest))
                    .content(R.string.delete_file_confirm_message)
                    .positiveText(R.string.confirm)
                    .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                    .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                    .negativeText(R.string.dialog_cancel)
                    .onPositive((dialog1, which1) -> {
                        if (tempFile.delete()) {
                            Log.d(TAG, getString(R.string.log_file_deleted));
                        }
                        imageUrls.clear();
                        setImageSelectionLabel(false);
                    }).show();
        } else {
            // Removes a leftover temp file from an earlier pick before a new one is created.
            if (tempFile != null && tempFile.delete()) {
                Log.d(TAG, getString(R.string.log_file_deleted));
            }

            tempFile = ImageCaptureUtils.createTempImageFile(this);
            if (tempFile != null) {
                // globalImageUri is reassigned only when a new file exists; the check below still
                // reports an error whenever tempFile is null.
                globalImageUri = ImageCaptureUtils.getGlobalUriFromFile(this, tempFile);
            }
            if (globalImageUri != null) {
                // The permission request code goes along too; if permissions must be requested,
                // onRequestPermissionsResult calls this method again once they are all granted.
                ImageCaptureUtils.startCameraOrGallery(this, globalImageUri, IMAGE_PERMISSION_REQUEST_CODE, IMAGE_REQUEST_CODE);
            }
            if (tempFile == null || globalImageUri == null) {
                // Confirming this error dialog closes the activity.
                showOkDialog(R.string.dialog_alert, R.string.error_select_image, (dialog1, which) -> finish(), false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Retries the attachment selection only if every permission was granted
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // Any denied permission or any other request code stops the loop before the retry; for
            // a foreign request code this happens on the first element.
            if (result != PackageManager.PERMISSION_GRANTED || requestCode != IMAGE_PERMISSION_REQUEST_CODE) {
                return;
            }
        }
        // The retry runs the non-selected branch again, creating a fresh temp file and Uri.
        onAttachmentClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK and session fault, such as a cancelled pick, leave the state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // Without a data Uri the image is expected at globalImageUri, the Uri given
                    // when the picker started, and observers of it are notified. With a Uri, the
                    // picked content is handed to putIntentDataToFile with tempFile as the target.
                    if (data == null || data.getData() == null) {
                        getContentResolver().notifyChange(globalImageUri, null);
                    } else {
                        ImageCaptureUtils.putIntentDataToFile(this, data, tempFile);
                    }
                    // Also sets isImageSelected to true, which shows the "remove" label and the
                    // "see attachment" link.
                    setImageSelectionLabel(true);
                    break;

                case ORDER_REQUEST_CODE:
                    // A new order makes the current attachment and uploaded URL obsolete, so both
                    // are cleared. The detail reload then resets the form in showOrderDetails.
                    orderId = data.getIntExtra(ORDER_INTENT, -1);
                    if (tempFile != null && tempFile.delete()) {
                        Log.d(TAG, getString(R.string.log_file_deleted));
                    }
                    isImageSelected = false;
                    imageUrls.clear();
                    makeRefundableOrderDetailCall();
                    break;
            }
        } else if (resultCode == RESULT_SESSION_FAULT) {
            // Passes the session fault on to the caller before closing.
            setResult(RESULT_SESSION_FAULT);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Restored in both branches, because it was hidden when the product fragment opened.
        binding.scrollView.setVisibility(View.VISIBLE);
        if (!isExitEnabled) {
            // The selection is rebuilt from products before super pops the fragment off the back
            // stack.
            showProductsSelected();
            isExitEnabled = true;
            super.onBackPressed();
        } else {
            MaterialDialog.Builder mb = new MaterialDialog.Builder(this)
                    .content(R.string.dialog_exit_confirmation)
                    .title(R.string.dialog_alert)
                    .titleColor(getResources().getColor(R.color.md_text_darkest))
                    .positiveText(R.string.dialog_exit)
                    .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                    .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                    .negativeText(R.string.dialog_cancel)
                    .onPositive((dialog, which) -> {
                        // Deletes the temp image only when the user confirms leaving.
                        if (tempFile != null && tempFile.delete()) {
                            Log.d(TAG, getString(R.string.log_file_deleted));
                        }
                        finish();
                    });
            mb.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the attachment state is saved; the order detail and form contents are fetched again
        // from the intent's order id when onCreate runs.
        outState.putSerializable("tempFile", tempFile);
        outState.putParcelable("globalImageUri", globalImageUri);
        outState.putBoolean("isImageSelected", isImageSelected);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        globalImageUri = savedInstanceState.getParcelable("globalImageUri");
        tempFile = (File) savedInstanceState.getSerializable("tempFile");
        isImageSelected = savedInstanceState.getBoolean("isImageSelected");
    }

    @Override
    public boolean hasToolbarCartIcon() {
        // This screen shows no cart icon in its toolbar.
        return false;
    }

    // It makes a call to get the order details for the passed order id.
    private void makeRefundableOrderDetailCall() {
        // The loading state is shown first; a negative id replaces the call with a dialog that
        // closes the activity.
        binding.dol.setDownloading();
        if (orderId >= 0) {
            // On success the callback chains into makeCausalsCall, so the form waits for both
            // responses.
            UserApiCall.getRefundableOrderDetail(userKey.getSessionId(), userKey.getUserToken(), orderId, getRefundableOrderCallback);
        } else {
            showOkDialog(R.string.dialog_alert, R.string.error_select_refundable_order, (dialog1, which1) -> finish(), false);
        }
    }

    // Callback of the order detail call.
    private final Callback<RefundableOrder.Detail> getRefundableOrderCallback = new Callback<RefundableOrder.Detail>() {
        @Override
        public void onResponse(Call<RefundableOrder.Detail> call, final Response<RefundableOrder.Detail> response) {
            RefundableOrder.Detail orderDetail = response.body();
            // Needs both a successful code and a body; anything else goes to the session or
            // failure handling below.
            if (response.isSuccessful() && orderDetail != null) {
                makeCausalsCall(orderDetail);
            } else {
                // A 401 means the session has ended. The loader is cleared so the dialog sits over
                // the content, and the caller receives RESULT_SESSION_FAULT.
                if (response.code() == 401) {
                    binding.dol.setLoaded();
                    showSessionFaultDialog((dialog, which) -> {
                        setResult(RESULT_SESSION_FAULT);
                        finish();
                    });
                } else {
                    // Any other code is routed to onFailure, which shows the loader's error state
                    // with its retry button.
                    onFailure(call, new Exception("getRefundableOrder failure, code: " + response.code()));
                }
            }
        }

        @Override
        public void onFailure(Call<RefundableOrder.Detail> call, Throwable t) {
            t.printStackTrace();
            // From this error state, the retry listener set in onCreate restarts the chain at the
            // detail call.
            binding.dol.setError();
        }
    };


    // It makes a call to get the causals.
    private void makeCausalsCall(RefundableOrder.Detail orderDetail) {

        // Causals are requested only after the detail has arrived, and the detail is passed
        // through so both are shown together.
        UserApiCall.getCausals(new Callback<List<Causal>>() {
            @Override
            public void onResponse(Call<List<Causal>> call, Response<List<Causal>> response) {
                List<Causal> causals = response.body();
                if (causals != null && response.isSuccessful()) {
                    showOrderDetails(orderDetail, causals);
                } else {
                    // An empty body or error code ends in the same retryable error state as the
                    // detail call.
                    onFailure(call, new Exception("get Order Detail failure, code: " + response.code() + ", message: " + response.message()));
                }
            }

            @Override
            public void onFailure(Call<List<Causal>> call, Throwable t) {
                t.printStackTrace();
                binding.dol.setError();
            }
        });
    }

    // Shows the order details and set parameters
    private void showOrderDetails(RefundableOrder.Detail orderDetail, List<Causal> causals) {
        // Each load resets the form: the note is cleared, the selection and adapter are emptied,
        // and products is replaced with a new list built from the order's products.
        binding.lltRefundOrder.lltRefundOrder.setVisibility(View.VISIBLE);
        binding.coordinator.setVisibility(View.VISIBLE);

        setTextViewParams(binding.txvSelectProduct, true, R.string.select_products);

        setSubSelectionSpinners(causals);

        binding.lltRefundOrder.txvOrderNumber.setText(orderDetail.getOrderNumber());
        // Formatted as zero-padded day/month/four-digit year; a null date shows as an empty
        // string.
        String orderDateString = orderDetail.getOrderDate() != null ? new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
                .format(orderDetail.getOrderDate()) : "";
        binding.lltRefundOrder.txvOrderDate.setText(orderDateString);
        binding.metName.setText(orderDetail.getName());
        binding.metSurname.setText(orderDetail.getSurname());
        binding.metEmail.setText(orderDetail.getEmail());
        binding.metPhone.setText(orderDetail.getPhone());
        binding.metNote.setText(null);
        productSelectedAdapter.emptyList();
        productsIdSelected.clear();
        // A new list object, so the fragment and showProductsSelected work on this copy rather
        // than on the list held by orderDetail.
        products = new ArrayList<>(orderDetail.getProducts());

        // The obligation is cleared until a category is chosen. The attachment label is redrawn
        // with the current isImageSelected, which is false after an order change.
        isImageObligatory = false;
        setProductsView(null);
        setImageSelectionLabel(isImageSelected);

        binding.dol.setLoaded();
    }

    // Populates the selected product list and ids from the products marked as selected.
    private void showProductsSelected() {
        // Rebuilt from scratch each time, in the order of products. With A (id 3, selected), B (id
        // 7, not) and C (id 9, selected), productsIdSelected becomes [3, 9] and the adapter shows
        // A and C.
        List<Refund.Product> selected = new ArrayList<>();
        binding.rcvProducts.setVisibility(View.VISIBLE);
        productsIdSelected.clear();
        for (Refund.Product p : products) {
            if (p.isSelected()) {
                selected.add(p);
                productsIdSelected.add(p.getProductId());
            }
        }
        productSelectedAdapter.swap(selected);
        setProductsView(selected);
    }

    // Changes labels and visibility based on product list status.
    private void setProductsView(List<Refund.Product> productList) {
        // No selection shows the select row with an error marker; a non-empty selection swaps it
        // for the "modify" link.
        if (productList == null || productList.isEmpty()) {
            binding.txvModifyProducts.setVisibility(View.GONE);
            binding.lltSelectProduct.setVisibility(View.VISIBLE);
            setTextViewParams(binding.txvSelectProduct, true, R.string.select_products);
        } else {
            binding.txvModifyProducts.setVisibility(View.VISIBLE);
            binding.lltSelectProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the final refund call. On success it totals the prices of the selected products for
     * the analytics event; selecting items priced 10.5 and 4.0 logs a total of 14.5 with a count
     * of 2.
     */
    private final Callback<Void> addRefundCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (response.isSuccessful()) {
                setResult(RESULT_OK);
                progressDialog.dismiss();
                float orderTotal = 0f;
                for (Refund.Product p : products) {
                    if (productsIdSelected.contains(p.getProductId())) {
                        orderTotal += p.getPrice();
                    }
                }
                AnalyticsUtils.logRefundEvent(
                        RefundRequestActivity.this,
                        orderId,
                        orderTotal,
                        productsIdSelected.size()
                );
                setResult(RESULT_OK);
                finish();
            } else if (response.code() == 500) {
                String exceptionMessage = "";
                try {
                    ResponseBody jObjError = response.errorBody();
                    if (jObjError != null) {
                        JSONObject json = new JSONObject(jObjError.string());
                        exceptionMessage = json.getString("ExceptionMessage");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
                if (!exceptionMessage.isEmpty()) {
                    showSimpleDialog(exceptionMessage);
                } else {
                    showSimpleDialog(R.string.error_comm_server);
                }
            } else {
                // Any other code ends in onFailure, which dismisses the progress dialog and shows
                // the request-failed dialog.
                onFailure(call, new Exception("addRefund failure, code: " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable e) {
            Log.d(TAG, "Add refund fail: " + e.getMessage());
            progressDialog.dismiss();
            showOkDialog(R.string.refund_request_fail, R.string.error_refund_request, true);
        }
    };

    // It makes a call to upload the user's selected image.

    private void uploadImage() {

        // The dialog is created before the call because getImageForUpload receives it along with
        // tempFile.
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(this);
        progressDialog.show();

        UserApiCall.uploadImage(
                ImageCaptureUtils.getImageForUpload(progressDialog, tempFile),
                orderId,
                userKey.getSessionId(),
                userKey.getUserToken(),
                new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                List<String> urls = response.body();
                // A missing body counts as a failure, just like an error code.
                if (!response.isSuccessful() || urls == null) {
                    onFailure(call, new Exception(
                            "Upload failed, response code: " +
                                    response.code() + ", message: " + response.message()));
                    return;
                }
                // Only the first returned URL is kept, overwriting index 0 so repeated uploads
                // never add a second entry.
                Log.d(TAG, urls.get(0));
                if (imageUrls.size() > 0) {
                    imageUrls.set(0, urls.get(0));
                } else {
                    imageUrls.add(urls.get(0));
                }
                // The local copy is deleted after upload. isImageSelected stays true, but the
                // stored URL makes the next submit skip the upload.
                if (tempFile.delete()) {
                    Log.d(TAG, getString(R.string.log_file_deleted));
                }
                // The progress dialog is still showing here, so sendRequest only changes its text.
                sendRequest();
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                Log.d(TAG, "Upload failed: " + t.getMessage());
                progressDialog.dismiss();
                showOkDialog(R.string.dialog_alert, R.string.error_upload_image, true);
            }
        });
    }

    // It makes a call to add a refund.

    private void sendRequest() {
        // Reuses the upload dialog when one is on screen; otherwise it creates a generic one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setContent(R.string.send_request);
        } else {
            progressDialog = ImageCaptureUtils.getGenericProgressDialog(this);
            progressDialog.show();
        }
        // Text fields are read at send time. imageUrls is empty when no image was attached.
        UserApiCall.addRefund(
                userKey.getSessionId(),
                userKey.getUserToken(),
                orderId,
                categoryIdSelected,
                binding.metEmail.getText().toString(),
                binding.metName.getText().toString(),
                binding.metSurname.getText().toString(),
                binding.metPhone.getText().toString(),
                binding.metNote.getText().toString(),
                imageUrls,
                productsIdSelected, addRefundCallback);
    }

    // It populates the subjects and categories spinners and sets a listener on the positive selection.
    private void setSubSelectionSpinners(final List<Causal> causals) {
        // Index 0 is a placeholder row, so spinner position p maps to causals.get(p - 1); position
        // 2 selects causals[1].
        List<String> spinnerArrayCausals = new ArrayList<>();
        spinnerArrayCausals.add(getString(R.string.select_refund_type));
        for (Causal c : causals) {
            spinnerArrayCausals.add(c.getText());
        }
        binding.spinnerCausalChoice.setAdapter(new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, spinnerArrayCausals));
        binding.spinnerCausalChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder marks the spinner with an error and hides the category
                // spinner. A real causal rebuilds the category adapter and its listener from that
                // causal's categories.
                if (position > 0) {
                    causalIdSelected = causals.get(position - 1).getId();
                    final List<CausalCategory> categories = causals.get(position - 1).getCategories();
                    List<String> spinnerArrayCategories = new ArrayList<>();
                    spinnerArrayCategories.add(getString(R.string.select_refund_motivation));
                    for (CausalCategory c : categories) {
                        spinnerArrayCategories.add(c.getMotivation());
                    }
                    binding.spinnerCategoryChoice.setAdapter(new ArrayAdapter<>(RefundRequestActivity.this, R.layout.support_simple_spinner_dropdown_item, spinnerArrayCategories));
                    binding.spinnerCategoryChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The same offset applies to categories: position p maps to
                            // categories.get(p - 1).
                            if (position > 0) {
                                categoryIdSelected = categories.get(position - 1).getCategoryId();
                                // The chosen category decides whether a photo is required; the
                                // label is redrawn only when no image is attached, so the
                                // obligatory marker can appear.
                                isImageObligatory = categories.get(position - 1).isPhotoObligatory();
                                if (!isImageSelected) {
                                    setImageSelectionLabel(false);
                                }
                            } else {
                                setSpinnerError(view);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    binding.txvMotivation.setVisibility(View.VISIBLE);
                    binding.spinnerCategoryChoice.setVisibility(View.VISIBLE);
                } else {
                    setSpinnerError(view);
                    binding.txvMotivation.setVisibility(View.GONE);
                    binding.spinnerCategoryChoice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // Sets label error and text.
    private void setTextViewParams(TextView textView, boolean hasError, int text) {
        // An empty error string shows the error indicator with no message, while null clears it.
        textView.setError(hasError ? "" : null);
        textView.setText(text);
    }

    // Sets imageview drawable.
    private void setImageViewDrawable(ImageView imageView, int resource) {
        imageView.setImageDrawable(ContextCompat.getDrawable(this, resource));
    }

    // Sets spinner error signal.
    private void setSpinnerError(View view) {
        // Only a TextView row can carry the error marker; any other view is left as it is.
        if (view instanceof TextView) {
            ((TextView) view).setError("");
        }
    }

    // Sets image selection label.
    private void setImageSelectionLabel(boolean isImageSelected) {
        // Writes the field as well, so the label, the delete icon, the "see" link and
        // isImageSelected always change together.
        if (isImageSelected) {
            setTextViewParams(binding.txvSelectAttachment, false, R.string.remove_image);
            setImageViewDrawable(binding.imvSelectAttachment, R.drawable.ic_delete);
            binding.txvSeeAttachment.setVisibility(View.VISIBLE);
        } else {
            if (isImageObligatory) {
                setTextViewParams(binding.txvSelectAttachment, true, R.string.add_image_obligatory);
            } else {
                setTextViewParams(binding.txvSelectAttachment, false, R.string.add_image_optional);
            }
            setImageViewDrawable(binding.imvSelectAttachment, R.drawable.ic_attachment);
            binding.txvSeeAttachment.setVisibility(View.GONE);
        }
        this.isImageSelected = isImageSelected;
    }

    // Checks all the inputs for validity.
    private String checkInputs() {
        // Each invalid text field gets its own error, and done records whether any of them failed.
        boolean done = true;
        if (!Utils.isEmailValid(String.valueOf(binding.metEmail.getText()))) {
            binding.metEmail.setError(getString(R.string.dialog_not_valid_email));
            done = false;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.metName.getText()))) {
            binding.metName.setError(getString(R.string.met_name_error));
            done = false;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.metSurname.getText()))) {
            binding.metSurname.setError(getString(R.string.met_surname_error));
            done = false;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.metPhone.getText()))) {
            binding.metPhone.setError(getString(R.string.met_phone_error));
            done = false;
        }
        if (TextUtils.isEmpty(String.valueOf(binding.metNote.getText()))) {
            binding.metNote.setError(getString(R.string.met_note_error));
            done = false;
        }
        // These selection checks take precedence over the text fields. With valid text but no
        // product, the general error string is returned; with only text fields invalid, the empty
        // string is returned and no snackbar appears.
        if (productsIdSelected == null || productsIdSelected.isEmpty() || causalIdSelected == 0 || categoryIdSelected == 0 || (isImageObligatory && !isImageSelected)) {
            return getString(R.string.check_refund_inputs_error);
        } else if (done) {
            return getString(R.string.dialog_ok);
        }
        return "";
    }
}
