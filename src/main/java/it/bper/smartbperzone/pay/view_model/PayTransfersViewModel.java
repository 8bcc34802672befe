/*
 * Exposes payment-transfer operations to the UI as pairs of request and response LiveData. Each
 * public action method sets a private request value, and a switchMap built in the constructor
 * turns it into a call on the PayTransfersRepository singleton, passing auth data read from
 * PayShared when the switchMap runs. Callers observe the matching getter to receive the
 * GenericResponse. The payment list is paged: actualOffset starts at 0, grows by LIMIT through
 * updateOffset and is read when the list switchMap runs, so it must be set before refreshPayments
 * is called.
 */
package it.bper.smartbperzone.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.repositories.PayTransfersRepository;
import it.bper.smartbperzone.pay.server.model.PayPayment;
import it.bper.smartbperzone.pay.server.model.PayPaymentRequest;
import it.bper.smartbperzone.pay.server.model.PayTransferRequest;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.util.List;

public class PayTransfersViewModel extends AndroidViewModel {

    private static final String TAG = OrdersViewModel.class.getSimpleName();

    /**
     * Page size sent with every list request; updateOffset advances by the same amount, so
     * successive pages start at 0, 20, 40 and so on.
     */
    public static final int LIMIT = 20;
    private static final int OFFSET_START = 0;

    /**
     * Offset for the next list request; the list switchMap lambda reads it when it runs, so it is
     * not fixed at the moment refreshPayments is called.
     */
    private int actualOffset = OFFSET_START;

    public void clearOffset(){
        actualOffset = OFFSET_START;
    }

    /**
     * Only moves the offset and emits nothing, so a following refreshPayments(false) is what loads
     * the next page. Example: from 0, two calls give 40, and the next refresh passes offset 40
     * with limit 20.
     */
    public void updateOffset(){
        actualOffset += LIMIT;
    }

    public int getActualOffset() {
        return actualOffset;
    }

    /**
     * The request holders stay private so only the action methods below can start a call; each
     * response field is the switchMap of the request holder of the same kind.
     */
    private final MutableLiveData<Void> paymentListRequest = new MutableLiveData<>();
    private final MutableLiveData<PayPaymentRequest> requestMakePayment = new MutableLiveData<>();
    private final MutableLiveData<PayTransferRequest> requestRejectPayment = new MutableLiveData<>();
    private final MutableLiveData<PayTransferRequest> requestAcceptPayment = new MutableLiveData<>();
    private final MutableLiveData<Long> deletePaymentRequest = new MutableLiveData<>();
    private final MutableLiveData<Long> getPaymentRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<List<PayPayment>>> paymentListResponse;
    private final LiveData<GenericResponse<Void>> makePaymentResponse;
    private final LiveData<GenericResponse<Void>> rejectPaymentResponse;
    private final LiveData<GenericResponse<Void>> acceptPaymentResponse;
    private final LiveData<GenericResponse<Void>> deletePaymentResponse;
    private final LiveData<GenericResponse<PayPayment>> getPaymentResponse;



    public LiveData<GenericResponse<List<PayPayment>>> getPaymentListResponse() {
        return paymentListResponse;
    }
    public LiveData<GenericResponse<Void>> getDeletePaymentResponse() {
        return deletePaymentResponse;
    }

    public PayTransfersViewModel(@NonNull Application application) {
        super(application);

        // switchMap stops forwarding the repository LiveData of an earlier request once a new
        // request is set, so observers get only the latest call's results. The Void value carries
        // nothing; offset and limit come from the fields.
        paymentListResponse = Transformations.switchMap(paymentListRequest, nothing ->
                        PayTransfersRepository.getInstance().getPaymentsList(
                                PayShared.getAuthData(application)
                                , actualOffset
                                , LIMIT
                        )
                );

        makePaymentResponse = Transformations.switchMap(requestMakePayment, request ->
                        PayTransfersRepository.getInstance().makePayment(
                                PayShared.getAuthData(application)
                                , request )
        );

        rejectPaymentResponse = Transformations.switchMap(requestRejectPayment, request ->
                PayTransfersRepository.getInstance().rejectPayment(
                        PayShared.getAuthData(application)
                        , request )
        );

        acceptPaymentResponse = Transformations.switchMap(requestAcceptPayment, request ->
                PayTransfersRepository.getInstance().acceptPayment(
                        PayShared.getAuthData(application)
                        , request )
        );

        deletePaymentResponse = Transformations.switchMap(deletePaymentRequest, request ->
                PayTransfersRepository.getInstance().deletePayment(
                        PayShared.getAuthData(application)
                        , request )
        );

        getPaymentResponse = Transformations.switchMap(getPaymentRequest, request ->
                PayTransfersRepository.getInstance().getPayment(
                        PayShared.getAuthData(application)
                        , request )
        );
    }

    /**
     * With true the offset returns to 0 to reload the first page; with false the current offset is
     * kept, for paging after updateOffset. Setting null still counts as a new value, so every call
     * reruns the list switchMap.
     */
    public void refreshPayments(final boolean fromFragmentCreate) {
        if(fromFragmentCreate) {
            clearOffset();
        }

        paymentListRequest.setValue(null);
    }

    public void makePayment(PayPaymentRequest request) {
        requestMakePayment.setValue(request);
    }

    public LiveData<GenericResponse<Void>> getMakePaymentResponse() {
        return makePaymentResponse;
    }

    public void rejectPayment(PayTransferRequest request) {
        requestRejectPayment.setValue(request);
    }

    /**
     * The id goes unchanged to the repository through the delete switchMap; the outcome arrives on
     * getDeletePaymentResponse.
     */
    public void deletePayment(Long request) {
        deletePaymentRequest.setValue(request);
    }

    public void getPayment(Long request) {
        getPaymentRequest.setValue(request);
    }

    public void acceptPayment(PayTransferRequest request) {
        requestAcceptPayment.setValue(request);
    }

    public LiveData<GenericResponse<Void>> getRejectPaymentResponse() {
        return rejectPaymentResponse;
    }

    public LiveData<GenericResponse<Void>> getAcceptPaymentResponse() {
        return acceptPaymentResponse;
    }

    public LiveData<GenericResponse<PayPayment>> getPaymentResponse() {
        return getPaymentResponse;
    }
}
