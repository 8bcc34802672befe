/*
 * Exposes the pay account operations to the UI as pairs of a request LiveData and a response
 * LiveData. A public method stores its argument, or null, in a request field.
 * Transformations.switchMap sees the new value and asks the matching repository for a fresh
 * LiveData, which the response getter then forwards. Each trigger reads the pay auth data from the
 * application at that moment, so a request made after the auth data changes uses the new values.
 * The setters use setValue, so callers must be on the main thread, and a repository call runs only
 * while its response LiveData is observed.
 */
package it.bper.smartbperzone.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.UserDetails;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.repositories.PayAccountsRepository;
import it.bper.smartbperzone.pay.server.model.PayAccountId;
import it.bper.smartbperzone.pay.server.model.PayAccountResult;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PaySendOtpRequest;
import it.bper.smartbperzone.pay.server.model.PayVerifyOtpRequest;
import it.bper.smartbperzone.repositories.UserRepository;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.util.List;

public class PayAccountsViewModel extends AndroidViewModel {

    private static final String TAG = OrdersViewModel.class.getSimpleName();

    /**
     * Trigger for the favourites list. It carries no data, so each setValue(null) from
     * refreshFavorites only serves to start a new call.
     */
    @NonNull
    private final MutableLiveData<Void> favoritesListRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Long> singleAccountRequest = new MutableLiveData<>();
    /**
     * Typed Long, yet getAccount always sets null and the switchMap lambda ignores the value; only
     * the change event matters.
     */
    @NonNull
    private final MutableLiveData<Long> getAccountRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PayAccountId> blockAccountRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PayAccountId> unblockAccountRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Long> logoutRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PaySendOtpRequest> sendOtpRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PayVerifyOtpRequest> verifyOtpRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Void> eCommerceUserDetailsRequest = new MutableLiveData<>();

    /**
     * Each response field is built once in the constructor and never reassigned, so observers can
     * subscribe through the getters at any time and still receive the results of later requests.
     */
    @NonNull
    private final LiveData<GenericResponse<List<PayContactAccount>>> favoritesListResponse;
    @NonNull
    private final LiveData<GenericResponse<PayContactAccount>> singleAccountResponse;
    @NonNull
    private final LiveData<GenericResponse<PayAccountResult>> getAccountResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> blockAccountResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> unblockAccountResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> logoutResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> sendOtpResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> verifyOtpResponse;
    @NonNull
    private final LiveData<GenericResponse<UserDetails>> eCommerceUserDetailsObservable;


    public PayAccountsViewModel(@NonNull Application application) {
        super(application);

        // switchMap drops the previous repository LiveData when a new trigger arrives. If
        // refreshFavorites is called twice quickly, only the result of the second call reaches
        // observers.
        this.favoritesListResponse = Transformations.switchMap(favoritesListRequest, input -> {
            return PayAccountsRepository.getInstance().getFavorites(PayShared.getAuthData(application));
        });

        this.singleAccountResponse = Transformations.switchMap(singleAccountRequest, input -> {
            // The Long id set by getSingleAccount is passed straight through as the account to
            // load.
            return PayAccountsRepository.getInstance().getSingleAccount(PayShared.getAuthData(application), input);
        });

        this.getAccountResponse = Transformations.switchMap(getAccountRequest, input -> {
            return PayAccountsRepository.getInstance().getAccount(PayShared.getAuthData(application));
        });

        this.blockAccountResponse = Transformations.switchMap(blockAccountRequest, input -> {
            return PayAccountsRepository.getInstance().block(PayShared.getAuthData(application), input);
        });

        this.unblockAccountResponse = Transformations.switchMap(unblockAccountRequest, input -> {
            return PayAccountsRepository.getInstance().unblock(PayShared.getAuthData(application), input);
        });

        this.logoutResponse = Transformations.switchMap(logoutRequest, input -> {
            return PayAccountsRepository.getInstance().logout(PayShared.getAuthData(application));
        });

        this.sendOtpResponse = Transformations.switchMap(sendOtpRequest, input -> {
            return PayAccountsRepository.getInstance().sendOtp(PayShared.getAuthData(application), input);
        });

        this.verifyOtpResponse = Transformations.switchMap(verifyOtpRequest, input -> {
            // sendOtp and verifyOtp are independent triggers, and nothing here makes verifyOtp
            // wait for a sendOtp, so the caller has to keep them in order.
            return PayAccountsRepository.getInstance().verifyOtp(PayShared.getAuthData(application), input);
        });

        // Unlike the other triggers, this one goes through UserRepository with the general Shared
        // user data rather than PayShared pay auth data.
        this.eCommerceUserDetailsObservable = Transformations.switchMap(eCommerceUserDetailsRequest, aVoid -> {
            return UserRepository.getInstance().getUserDetails(Shared.getUserData(application));
        });
    }

