/*
 * Collects a ticket's contact fields, message, optional image and, when required, an order, then
 * submits them through the activity-scoped ticket view model. onCreateView seeds the view model
 * with the chosen causal and category and observes the user-details, upload, send, order-selection
 * and image streams. It then starts the user-details call, which pre-fills and locks the known
 * fields. Creating a ticket validates the inputs, uploads any selected image first, and sends the
 * ticket with the returned image ids. It may then save the user's profile before telling the
 * listener the ticket is sent; a nested bottom sheet lets the user choose the order, which it
 * writes back to the same view model.
 */
package it.bper.smartbperzone.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;
import it.bper.model.server.Order;
import it.bper.model.server.UserDetails;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.FullscreenGalleryActivity;
import it.bper.smartbperzone.activities.order.OrderDetailActivity;
import it.bper.smartbperzone.adapter.order.OrderInTicketAdapter;
import it.bper.smartbperzone.interfaces.NewTicketRequestListener;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.ImageCaptureUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.TicketRequestViewModel;
import it.bper.smartbperzone.viewmodel.UserViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TicketRequestDetailFragment extends BaseFragment {

    public static final String TAG = "TicketRequestDetailFragment"; //$NON-NLS-1$

    private CausalCategory causalCategory;
    private Causal causal;
    private TicketRequestViewModel viewModel;
    /**
     * Profile values taken from the user-details call. They are kept only so the profile update
     * sent after the ticket carries them back unchanged; they stay false and null if that call
     * failed.
     */
    private boolean isMale, newsletter, sms;
    private Date birthDate;
    private NewTicketRequestListener listener;
    private MaterialDialog progressDialog;
    /**
     * Filled from the user-details call, with an empty string when the profile has no e-mail. It
     * stays null until that call succeeds, which is why the send calls substitute an empty string.
     */
    private String userMail;
    /**
     * When non-null, the order selection is locked to this order in onCreateView.
     */
    private Order orderPassed;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.dol)
    DownloadOptionsLayout dol;

    @BindView(R.id.et_name)
    TextInputEditText etName;

    @BindView(R.id.et_surname)
    TextInputEditText etSurname;

    @BindView(R.id.et_phone)
    TextInputEditText etPhone;

    @BindView(R.id.et_message)
    TextInputEditText etMessage;

    @BindView(R.id.llt_order_selection)
    LinearLayout lltOrderSelection;

    @BindView(R.id.txv_recap_causal_category)
    TextView txvRecapCausalCategory;

    @BindView(R.id.txv_select_order)
    TextView txvSelectOrder;

    @BindView(R.id.txv_select_order_subtitle)
    TextView txvSelectOrderSubtitle;

    @BindView(R.id.btn_attachments)
    MaterialButton btnAttachments;

    @BindView(R.id.btn_delete_attachments)
    MaterialButton btnDeleteAttachments;

    public TicketRequestDetailFragment() {
    }

    /**
     * Returns an instance.
     */
    public static TicketRequestDetailFragment newInstance(NewTicketRequestListener listener, Causal causal, CausalCategory causalCategory) {
        return newInstance(listener, causal, causalCategory, null);
    }

    /**
     * Stores the arguments in plain fields rather than in a Bundle. A fragment rebuilt through the
     * no-argument constructor therefore has them all null, which the null checks in onCreate and
     * onCreateView allow for.
     */
    public static TicketRequestDetailFragment newInstance(NewTicketRequestListener listener, Causal causal, CausalCategory causalCategory, Order orderPassed) {
        TicketRequestDetailFragment retVal = new TicketRequestDetailFragment();
        retVal.setCausalCategory(causalCategory);
        retVal.causal = causal;
        retVal.listener = listener;
        retVal.orderPassed = orderPassed;
        return retVal;
    }

    private void setCausalCategory(CausalCategory causalCategory) {
        this.causalCategory = causalCategory;
    }

    /**
     * Built anew on every onCreateView. Show and hide check isAdded, so it is never shown twice or
     * dismissed while not shown.
     */
    private BottomSheetFragment bottomSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the hosting activity when no listener was passed in, for example after a
        // rebuild through the no-argument constructor. The send and profile observers call the
        // listener without a null check.
        if (listener == null && getActivity() instanceof NewTicketRequestListener)
            listener = (NewTicketRequestListener) getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_ticket_request_detail, container, false);
        ButterKnife.bind(this, view);
        // Scoped to the activity, so the bottom sheet reads and writes the same selection state,
        // and the state survives the view being rebuilt.
        viewModel = new ViewModelProvider(requireActivity()).get(TicketRequestViewModel.class);
        UserViewModel userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);

        // Only non-null values overwrite the view model, so a rebuilt fragment keeps the causal
        // and category already stored there.
        if (causalCategory != null) viewModel.setCategorySelected(causalCategory);
        if (causal != null) viewModel.setCausalSelected(causal);
        bottomSheet = new BottomSheetFragment(requireActivity());

        dol.setDownloading();

        // The causal and category set just above, or kept by the view model across a restore,
        // must be non-null here. The output looks like
        // "causal text > category motivation" inside literal double quotes.
        txvRecapCausalCategory.setText(String.format("\"%s > %s\"", viewModel.getCausalSelected().getText(), viewModel.getCategorySelected().getMotivation()));

        // The order row is shown only when the chosen causal or category requires an order.
        // checkInputs and the send path use the same flag.
        lltOrderSelection.setVisibility(viewModel.isOrderIdObligatory() ? View.VISIBLE : View.GONE);

        // Success and error both end in showUserInfo. On error it receives null, which leaves
        // every field editable and turns off the profile update.
        viewModel.getUserDetailsResponse().observe(this, responseValueState -> {
            if (responseValueState != null) {
                switch (responseValueState.getStatus()) {
                    case LOADING:
                        dol.setDownloading();
                        break;
                    case SUCCESS:
                        showUserInfo(responseValueState.getData());

                        dol.setLoaded();
                        break;
                    case ERROR:
                        showUserInfo(null);

                        dol.setLoaded();
                        break;
                }
            }
        });

        viewModel.getSendTicketResponse().observe(this, genericResponseResponseValueState -> {
            if (genericResponseResponseValueState != null) {
                switch (genericResponseResponseValueState.getStatus()) {
                    case LOADING:
                        dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        dol.setLoaded();

                        // The profile update is sent only when showUserInfo found a field to fill
                        // in. Its observer below then notifies the listener, so the listener is
                        // told once on either path.
                        if (viewModel.hasToSendUserData()) {
                            userViewModel.modifyUserDetails(new UserDetails(String.valueOf(etName.getText()),
                                    String.valueOf(etSurname.getText()),
                                    birthDate,
                                    String.valueOf(etPhone.getText()),
                                    isMale,
                                    newsletter,
                                    sms));
                        } else {
                            listener.OnTicketSent();
                        }
                        break;
                    case ERROR:

                        // A failed send is reported and shown in a snackbar. The form stays filled
                        // so the user can retry.
                        CrashlyticsUtils.reportTicketingError("Send ticket response: ERROR");
                        dol.setLoaded();

                        showSnackBar(R.string.create_ticket_error_message, coordinator);
                        break;
                }
            }
        });

        // Any change of the selected order closes the bottom sheet, whether the sheet itself set
        // it or the fixed order passed in did.
        viewModel.getOrderSelectedObservable().observe(this, order -> {
            hideBottomSheet();
            if (order != null) {
                txvSelectOrder.setText(order.getOrderNumber());
                txvSelectOrder.setError(null);

                // Formats the order date as a two-digit day, two-digit month and four-digit year
                // joined by slashes, using Italian locale rules.
                String date = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(order.getOrderDate());

                txvSelectOrderSubtitle.setText(date);
                txvSelectOrderSubtitle.setVisibility(View.VISIBLE);
            } else {
                txvSelectOrder.setText(R.string.select_with_tree_dots);
                txvSelectOrderSubtitle.setVisibility(View.GONE);
            }
        });

        // Success and error both notify the listener, because the ticket itself was already sent
        // and only the profile update is in question.
        userViewModel.getModifyUserDetailsObservable().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        listener.OnTicketSent();
                        break;
                    case ERROR:
                        listener.OnTicketSent();

                        break;
                }
            }
        });

        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(requireActivity());

        // The already-read flag makes a re-delivered upload state act only once. Without it,
        // observing again on a new view would resend the ticket or repeat the error dialog.
        // Success re-enters onCreateTicketClick with the uploaded image ids.
        viewModel.getUploadImageResponse().observe(this, responseValueState -> {
            if (responseValueState != null) {
                switch (responseValueState.getStatus()) {
                    case LOADING:
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }

                        break;

                    case SUCCESS:
                        progressDialog.dismiss();
                        if (!responseValueState.isValueAlreadyRead()) {
                            onCreateTicketClick(responseValueState.getData());

                            responseValueState.setValueAlreadyRead(true);
                        }
                        break;

                    case ERROR:
                        if (!responseValueState.isValueAlreadyRead()) {
                            showImageUploadError();
                            responseValueState.setValueAlreadyRead(true);
                        }

                        break;
                }
            }
        });

        // Clearing the image recreates the temporary file, so the next camera or gallery pick
        // writes to a fresh file. The button labels follow either way.
        viewModel.getImageSelectionObservable().observe(this, isImageSelected -> {
            if (!isImageSelected) {
                viewModel.recreateTempFile(requireActivity());
            }
            updateImageLabel(isImageSelected);
        });

        // Upload progress goes to progressImageUpload, which also treats -1 as a failure.
        viewModel.getImageUploadProgressObservable().observe(this, this::progressImageUpload);

        btnAttachments.setOnClickListener(view1 -> onAttachmentClick());

        btnDeleteAttachments.setOnClickListener(view1 -> onDeleteAttachmentsClick());

        // A fixed order is written to the view model, which fires the selection observer. The
        // row's click handling and icons are then removed, although the order selection layout
        // keeps its own click binding.
        if (this.orderPassed != null) {
            viewModel.setOrderSelected(this.orderPassed);
            txvSelectOrder.setOnClickListener(null);
            txvSelectOrder.setCompoundDrawables(null, null, null, null);
            txvSelectOrder.setClickable(false);
        }

        // Fetching the user details starts the LOADING state shown above, then pre-fills the form.
        viewModel.makeUserDetailsCall();

        return view;
    }

    private void showBottomSheet() {
        if ((!bottomSheet.isAdded()) && (getFragmentManager() != null)) {
            bottomSheet.show(getFragmentManager(), null);
        }
    }

    private void hideBottomSheet() {
        if (bottomSheet.isAdded()) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Fills each non-blank name, surname or phone field from the profile and disables it. It also
     * records whether the profile must be saved after the ticket is sent.
     */
    private void showUserInfo(UserDetails userDetails) {
        // Defaults to false for a failed details call (null), so a profile whose current values
        // are unknown is not overwritten.
        boolean hasToSend = userDetails != null;
        if (userDetails != null) {

            userMail = userDetails.getEmail() != null ? userDetails.getEmail() : ""; //$NON-NLS-1$

            // A non-blank value is shown read-only, using the darker text colour, so the user
            // cannot edit data the profile already holds.
            if (!Utils.isNullBlankOrEmpty(userDetails.getName())) {
                etName.setText(userDetails.getName());
                etName.setEnabled(false);
                etName.setLinkTextColor(ContextCompat.getColor(requireActivity(), R.color.md_text_darkest));
                etName.setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_text_dark));
            }

            if (!Utils.isNullBlankOrEmpty(userDetails.getPhone())) {
                etPhone.setText(userDetails.getPhone());
                etPhone.setEnabled(false);
                etPhone.setLinkTextColor(ContextCompat.getColor(requireActivity(), R.color.md_text_darkest));
                etPhone.setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_text_dark));
            }

            if (!Utils.isNullBlankOrEmpty(userDetails.getSurname())) {
                etSurname.setText(userDetails.getSurname());
                etSurname.setEnabled(false);
                etSurname.setLinkTextColor(ContextCompat.getColor(requireActivity(), R.color.md_text_darkest));
                etSurname.setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_text_dark));
            }
            isMale = userDetails.isMale();
            newsletter = userDetails.isNewsletter();
            sms = userDetails.isSms();
            birthDate = userDetails.getBirthDate();

            // With all three fields present there is nothing new to save. For example, a filled
            // name and surname with a blank phone leaves hasToSend true, and the phone typed here
            // is later written to the profile.
            if (!Utils.isNullBlankOrEmpty(userDetails.getName()) && !Utils.isNullBlankOrEmpty(userDetails.getSurname()) && !Utils.isNullBlankOrEmpty(userDetails.getPhone())) {
                hasToSend = false;
            }
        }
        viewModel.setHasToSendUserData(hasToSend);
    }

    @OnClick(R.id.llt_order_selection)
    void onSelectOrderClick() {
        showBottomSheet();
    }

    @OnClick(R.id.btn_create_ticket)
    void onCreateTicketClick() {
        onCreateTicketClick(null);
    }

    /**
     * Runs twice when an image is attached. The button call passes null and starts the upload. The
     * upload success observer then calls it again with the returned ids, and that call sends the
     * ticket.
     */
    private void onCreateTicketClick(List<String> imageId) {

        if (checkInputs()) {
            try {
                // With an image selected but no ids yet, this uploads and returns. An empty id
                // list counts as no ids, so the upload is started again.
                if (viewModel.isImageSelected() && (imageId == null || imageId.size() == 0)) {
                    viewModel.uploadImage();
                } else {
                    // When an order is required, the order id is sent as an extra argument.
                    // checkInputs has already rejected the case with no selected order.
                    if (viewModel.isOrderIdObligatory()) {
                        viewModel.sendTicket(String.valueOf(etPhone.getText()),
                                String.valueOf(etName.getText()),
                                String.valueOf(etSurname.getText()),
                                userMail != null ? userMail : "",
                                String.valueOf(etMessage.getText()),
                                viewModel.getCategorySelected().getCategoryId(),
                                imageId,
                                viewModel.getOrderSelected().getOrderId());
                    } else {
                        viewModel.sendTicket(String.valueOf(etPhone.getText()),
                                String.valueOf(etName.getText()),
                                String.valueOf(etSurname.getText()),
                                userMail != null ? userMail : "",
                                String.valueOf(etMessage.getText()),
                                viewModel.getCategorySelected().getCategoryId(),
                                imageId);
                    }
                }
            } catch (Exception e) {
                // Any exception while uploading or sending is reported and logged. No message is
                // shown to the user.
                CrashlyticsUtils.reportTicketingError("Error sending ticket: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs every check without stopping early, so each invalid text field gets its own error at
     * once. Whichever check fails first (causal, then category, then order) puts up its snackbar,
     * so at most one snackbar appears per call.
     */
    private boolean checkInputs() {

        boolean isOk = true;
        if (Utils.isNullOrEmpty(String.valueOf(etName.getText())) || Utils.isBlank(String.valueOf(etName.getText()))) {
            etName.setError(getString(R.string.insert_name));
            isOk = false;
        }

        if (Utils.isNullOrEmpty(String.valueOf(etSurname.getText())) || Utils.isBlank(String.valueOf(etSurname.getText()))) {
            etSurname.setError(getString(R.string.insert_surname));
            isOk = false;
        }

        // The phone must have 8 to 15 characters inclusive. For example, 7 characters fail, 8 pass
        // and 16 fail.
        if (TextUtils.isEmpty(String.valueOf(etPhone.getText())) || etPhone.length() < 8 || etPhone.length() > 15) {
            etPhone.setError(getString(R.string.insert_valid_phone));
            isOk = false;
        }

        if (viewModel.getCausalSelected() == null) {
            showSnackBar(R.string.select_ticket_causal_error, coordinator);
            isOk = false;
        }

        // The category snackbar appears only when nothing failed earlier, which keeps it from
        // replacing a causal snackbar shown just before.
        if (viewModel.getCategorySelected() == null) {
            if (isOk == true) {
                showSnackBar(R.string.select_ticket_category_error, coordinator);
            }
            isOk = false;
        }

        if (viewModel.isOrderIdObligatory()) {
            if (viewModel.getOrderSelected() == null) {
                if (isOk == true) {
                    txvSelectOrder.setError("Seleziona un ordine");
                    showSnackBar(getString(R.string.select_order_in_ticket_error), coordinator);
                }
                isOk = false;
            }
        }

        // The message must have at least 20 characters. A 19-character message fails, and an empty
        // one fails through the first test.
        if (TextUtils.isEmpty(String.valueOf(etMessage.getText())) || (!TextUtils.isEmpty(String.valueOf(etMessage.getText())) && String.valueOf(etMessage.getText()).length() < 20)) {
            etMessage.setError(getString(R.string.ticket_too_short_error_message));
            isOk = false;
        }
        return isOk;
    }

    /**
     * Switches the attachment button between viewing the image and adding one. The delete button
     * is visible only while an image is selected.
     */
    private void updateImageLabel(boolean isImageSelected) {
        if (isImageSelected) {
            btnAttachments.setText("Visualizza immagine");
            btnAttachments.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_external_open, requireActivity().getTheme()));
            btnDeleteAttachments.setVisibility(View.VISIBLE);
        } else {
            btnAttachments.setText("Aggiungi immagine (facoltativo)");
            btnAttachments.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_add_a_photo, requireActivity().getTheme()));
            btnDeleteAttachments.setVisibility(View.GONE);
        }
    }

    private void showImageSelectionError() {
        showOkDialog(requireActivity(), R.string.dialog_alert, R.string.image_acquisition_error, true);
    }

    /**
     * With an image selected, the click opens it full screen. Otherwise it prepares a fresh
     * temporary file and launches the camera or gallery picker, but only if both the shared image
     * Uri and the file exist.
     */
    public void onAttachmentClick() {

        if (viewModel.isImageSelected()) {
            ArrayList<Uri> myList = new ArrayList<>();
            myList.add(viewModel.getGlobalImageUri());
            startActivity(FullscreenGalleryActivity.getIntent(requireActivity(), myList));
        } else {
            viewModel.recreateTempFile(requireActivity());

            if ((viewModel.getGlobalImageUri() != null) && (viewModel.getTempFile() != null)) {
                // request codes: 32 for the camera, 33 for the gallery
                ImageCaptureUtils.startCameraOrGallery(requireActivity(), viewModel.getGlobalImageUri(), 32, 33);
            } else {
                showImageSelectionError();
            }
        }
    }

    /**
     * Copies the picked content into the temporary file only when the result intent carries a data
     * Uri. Otherwise nothing is copied, but the image is still marked selected as long as the Uri
     * and file exist.
     */
    public void manageImage(Intent data) {


        if ((viewModel.getGlobalImageUri() != null) && (viewModel.getTempFile() != null)) {

            if (data != null) {
                if (data.getData() != null) {
                    ImageCaptureUtils.putIntentDataToFile(requireActivity(), data, viewModel.getTempFile());
                }
            }
            viewModel.setImageSelected(true);
        } else {
            showImageSelectionError();
        }
    }

    /**
     * -1 signals a failed upload. Values below 100 show the dialog and update its progress. 100 or
     * more does nothing here, because the dialog is dismissed by the upload success state.
     */
    private void progressImageUpload(int uploadProgress) {
        if (uploadProgress == -1) {
            showImageUploadError();
        } else {
            if (uploadProgress < 100) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                progressDialog.setProgress(uploadProgress);
            }
        }
    }

    private void showImageUploadError() {
        progressDialog.dismiss();
        showOkDialog(requireActivity(), R.string.dialog_alert, R.string.image_acquisition_error_try_again,
                true);
    }

    /**
     * Only clears the flag. The image-selection observer then recreates the temporary file and
     * resets the labels.
     */
    private void onDeleteAttachmentsClick() {
        viewModel.setImageSelected(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Removes every item already in the menu, so no options appear while this fragment has
        // options enabled.
        menu.clear();
    }

    /**
     * Lists the user's orders for selection. It shares the activity-scoped ticket view model with
     * the outer fragment, so a picked order reaches the form through the order-selection stream.
     */
    public static class BottomSheetFragment extends BottomSheetDialogFragment {

        @BindView(R.id.dol)
        DownloadOptionsLayout dol;

        @BindView(R.id.rcv_items)
        RecyclerView rcvItems;

        @BindView(R.id.btn_clear)
        Button btnClear;

        @BindView(R.id.txv_section_title)
        TextView txvSectionTitle;

        @BindView(R.id.imv_cross)
        ImageView imvCross;

        /**
         * Used only to build the order-detail intent. The no-argument constructor leaves it null,
         * and requireActivity() is used instead.
         */
        private Context context;

        BottomSheetFragment(Context context) {
            this.context = context;
        }

        public BottomSheetFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
            ButterKnife.bind(this, view);

            TicketRequestViewModel viewModel = new ViewModelProvider(requireActivity()).get(TicketRequestViewModel.class);

            // Receives the currently selected order id, boxed as an Integer or null when none is
            // chosen, and starts with an empty list. Picking an order stores it and closes the
            // sheet, which in turn updates the form.
            OrderInTicketAdapter adapter = new OrderInTicketAdapter(new OrderInTicketAdapter.OrderClickListener() {
                @Override
                public void onSeeDetailClick(Order orderItem) {
                    startActivity(OrderDetailActivity.getIntentFromSupport(context != null ? context : requireActivity(), orderItem.getOrderId()));
                }

                @Override
                public void onOrderClick(Order orderItem) {
                    viewModel.setOrderSelected(orderItem);
                    dismiss();
                }
            }, viewModel.getOrderSelected() != null ? Integer.valueOf(viewModel.getOrderSelected().getOrderId()) : null, new ArrayList<>());

            btnClear.setVisibility(View.GONE);
            imvCross.setVisibility(View.VISIBLE);

            txvSectionTitle.setText(R.string.select_order);

            imvCross.setOnClickListener(view1 -> dismiss());
            // Uses a single column in portrait and a two-column grid when the landscape flag is
            // set.
            rcvItems.setLayoutManager(!getResources().getBoolean(R.bool.is_landscape) ? new LinearLayoutManager(requireActivity()) : new GridLayoutManager(requireActivity(), 2));
            rcvItems.setAdapter(adapter);

            viewModel.getOrderListResponse().observe(this, listResponseValueState -> {
                if (listResponseValueState != null) {

                    switch (listResponseValueState.getStatus()) {
                        case LOADING:
                            dol.setDownloading();
                            break;

                        case SUCCESS:
                            dol.setLoaded();

                            // A null or empty list shows the empty state instead of the list. A
                            // non-empty list replaces the adapter contents and scrolls back to the
                            // top.
                            if (listResponseValueState.getData() != null && listResponseValueState.getData().size() > 0) {
                                adapter.swap(listResponseValueState.getData());
                                rcvItems.scrollToPosition(0);
                                dol.setLoaded();
                            } else {
                                dol.setEmpty(R.string.order_list_empty_text);
                            }

                            break;

                        case ERROR:
                            dol.setError(R.string.error_order_list);
                            break;
                    }
                }
            });

            // Retry repeats the same order-list call, whose states flow back through the observer
            // above.
            dol.setOnRetryClickListener(view13 -> viewModel.makeOrderListCall());

            // The order list is fetched again every time the sheet's view is created.
            viewModel.makeOrderListCall();

            return view;
        }

        @Override
        public int getTheme() {
            // Uses the bottom-sheet dialog style only in landscape and the inherited theme
            // otherwise.
            return getResources().getBoolean(R.bool.is_landscape) ? R.style.BottomSheetDialogTheme : super.getTheme();
        }
    }
}
