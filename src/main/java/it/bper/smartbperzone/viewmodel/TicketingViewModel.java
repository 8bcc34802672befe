/*
 * Backs the ticket list and ticket thread screens. getTickets, getTicketDetail and addReply each
 * fire a trigger LiveData whose switchMap pipeline calls HelpDeskRepository with the stored user
 * key. getTicketDetail also remembers the ticket id, and the reply pipeline reads that field, so a
 * reply goes to the ticket opened last. Image attachments follow a temp-file flow:
 * recreateTempFile, then uploadImage with progress in imageUploadProgress, and deletion in
 * onCleared.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.Reply;
import it.bper.model.server.Ticket;
import it.bper.model.server.TicketDetail;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.HelpDeskRepository;
import it.bper.smartbperzone.shared.ProgressRequestBody;
import it.bper.smartbperzone.utils.ImageCaptureUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TicketingViewModel extends AndroidViewModel {


    private MutableLiveData<Void> ticketsRequest = new MutableLiveData<>();
    private MutableLiveData<Integer> ticketDetailRequest = new MutableLiveData<>();
    private MutableLiveData<Reply.Request> addReplyRequest = new MutableLiveData<>();
    private MutableLiveData<MultipartBody.Part> uploadImageRequest = new MutableLiveData<>();
    /**
     * Holds progress from 0 to 100, or -1 when the upload could not start.
     */
    private MutableLiveData<Integer> imageUploadProgress = new MutableLiveData<>();

    private LiveData<GenericResponse<List<Ticket>>> ticketsResponse;
    private LiveData<GenericResponse<TicketDetail>> ticketDetailResponse;
    private LiveData<GenericResponse<Void>> addReplyResponse;
    private LiveData<GenericResponse<List<String>>> uploadImageResponse;
    private MutableLiveData<Boolean> isImageSelected = new MutableLiveData<>();

    private File tempFile;
    private Uri globalImageUri;
    /**
     * A flag held for the view; nothing in this class reads it.
     */
    private boolean isSendFab;
    /**
     * Stays 0 until getTicketDetail runs.
     */
    private int ticketId;


    public TicketingViewModel(Application application) {
        super(application);
        ticketsResponse = Transformations.switchMap(ticketsRequest, anyFilter -> HelpDeskRepository.getInstance().getTickets(Shared.getUserData(application)));
        // ticketId is read when a reply is triggered, not when the pipeline is built, so
        // getTicketDetail must be called before addReply.
        addReplyResponse = Transformations.switchMap(addReplyRequest, replyRequest -> HelpDeskRepository.getInstance().addReply(Shared.getUserData(application), ticketId, replyRequest));
        ticketDetailResponse = Transformations.switchMap(ticketDetailRequest, idFilter -> HelpDeskRepository.getInstance().getTicketDetail(Shared.getUserData(application), idFilter));
        uploadImageResponse = Transformations.switchMap(uploadImageRequest, data -> HelpDeskRepository.getInstance().uploadTicketImage(data, Shared.getUserData(application)));
    }

    public LiveData<GenericResponse<List<Ticket>>> getTicketsResponse() {
        return ticketsResponse;
    }

    public void getTickets() {
        ticketsRequest.setValue(null);
    }

    public LiveData<GenericResponse<TicketDetail>> getTicketDetailResponse() {
        return ticketDetailResponse;
    }

    public void getTicketDetail(int ticketId) {
        this.ticketId = ticketId;
        // The field is set before the request fires, so any later reply targets this ticket.
        ticketDetailRequest.setValue(ticketId);
    }

    public LiveData<GenericResponse<Void>> getAddReplyResponse() {
        return addReplyResponse;
    }

    public void addReply(String comment, List<String> imagesId) {
        // Each call creates a new Reply.Request and starts a new addReply call. Only the latest
        // result reaches observers.
        addReplyRequest.setValue(new Reply.Request(comment, imagesId));
    }

    public void setSendFab(boolean isSendFab) {
        this.isSendFab = isSendFab;
    }

    public boolean isSendFab() {
        return isSendFab;
    }

    public Uri getGlobalImageUri() {
        return globalImageUri;
    }

    public File getTempFile() {
        return tempFile;
    }
    public LiveData<GenericResponse<List<String>>> getUploadImageResponse() {
        return uploadImageResponse;
    }

    public boolean isImageSelected() {
        return isImageSelected.getValue() != null ? isImageSelected.getValue() : false;
    }


    public LiveData<Boolean> getImageSelectionObservable() {
        return isImageSelected;
    }

    public void setImageSelected(boolean isImageSelected) {
        this.isImageSelected.setValue(isImageSelected);
    }

    public void recreateTempFile(Context context) {
        // Removes the previous capture file first. If creation fails, tempFile and globalImageUri
        // stay null, and uploadImage then reports -1.
        deleteTempFile();
        tempFile = ImageCaptureUtils.createTempImageFile(context);
        if (tempFile != null) {
            globalImageUri = ImageCaptureUtils.getGlobalUriFromFile(context, tempFile);
        }
    }

    private void deleteTempFile() {
        if (tempFile != null) {
            if (tempFile.delete()) {
                Log.d("TicketRequest", "File deleted");
            }
        }
        // Cleared even when delete fails.
        tempFile = null;
        globalImageUri = null;
    }

    public void uploadImage() {
        if (tempFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), tempFile);
            ProgressRequestBody fileBody = new ProgressRequestBody(requestFile, (bytesWritten, contentLength) -> {
                // progress [0,100]
                int progress = Long.valueOf((long) (100 * bytesWritten) / contentLength).intValue();
                // Example: 300 of 1200 bytes written gives 100*300/1200 = 25. postValue is used
                // because the callback can run off the main thread.
                imageUploadProgress.postValue(progress);
            });
            try {
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", tempFile.getName(), fileBody);
                // The switchMap calls uploadTicketImage with this part, and the result arrives on
                // getUploadImageResponse.
                uploadImageRequest.setValue(body);
            } catch (Exception e) {
                e.printStackTrace();
                // -1 tells observers the upload never started.
                imageUploadProgress.setValue(-1);
            }
        } else {
            imageUploadProgress.setValue(-1);
        }
    }

    public MutableLiveData<Integer> getImageUploadProgressObservable() {
        return imageUploadProgress;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Deletes the capture file with the ViewModel.
        deleteTempFile();
    }
}
