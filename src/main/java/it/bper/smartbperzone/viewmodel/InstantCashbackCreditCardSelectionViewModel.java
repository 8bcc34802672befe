/*
 * Drives the card-selection step of an instant cashback: a claim call, then booking with either a
 * saved credit card or a new one. Each public action first stores its arguments in fields and then
 * pushes a value into its request LiveData. A switchMap turns that value into a repository call
 * whose result the screen observes. The lambdas read the fields when they run, so each action must
 * set its fields before it emits.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.UserKey;
import it.bper.model.server.instant_cashback.InstantCashbackClaim;
import it.bper.model.server.instant_cashback.InstantCashbackWebViewData;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CityRepository;

public class InstantCashbackCreditCardSelectionViewModel extends AndroidViewModel {

    /**
     * Read once from Shared in the constructor and reused by all three requests.
     */
    private final UserKey userKey;
    private String email;
    private String phone;
    /**
     * Shared by the claim and saved-card requests, so whichever of those actions ran last decides
     * the id sent.
     */
    private int instantCashbackId;
    /**
     * Written by both booking actions and read by both booking lambdas.
     */
    private int claimId;

    private final MutableLiveData<Void> instantCashbackClaimRequest;
    private final LiveData<GenericResponse<InstantCashbackClaim>> instantCashbackClaimResponse;

    private final MutableLiveData<CreditCard> instantCashbackBookingSavedCardRequest;
    private final LiveData<GenericResponse<Void>> instantCashbackBookingSavedCardResponse;

    private final MutableLiveData<Void> instantCashbackBookingNewCardRequest;
    private final LiveData<GenericResponse<InstantCashbackWebViewData>> instantCashbackBookingNewCardResponse;

    public InstantCashbackCreditCardSelectionViewModel(@NonNull Application application) {
        super(application);
        userKey = Shared.getUserData(application);

        instantCashbackClaimRequest = new MutableLiveData<>();
        instantCashbackBookingSavedCardRequest = new MutableLiveData<>();
        instantCashbackBookingNewCardRequest = new MutableLiveData<>();

        // Each switchMap calls its lambda only when its request changes while the response has an
        // active observer. An action fired with nothing observing runs its call later, reading
        // whatever the fields hold at that time.
        instantCashbackBookingNewCardResponse = Transformations.switchMap(instantCashbackBookingNewCardRequest, input -> CityRepository.getInstance().instantCashbackBookingNewCard(userKey, claimId));
        instantCashbackBookingSavedCardResponse = Transformations.switchMap(instantCashbackBookingSavedCardRequest, input -> CityRepository.getInstance().instantCashbackBookingSavedCard(userKey, instantCashbackId, claimId, input));
        instantCashbackClaimResponse = Transformations.switchMap(instantCashbackClaimRequest, input -> CityRepository.getInstance().instantCashbackClaim(userKey, phone, email, instantCashbackId));
    }

    public void instantCashbackClaim(String phone, String email, int lifestyleId) {
        this.email = email;
        this.phone = phone;
        this.instantCashbackId = lifestyleId;

        // A null value still counts as a new emission, so every call re-triggers the claim request
        // even when the data is unchanged.
        instantCashbackClaimRequest.setValue(null);

    }

    public void instantCashbackBookingSavedCard(int lifestyleId, int claimId, @NonNull CreditCard creditCard) {
        this.instantCashbackId = lifestyleId;
        this.claimId = claimId;

        // The card travels as the emitted value and reaches the lambda as its input; the two ids
        // travel through fields.
        instantCashbackBookingSavedCardRequest.setValue(creditCard);
    }

    public void instantCashbackBookingNewCard(int claimId) {
        this.claimId = claimId;

        instantCashbackBookingNewCardRequest.setValue(null);
    }

    public LiveData<GenericResponse<InstantCashbackClaim>> getInstantCashbackClaimResponse() {
        return instantCashbackClaimResponse;
    }

    public LiveData<GenericResponse<Void>> getInstantCashbackBookingSavedCardResponse() {
        return instantCashbackBookingSavedCardResponse;
    }

    public LiveData<GenericResponse<InstantCashbackWebViewData>> getInstantCashbackBookingNewCardResponse() {
        return instantCashbackBookingNewCardResponse;
    }
}