    @NonNull
    public LiveData<GenericResponse<List<PayContactAccount>>> getFavoritesListResponse() {
        return favoritesListResponse;
    }

    @NonNull
    public LiveData<GenericResponse<PayContactAccount>> getSingleAccountResponse() {
        return singleAccountResponse;
    }

    public LiveData<GenericResponse<PayAccountResult>> getGetAccountResponse() {
        return getAccountResponse;
    }

    public LiveData<GenericResponse<Void>> getBlockAccountResponse() {
        return blockAccountResponse;
    }

    public LiveData<GenericResponse<Void>> getUnblockAccountResponse() {
        return unblockAccountResponse;
    }

    public LiveData<GenericResponse<Void>> getLogoutResponse() {
        return logoutResponse;
    }

    public LiveData<GenericResponse<UserDetails>> geteCommerceUserDetailsObservable() {
        return eCommerceUserDetailsObservable;
    }

    public LiveData<GenericResponse<Void>> getSendOtpResponse() {
        return sendOtpResponse;
    }

    public LiveData<GenericResponse<Void>> getVerifyOtpResponse() {
        return verifyOtpResponse;
    }


    public void refreshFavorites() {
        // setValue(null) still counts as a change for LiveData, so every call starts a new fetch
        // even though the value is always the same null.
        favoritesListRequest.setValue(null);
    }

    public void getSingleAccount(Long id) {
        // Each call reloads even when the id equals the previous one, because LiveData dispatches
        // every setValue.
        singleAccountRequest.setValue(id);
    }

    public void getAccount() {
        getAccountRequest.setValue(null);
    }

    public void blockAccount(PayAccountId payAccountId) {
        blockAccountRequest.setValue(payAccountId);
    }

    public void unblockAccount(PayAccountId payAccountId) {
        unblockAccountRequest.setValue(payAccountId);
    }

    /**
     * Blocks the contact, or unblocks one already blocked.
     */
    public void changeBlocked(PayContactAccount contact) {
        // The contact id is wrapped in a PayAccountId because both the block and the unblock
        // repository methods take that type, not a bare id.
        PayAccountId accountId = new PayAccountId(contact.getId());
        // The current flag picks the opposite action: a contact whose getBlocked() is true goes to
        // unblockAccount, any other to blockAccount. The answer therefore arrives on
        // getUnblockAccountResponse or on getBlockAccountResponse, so a caller toggling contacts
        // must observe both.
        if (contact.getBlocked()) {
            unblockAccount(accountId);
        } else {
            blockAccount(accountId);
        }
    }

    public void sendOtp(PaySendOtpRequest request) {
        sendOtpRequest.setValue(request);
    }

    public void verifyOtp(PayVerifyOtpRequest request) {
        verifyOtpRequest.setValue(request);
    }

    public void logout() {
        // Like the other triggers, the logout call is made only while getLogoutResponse has an
        // active observer.
        logoutRequest.setValue(null);
    }

    public void getEcommerceAccount() {
        // Starts the UserRepository lookup. The UserDetails arrive on
        // geteCommerceUserDetailsObservable, not on a getter named like the other responses.
        eCommerceUserDetailsRequest.setValue(null);
    }
}
