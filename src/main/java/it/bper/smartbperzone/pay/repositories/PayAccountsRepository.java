/*
 * Process-wide singleton that turns the account server calls into LiveData results. Each method
 * creates a new MutableLiveData, passes it to PayApiCall inside a callback, and returns it
 * straight away, so observers see a value only once the callback writes one. Calls that return a
 * single object use PayGenericCallback, calls that return a list use PayGenericListCallback, and
 * calls with no body use PayBaseCallback. The repository keeps no state besides its instance, so
 * repeated calls never share a LiveData.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayBaseCallback;
import it.bper.smartbperzone.pay.server.PayGenericCallback;
import it.bper.smartbperzone.pay.server.PayGenericListCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayAccountId;
import it.bper.smartbperzone.pay.server.model.PayAccountResult;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PaySendOtpRequest;
import it.bper.smartbperzone.pay.server.model.PayVerifyOtpRequest;

import java.util.List;

public class PayAccountsRepository {

    /**
     * The field is volatile so that other threads see the fully built instance once the
     * double-checked lock below assigns it.
     */
    private static volatile PayAccountsRepository INSTANCE;
    public static PayAccountsRepository getInstance() {

        // The outer check avoids locking once the instance exists. The inner check, made while
        // holding the class lock, stops two threads that both saw null from creating two
        // instances.
        if (INSTANCE == null) {
            synchronized (PayAccountsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayAccountsRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the repository.
     */
    private PayAccountsRepository() {}

    public LiveData<GenericResponse<List<PayContactAccount>>> getFavorites(String sessionToken) {
        MutableLiveData<GenericResponse<List<PayContactAccount>>> responseData = new MutableLiveData<>();
        // Offset 0 and limit 20 are fixed here, so this method only ever asks for the first 20
        // favorites.
        PayApiCall.getFavorites(sessionToken, 0, 20, new PayGenericListCallback<>(responseData));
        return responseData;
    }

    public LiveData<GenericResponse<PayContactAccount>> getSingleAccount(String sessionToken, Long contactId) {

        MutableLiveData<GenericResponse<PayContactAccount>> responseData = new MutableLiveData<>();

        // contactId is passed to PayApiCall unchanged, and the single account comes back through
        // PayGenericCallback.
        PayApiCall.getSingleAccount(sessionToken, contactId, new PayGenericCallback<>(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<PayAccountResult>> getAccount(String sessionToken){
        MutableLiveData<GenericResponse<PayAccountResult>> responseData = new MutableLiveData<>();
        PayApiCall.getAccount(sessionToken, new PayGenericCallback<>(responseData));
        return responseData;
    }

    /**
     * Block and unblock have no response body, so PayBaseCallback only fills the LiveData with a
     * success or error state.
     */
    public LiveData<GenericResponse<Void>> block(String sessionToken, PayAccountId accountId) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.block(sessionToken, accountId, new PayBaseCallback(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<Void>> unblock(String sessionToken, PayAccountId accountId) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.unblock(sessionToken, accountId, new PayBaseCallback(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<Void>> logout(String sessionToken){
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.logout(sessionToken, new PayBaseCallback(responseData));

        return responseData;
    }

    /**
     * Sending the OTP and verifying it are separate calls, each with its own request object and
     * its own LiveData.
     */
    public LiveData<GenericResponse<Void>> sendOtp(String sessionToken, PaySendOtpRequest request){
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.sendOtp(sessionToken, request, new PayBaseCallback(responseData));

        return responseData;
    }


    public LiveData<GenericResponse<Void>> verifyOtp(String sessionToken, PayVerifyOtpRequest request){
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.verifyOtp(sessionToken, request, new PayBaseCallback(responseData));

        return responseData;
    }
}
