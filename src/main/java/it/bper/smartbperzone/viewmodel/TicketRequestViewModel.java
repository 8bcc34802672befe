/*
 * Backs the form for opening a help-desk ticket. The constructor wires switchMap pipelines for
 * orders, ticket submission, user details and image upload, next to the causals one, then fires
 * the causals and user-details loads at once. The order, category and causal selections live in
 * MutableLiveData so the form can observe them, and isOrderIdObligatory combines them. An optional
 * photo goes through a temp file: recreateTempFile makes the file and its Uri for capture,
 * uploadImage sends it and reports progress, and onCleared deletes it.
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
import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;
import it.bper.model.server.Order;
import it.bper.model.server.Ticket;
import it.bper.model.server.TicketDetail;
import it.bper.model.server.UserDetails;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.HelpDeskRepository;
import it.bper.smartbperzone.repositories.OrdersRepository;
import it.bper.smartbperzone.repositories.UserRepository;
import it.bper.smartbperzone.shared.ProgressRequestBody;
import it.bper.smartbperzone.utils.ImageCaptureUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TicketRequestViewModel extends AndroidViewModel {
    public static final int NO_ID = -1;
    private MutableLiveData<Void> causalsRequest = new MutableLiveData<>();
    private MutableLiveData<Void> orderListRequest = new MutableLiveData<>();
    private MutableLiveData<Ticket.TicketRequest> sendTicketRequest = new MutableLiveData<>();
    private MutableLiveData<Void> userDetailsRequest = new MutableLiveData<>();
    private MutableLiveData<Order> orderSelected = new MutableLiveData<>();
    private MutableLiveData<CausalCategory> categorySelected = new MutableLiveData<>();
    private MutableLiveData<Causal> causalSelected = new MutableLiveData<>();
    private MutableLiveData<MultipartBody.Part> uploadImageRequest = new MutableLiveData<>();
    /**
     * Holds upload progress from 0 to 100, or -1 when the upload could not be started.
     */
    private MutableLiveData<Integer> imageUploadProgress = new MutableLiveData<>();

    private Causal lastCausal;
    /**
     * Causals are fetched without the user key, unlike the other calls here.
     */
    private LiveData<GenericResponse<List<Causal>>> causalsResponse = Transformations.switchMap(causalsRequest, orderFilter -> HelpDeskRepository.getInstance().getCausals());
    private LiveData<GenericResponse<List<Order>>> orderListResponse;
    private LiveData<GenericResponse<Void>> sendTicketResponse;
    private LiveData<GenericResponse<UserDetails>> userDetailsResponse;
    private LiveData<GenericResponse<List<String>>> uploadImageResponse;
    private MutableLiveData<Boolean> isImageSelected = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasToSendUserData = new MutableLiveData<>();
    private File tempFile;
    private Uri globalImageUri;


    public TicketRequestViewModel(Application application) {
        super(application);
        // Shared.getUserData is called again each time a trigger fires, so every request reads the
        // user key stored at that moment.
        orderListResponse = Transformations.switchMap(orderListRequest, orderFilter -> OrdersRepository.getInstance().getOrderList(Shared.getUserData(application)));
        sendTicketResponse = Transformations.switchMap(sendTicketRequest, ticket -> HelpDeskRepository.getInstance().addTicket(Shared.getUserData(application), ticket));
        userDetailsResponse = Transformations.switchMap(userDetailsRequest, userFilter -> UserRepository.getInstance().getUserDetails(Shared.getUserData(application)));
        uploadImageResponse = Transformations.switchMap(uploadImageRequest, data -> HelpDeskRepository.getInstance().uploadTicketImage(data, Shared.getUserData(application)));
        // Both loads are queued here, and their repository calls start once a view observes the
        // responses. Orders are fetched only on demand through makeOrderListCall.
        makeCausalsCall();
        makeUserDetailsCall();
    }

    public void makeUserDetailsCall() {
        userDetailsRequest.setValue(null);
    }

    public void makeOrderListCall() {
        // Skips the call when a non-error response is already held, so reopening the order picker
        // reuses the loaded list. A previous ERROR result allows a retry.
        if (hasToDownloadOrders()) {
            orderListRequest.setValue(null);
        }
    }

    public void makeCausalsCall() {
        causalsRequest.setValue(null);
    }

    public LiveData<GenericResponse<UserDetails>> getUserDetailsResponse() {
        return userDetailsResponse;
    }

    public LiveData<GenericResponse<List<Order>>> getOrderListResponse() {
        return orderListResponse;
    }

    public LiveData<GenericResponse<List<String>>> getUploadImageResponse() {
        return uploadImageResponse;
    }

    public LiveData<GenericResponse<List<Causal>>> getCausalsResponse() {
        return causalsResponse;
    }

    public LiveData<GenericResponse<Void>> getSendTicketResponse() {
        return sendTicketResponse;
    }

    public void sendTicket(String subject, String comment, String email, String phone, String orderId, int ticketType, List<String> ticketIds, int serviceId) {
        // This overload also passes serviceId. In both overloads the ticket type is wrapped in a
        // CategoryRequest.
        sendTicketRequest.setValue(new Ticket.TicketRequest(subject, comment, email, phone, orderId, new TicketDetail.CategoryRequest(ticketType), ticketIds, serviceId));
    }

    public void sendTicket(String subject, String comment, String email, String phone, String orderId, int ticketType, List<String> ticketIds) {
        sendTicketRequest.setValue(new Ticket.TicketRequest(subject, comment, email, phone, orderId, new TicketDetail.CategoryRequest(ticketType), ticketIds));
    }

    public List<Causal> getCausals() {
        // Returns null until a causals response has arrived.
        return causalsResponse.getValue() != null ? causalsResponse.getValue().getData() : null;
    }

    public Causal getCausalSelected() {
        return causalSelected.getValue();
    }

    public CausalCategory getCategorySelected() {
        return categorySelected.getValue();
    }

    public void setCategorySelected(CausalCategory categorySelected) {
        this.categorySelected.setValue(categorySelected);
    }

    public boolean isOrderIdObligatory() {
        // Both selections are needed. Example: a category whose isOrderRequired is true but no
        // causal yet gives false; once a causal is set, the same category gives true.
        if (categorySelected.getValue() == null || causalSelected.getValue() == null) {
            return false;
        }
        return categorySelected.getValue().isOrderRequired();
    }

    public LiveData<Causal> getCausalSelectedObservable() {
        return causalSelected;
    }

    public LiveData<CausalCategory> getCategorySelectedObservable() {
        return categorySelected;

    }

    public void setCausalSelected(Causal causal) {
        this.causalSelected.setValue(causal);
    }

    public void setOrderSelected(Order order) {
        this.orderSelected.setValue(order);
    }

    public LiveData<Order> getOrderSelectedObservable() {
        return orderSelected;
    }

    public Order getOrderSelected() {
        return orderSelected.getValue();
    }

    public void setLastCausal(Causal lastCausal) {
        this.lastCausal = lastCausal;
    }

    public Causal getLastCausal() {
        return lastCausal;
    }

    private boolean hasToDownloadOrders() {
        return orderListResponse.getValue() == null || orderListResponse.getValue().getStatus() == GenericResponse.Status.ERROR;
    }

    public Uri getGlobalImageUri() {
        return globalImageUri;
    }

    public File getTempFile() {
        return tempFile;
    }

    public boolean isImageSelected() {
        // An unset value means no image was chosen, so this defaults to false. hasToSendUserData
        // below defaults to true instead.
        return isImageSelected.getValue() != null ? isImageSelected.getValue() : false;
    }
    public boolean hasToSendUserData() {
        return hasToSendUserData.getValue() != null ? hasToSendUserData.getValue() : true;
    }


    public LiveData<Boolean> getImageSelectionObservable() {
        return isImageSelected;
    }

    public void setImageSelected(boolean isImageSelected) {
        this.isImageSelected.setValue(isImageSelected);
    }

    public void setHasToSendUserData(boolean hasToSendUserData) {
        this.hasToSendUserData.setValue(hasToSendUserData);
    }


    public void recreateTempFile(Context context) {
        // The previous capture file is deleted first, so the ViewModel keeps at most one temp
        // file. If createTempImageFile returns null, tempFile and globalImageUri both stay null,
        // and uploadImage later reports -1.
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
        // Cleared even when delete fails, so the ViewModel drops the path either way.
        tempFile = null;
        globalImageUri = null;
    }

    public void uploadImage() {
        if (tempFile != null) {
            // OkHttp reads the file while writing the request, not here.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), tempFile);
            ProgressRequestBody fileBody = new ProgressRequestBody(requestFile, (bytesWritten, contentLength) -> {
                // progress [0,100]
                int progress = Long.valueOf((long) (100 * bytesWritten) / contentLength).intValue();
                // Example: 512 of 2048 bytes written gives 100*512/2048 = 25. postValue is used
                // because this callback can run off the main thread.
                imageUploadProgress.postValue(progress);
            });
            try {
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", tempFile.getName(), fileBody);
                // Hands the part to the switchMap, which calls uploadTicketImage. The resulting
                // list arrives through getUploadImageResponse.
                uploadImageRequest.setValue(body);
            } catch (Exception e) {
                e.printStackTrace();
                // -1 marks an upload that failed to start, the same value used when there is no
                // temp file.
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
        // Deletes the capture file when the ViewModel is destroyed, so it does not outlive the
        // screen.
        deleteTempFile();
    }
}
