/*
 * Singleton that turns the payment and transfer server calls into LiveData. The list and
 * single-payment reads return bodies through list and generic callbacks. Making, accepting,
 * rejecting and deleting a payment return only a status through PayBaseCallback. Every method
 * creates and returns a fresh MutableLiveData per call, so no results are cached.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayBaseCallback;
import it.bper.smartbperzone.pay.server.PayGenericCallback;
import it.bper.smartbperzone.pay.server.PayGenericListCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayPayment;
import it.bper.smartbperzone.pay.server.model.PayPaymentRequest;
import it.bper.smartbperzone.pay.server.model.PayTransferRequest;

import java.util.List;

public class PayTransfersRepository {

    /**
     * volatile, together with the double check in getInstance, keeps the lazily created instance
     * visible and unique across threads.
     */
    private static volatile PayTransfersRepository INSTANCE;

    public static PayTransfersRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayTransfersRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayTransfersRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayTransfersRepository() {}

    public LiveData<GenericResponse<List<PayPayment>>> getPaymentsList(String sessionToken, Integer offset, Integer limit) {

        MutableLiveData<GenericResponse<List<PayPayment>>> responseData = new MutableLiveData<>();

        // offset and limit page through the payments and are not validated here.
        PayApiCall.getPayments(sessionToken, offset, limit, new PayGenericListCallback<>(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<Void>> makePayment(String sessionToken, PayPaymentRequest paymentRequest) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        // makePayment is sent through PayApiCall.walletPayment with the request unchanged.
        PayApiCall.walletPayment(sessionToken, paymentRequest, new PayBaseCallback(responseData));

        return responseData;
    }

    /**
     * Accepting and rejecting both take a PayTransferRequest and differ only in the PayApiCall
     * method they call.
     */
    public LiveData<GenericResponse<Void>> rejectPayment(String sessionToken, PayTransferRequest transferRequest) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.rejectPayment(sessionToken, transferRequest, new PayBaseCallback(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<Void>> acceptPayment(String sessionToken, PayTransferRequest request) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.acceptpayment(sessionToken, request, new PayBaseCallback(responseData));

        return responseData;
    }

    /**
     * The id passed here is named senderId and goes unchanged to PayApiCall.deletePayment.
     */
    public LiveData<GenericResponse<Void>> deletePayment(String sessionToken, Long senderId) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.deletePayment(sessionToken, senderId, new PayBaseCallback(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<PayPayment>> getPayment(String sessionToken, Long paymentId) {

        MutableLiveData<GenericResponse<PayPayment>> responseData = new MutableLiveData<>();

        // A single payment is loaded by paymentId, and the object reaches the LiveData through
        // PayGenericCallback.
        PayApiCall.getPayment(sessionToken, paymentId, new PayGenericCallback<>(responseData));

        return responseData;
    }
}
