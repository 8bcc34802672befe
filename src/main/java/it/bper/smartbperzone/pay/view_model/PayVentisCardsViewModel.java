/*
 * Backs the card screens with three pairs of request and response LiveData. getCardsList, addCard
 * and removeCard set a private request value, and switchMaps built in the constructor forward it
 * to the PayVentisCardsRepository singleton. Only the list call adds user data, read from Shared
 * when the list switchMap runs; add and remove pass the caller's request object as it is.
 */
package it.bper.smartbperzone.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.pay.repositories.PayVentisCardsRepository;
import it.bper.smartbperzone.pay.server.model.PayVentisCard;
import it.bper.smartbperzone.pay.server.model.PayVentisCardRequest;
import it.bper.smartbperzone.pay.server.model.PayVentisRemoveCardRequest;

import java.util.List;

public class PayVentisCardsViewModel extends AndroidViewModel {

    private final MutableLiveData<Void> cardListRequest = new MutableLiveData<>();
    private final MutableLiveData<PayVentisCardRequest> addCardRequest;
    private final MutableLiveData<PayVentisRemoveCardRequest> removeCardRequest;
    private final LiveData<GenericResponse<List<PayVentisCard>>> cardListResponse;
    private final LiveData<GenericResponse<Void>> addCardResponse;
    private final LiveData<GenericResponse<Void>> removeCardResponse;



    public LiveData<GenericResponse<List<PayVentisCard>>> getCardListResponse() {
        return cardListResponse;
    }
    public LiveData<GenericResponse<Void>> getAddCardResponse() {
        return addCardResponse;
    }
    public LiveData<GenericResponse<Void>> getRemoveCardResponse() {
        return removeCardResponse;
    }

    public PayVentisCardsViewModel(@NonNull Application application) {
        super(application);

        cardListResponse = Transformations.switchMap(cardListRequest, nothing ->
                PayVentisCardsRepository.getInstance().getCardsList(
                                Shared.getUserData(application.getApplicationContext())
                )
        );

        // Assigned before the switchMap below, so the switchMap observes this instance rather than
        // a field that is still null.
        addCardRequest = new MutableLiveData<>();

        addCardResponse = Transformations.switchMap(addCardRequest, request ->
                PayVentisCardsRepository.getInstance().addCard(request)
        );

        // Same ordering rule as addCardRequest: the switchMap that follows needs the assigned
        // instance.
        removeCardRequest = new MutableLiveData<>();

        removeCardResponse = Transformations.switchMap(removeCardRequest, request ->
                PayVentisCardsRepository.getInstance().removeCard(request)
        );

    }

    /**
     * Emits null to rerun the list switchMap; each call replaces the previous repository LiveData,
     * so observers of getCardListResponse see only the newest result.
     */
    public void getCardsList() {
        cardListRequest.setValue(null);
    }

    public void addCard(PayVentisCardRequest request) {
        addCardRequest.setValue(request);
    }

    public void removeCard(PayVentisRemoveCardRequest request) {
        removeCardRequest.setValue(request);
    }

}
