/*
 * Shows one helpdesk ticket with its replies and lets the user answer it, optionally attaching one
 * image. onCreate reads the ticket id and number from the launch intent, observes the
 * TicketingViewModel's detail, add-reply, image-selection, upload-progress and upload LiveData,
 * and then requests the detail. The reply box is a bottom sheet driven by a send-mode flag kept in
 * the view model: the first tap on the reply button expands it and sets the flag, and a later tap
 * checks the text and either uploads the selected image first or posts the reply. A successful
 * upload calls addReply again with the returned URLs, which posts the reply and then reloads the
 * ticket.
 */
package it.bper.smartbperzone.activities.helpdesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.bper.model.ServerError;
import it.bper.model.server.TicketDetail;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.FullscreenGalleryActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.refund.ReplyAdapter;
import it.bper.smartbperzone.databinding.ActivityTicketDetailBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.ImageCaptureUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailActivity extends BaseActivity {
    /**
     * Extra keys written by getIntent and read back in onCreate.
     */
    private static final String TICKET_ID_EXTRA = "ticketIdExtra";
    private static final String TICKET_NUMBER_EXTRA = "ticketNumber";

    private ActivityTicketDetailBinding binding;

    private TicketingViewModel viewModel;
    private ReplyAdapter replyAdapter;
    private MaterialDialog progressDialog;
    private BottomSheetBehavior behavior;

    public static Intent getIntent(Context context, int ticketId, String ticketNumber) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra(TICKET_ID_EXTRA, ticketId);
        intent.putExtra(TICKET_NUMBER_EXTRA, ticketNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Falls back to -1 when the extra is missing, and that value is still what every reload
        // below requests.
        int ticketId = getIntent().getIntExtra(TICKET_ID_EXTRA, -1);
        String ticketNumber = getIntent().getStringExtra(TICKET_NUMBER_EXTRA);

        viewModel = new ViewModelProvider(this).get(TicketingViewModel.class);

        Utils.resetUnreadTicketsUpdate(this);

        // setup swipe refresh layout colors
        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, binding.swipeRefreshLayout);

        // Created once and reused for every upload, shown on LOADING or progress and dismissed by
        // the upload observer or on error.
        progressDialog = ImageCaptureUtils.getProgressDialogForImageUpload(this);

        behavior = BottomSheetBehavior.from(binding.cardBottomSheet);
        // A peek height of 0 makes the collapsed reply sheet disappear entirely instead of leaving
        // a strip visible.
        behavior.setPeekHeight(0);
        // The sheet can be collapsed by dragging as well as by code, so leaving send mode is
        // handled here. When onCancelClick collapses it, animateFab has already cleared the flag,
        // so this callback does not flip it back a second time.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideKeyboard();
                    if (viewModel.isSendFab())
                        animateFab();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) { }
        });

        // Only the first URL's extension picks the viewer: ["a.pdf", "b.jpg"] opens a.pdf through
        // ACTION_VIEW, while ["b.jpg", "a.pdf"] opens the gallery with all URLs starting at index
        // 0. The list must hold at least one URL.
        replyAdapter = new ReplyAdapter(urls -> {
            if (urls.get(0).endsWith(".pdf")) {
                ArrayList<String> urlList = new ArrayList<>(urls);

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(urlList.get(0)));
                startActivity(intent);
            } else {
                startActivity(FullscreenGalleryActivity.getIntent(this, new ArrayList<>(urls), 0));
            }
        });
        binding.rcvReplies.setLayoutManager(new LinearLayoutManager(this));
        // The replies list sits inside a scrolling parent, so nested scrolling is turned off and
        // the parent scrolls the whole page.
        binding.rcvReplies.setNestedScrollingEnabled(false);
        binding.rcvReplies.setHasFixedSize(true);
        binding.rcvReplies.setAdapter(replyAdapter);

        defineBaseToolbar(binding.toolbar.toolbar, "Richiesta " + ticketNumber);

        viewModel.getTicketDetailResponse().observe(this, genericResponse -> {
            if (genericResponse == null)
                return;

            // A null response is skipped above. A response is handled by its status, and only
            // LOADING that is not from a swipe refresh hides the reply controls.
            switch (genericResponse.getStatus()) {
                case SUCCESS :
                    // reset swipe refresh loading
                    binding.swipeRefreshLayout.setRefreshing(false);

                    if (genericResponse.getData() != null) {
                        showTicketDetail(genericResponse.getData());
                        binding.dol.setLoaded();

                        binding.cardBottomSheet.setVisibility(View.VISIBLE);
                        binding.lltFabContainer.setVisibility(View.VISIBLE);

                        // The break is inside the null check, so a SUCCESS carrying no data falls
                        // through into ERROR and shows the error state.
                        break;
                    }
                case ERROR:
                    // reset swipe refresh loading
                    binding.swipeRefreshLayout.setRefreshing(false);

                    binding.dol.setError();
                    break;

                // During a pull-to-refresh the current content stays on screen. Only the first
                // load or a retry shows the downloading state and hides the reply sheet and
                // buttons.
                case LOADING:
                    // in this state ignore swipe refresh loading
                    if (!binding.swipeRefreshLayout.isRefreshing()) {
                        binding.dol.setDownloading();

                        binding.cardBottomSheet.setVisibility(View.GONE);
                        binding.lltFabContainer.setVisibility(View.GONE);
                    }

                    break;
            }
        });

        viewModel.getAddReplyResponse().observe(this, genericResponse -> {
            if (genericResponse == null)
                return;

            switch (genericResponse.getStatus()) {
                case SUCCESS:
                    binding.dol.setLoaded();

                    // LiveData hands its last value to new observers, for example after rotation,
                    // so the flag keeps the snackbar, the image reset and the reload from running
                    // more than once per reply.
                    if (!genericResponse.isValueAlreadyRead()) {
                        showSnackBar(R.string.send_reply_success_message, findViewById(R.id.coordinator));

                        // Clears the attachment so the next reply starts without one; the
                        // selection observer resets the icons.
                        viewModel.setImageSelected(false);

                        // Reloads the ticket so the reply just sent appears in the list.
                        viewModel.getTicketDetail(ticketId);

                        genericResponse.setValueAlreadyRead(true);
                    }

                    // Runs on every SUCCESS delivery, but it only collapses the sheet when it is
                    // still in send mode.
                    onCancelClick(null);
                    binding.textInputReply.setText(null);
                    break;

                case ERROR:
                    // The overlay is removed, but the sheet and its text are kept so the user can
                    // send again.
                    binding.dol.setLoaded();

                    if (!genericResponse.isValueAlreadyRead()) {
                        if (genericResponse.getServerError() != null) {
                            if (genericResponse.getServerError().getServerErrorType() == ServerError.ServerErrorType.CONNECTION)
                                showSnackBar(R.string.error_connection, findViewById(R.id.coordinator));
                            else
                                showSnackBar(R.string.send_reply_error_message, findViewById(R.id.coordinator));
                        } else
                            showSnackBar(R.string.send_reply_error_message, findViewById(R.id.coordinator));

                        genericResponse.setValueAlreadyRead(true);
                    }
                    break;

                case LOADING:
                    binding.dol.setLoadingWithOverlay();
                    break;
            }
        });

        viewModel.getImageSelectionObservable().observe(this, this::updateImageSelectionLabel);
        viewModel.getImageUploadProgressObservable().observe(this, this::progressImageUpload);
        // On success the uploaded URLs go back into addReply. Because images is no longer null
        // there, it posts the reply instead of uploading again.
        viewModel.getUploadImageResponse().observe(this, genericResponse -> {
            if (genericResponse == null)
                return;

            switch (genericResponse.getStatus()) {
                case SUCCESS:
                    progressDialog.dismiss();

                    if (!genericResponse.isValueAlreadyRead()) {
                        addReply(genericResponse.getData());

                        genericResponse.setValueAlreadyRead(true);
                    }
                    break;

                case ERROR:
                    progressDialog.dismiss();

                    if (!genericResponse.isValueAlreadyRead()) {
                        showImageUploadError();

                        genericResponse.setValueAlreadyRead(true);
                    }
                    break;

                case LOADING:
                    progressDialog.show();
                    break;
            }
        });

        // Retry and swipe-to-refresh both reload the same ticket id taken from the intent.
        binding.dol.setOnRetryClickListener(v -> {
            viewModel.getTicketDetail(ticketId);
        });

        // set swipe refresh listener
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.getTicketDetail(ticketId);
        });

        viewModel.getTicketDetail(ticketId);
        // The send-mode flag lives in the view model, so this restores the button icon and sheet
        // state after the activity is recreated.
        setActualFab();

        binding.imvAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttachmentClick();
            }
        });

        binding.imvDeleteAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteAttachmentClick();
            }
        });

        binding.fabNewReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddReplyClick();
            }
        });
    }

    /**
     * With an image already chosen, tapping previews it. Otherwise a fresh temp file and URI are
     * prepared and capture starts, and the error dialog is shown if either one is missing.
     */
    void onAttachmentClick() {
        if (viewModel.isImageSelected()) {
            // image already chosen, show it in the gallery
            ArrayList<Uri> paths = new ArrayList<>();
            paths.add(viewModel.getGlobalImageUri());

            startActivity(FullscreenGalleryActivity.getIntent(this, paths));
        } else {
            viewModel.recreateTempFile(this);

            if (viewModel.getTempFile() != null && viewModel.getGlobalImageUri() != null) {
                // Request codes 32 and 33 are the ones checked in onRequestPermissionsResult and
                // onActivityResult.
                ImageCaptureUtils.startCameraOrGallery(this, viewModel.getGlobalImageUri(), 32, 33);
            } else
                showImageSelectionError();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 0)
            return;
        // Returns on any denied permission or on a request code other than 32. The attachment flow
        // is retried only when every permission was granted for 32.
        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED || requestCode != 32)
                return;

        onAttachmentClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful result for code 33 is used, so a cancelled pick leaves the current
        // selection unchanged.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK)
            manageImage(intent);
    }

    /**
     * When the result carries a data URI, its content is copied into the temp file. Without one,
     * the temp file is used as it is, and in both cases the image is then marked selected.
     */
    private void manageImage(Intent intent) {
        if (viewModel.getGlobalImageUri() != null && viewModel.getTempFile() != null) {

            if (intent != null && intent.getData() != null) {
                ImageCaptureUtils.putIntentDataToFile(this, intent, viewModel.getTempFile());
            }

            viewModel.setImageSelected(true);
        } else
            showImageSelectionError();
    }

    /**
     * A value of -1 means failure. Values below 100 show or update the dialog, and 100 or more do
     * nothing here, because dismissal is left to the upload response observer.
     */
    private void progressImageUpload(int percentage) {
        if (percentage == -1)
            showImageUploadError();
        else if (percentage < 100) {
            if (!progressDialog.isShowing())
                progressDialog.show();

            progressDialog.setProgress(percentage);
        }
    }

    /**
     * Try again reruns the attachment flow, and cancel leaves the screen through onBackPressed.
     */
    private void showImageSelectionError() {
        showDialog(R.string.dialog_alert, "C'è stato un errore nell'acquisizione dell'immagine.",
                R.string.try_again, R.string.dialog_cancel, (dialog, which) -> onAttachmentClick(),
                (dialog, which) -> onBackPressed(), true);
    }

    private void showImageUploadError() {
        progressDialog.dismiss();
        showSimpleDialog(R.string.dialog_alert, "C'è stato un errore nel caricamento dell'immagine, riprovare più tardi.");
    }

    void onDeleteAttachmentClick() {
        viewModel.setImageSelected(false);
    }

    /**
     * Once an image is selected, the attachment button switches to an open icon and the delete
     * button appears, matching onAttachmentClick's preview branch.
     */
    private void updateImageSelectionLabel(boolean selected) {
        if (selected) {
            binding.imvDeleteAttachment.setVisibility(View.VISIBLE);
            binding.imvAttachment.setImageDrawable(getResources().getDrawable(R.drawable.ic_external_open));
        } else {
            binding.imvDeleteAttachment.setVisibility(View.GONE);
            binding.imvAttachment.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_a_photo));
        }
    }

    /**
     * The reply button is hidden on closed tickets, so no reply can be started from a closed one.
     */
    private void showTicketDetail(TicketDetail ticketDetail) {
        if (ticketDetail.isClosed())
            binding.fabNewReply.hide();
        else
            binding.fabNewReply.show();

        if (ticketDetail.getImages() != null && !ticketDetail.getImages().isEmpty()) {
            binding.btnSeeAttachments.setVisibility(View.VISIBLE);
            // The listener is set again on every refresh so it captures the image list of the
            // latest detail.
            binding.btnSeeAttachments.setOnClickListener((v)->{
                startActivity(FullscreenGalleryActivity.getIntent(this, new ArrayList<>(ticketDetail.getImages()), 0));
            });
        } else {
            binding.btnSeeAttachments.setVisibility(View.GONE);
        }

        binding.txvTicketCausal.setText(ticketDetail.getCategory().getCausalDescription());
        binding.txvTicketMotivation.setText(HtmlCompat.fromHtml(ticketDetail.getTicketDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Shown only if the description has a character other than a space: "   " becomes empty
        // after the replace and hides both views.
        if (! (TextUtils.isEmpty(ticketDetail.getCategory().getCategoryDescription()) || TextUtils.isEmpty(ticketDetail.getCategory().getCategoryDescription().replace(" ", "")))) {
            binding.txvTicketDetail.setVisibility(View.VISIBLE);
            binding.txvTicketDetailTitle.setVisibility(View.VISIBLE);

            binding.txvTicketDetail.setText(ticketDetail.getCategory().getCategoryDescription());
        } else {
            binding.txvTicketDetail.setVisibility(View.GONE);
            binding.txvTicketDetailTitle.setVisibility(View.GONE);
        }

        binding.txvTicketState.setText(ticketDetail.getState().getDescription());
        // The empty-replies label shows when the list is null or empty.
        binding.txvEmptyReplies.setVisibility(ticketDetail.getReplies() == null || ticketDetail.getReplies().isEmpty() ? View.VISIBLE : View.GONE);
        replyAdapter.setUserName(ticketDetail.getName() + " " + ticketDetail.getSurname());
        replyAdapter.swap(ticketDetail.getReplies());
    }

    public void onAddReplyClick() {
        addReply(null);
    }

    /**
     * A null images list means a user tap, and a non-null one comes from a finished upload.
     * Outside send mode the tap only opens the sheet, and in send mode the text must pass
     * checkText before anything is sent.
     */
    public void addReply(List<String> images) {
        if (!viewModel.isSendFab()) {
            animateFab();

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            if (checkText()) {
                // An image that is selected but not yet uploaded is sent first. The upload
                // observer then calls back here with its URLs.
                if (viewModel.isImageSelected() && images == null)
                    viewModel.uploadImage();
                else
                    viewModel.addReply(binding.textInputReply.getText().toString(), images);
            }
        }
    }

    private boolean checkText() {
        // Replies need at least 20 characters: a 19-character text shows the snackbar and nothing
        // is sent.
        if (TextUtils.isEmpty(binding.textInputReply.getText()) || binding.textInputReply.getText().length() < 20) {
            showSnackBar(R.string.ticket_too_short_error_message, findViewById(R.id.coordinator));
            return false;
        } else
            return true;
    }

    /**
     * The view argument is not read, so code calls this with null after a successful reply.
     */
    public void onCancelClick(View view) {
        if (viewModel.isSendFab()) {
            animateFab();

            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    private void setActualFab() {
        if (viewModel.isSendFab()) {
            binding.fabNewReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_send));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            binding.fabCancel.show();
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            binding.fabCancel.hide();
            binding.fabNewReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_message));
        }
    }

    /**
     * The flag is flipped first and the animation is picked by the old value. false→true plays the
     * start animation and shows cancel, and true→false plays the end animation and hides it.
     * mutate gives this button its own drawable state, so starting the animation does not affect
     * other uses of the same resource.
     */
    private void animateFab() {
        boolean send = viewModel.isSendFab();

        viewModel.setSendFab(!send);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!send) {
                AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) ResourcesCompat
                        .getDrawable(getResources(), R.drawable.animation_reply_start, getTheme());
                AnimatedVectorDrawable d2 = (AnimatedVectorDrawable) drawable.mutate();

                binding.fabNewReply.setImageDrawable(d2);
                d2.start();
                binding.fabCancel.show();
            }
            else {
                AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) ResourcesCompat
                        .getDrawable(getResources(), R.drawable.animation_reply_end, getTheme());
                AnimatedVectorDrawable d2 = (AnimatedVectorDrawable) drawable.mutate();

                binding.fabNewReply.setImageDrawable(d2);
                d2.start();
                binding.fabCancel.hide();
            }
        } else {
            // Below Lollipop only the static icons are swapped, and the cancel button is left as
            // it is.
            if (!send) {
                binding.fabNewReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_send));
            } else {
                binding.fabNewReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_message));
            }
        }
    }
}
