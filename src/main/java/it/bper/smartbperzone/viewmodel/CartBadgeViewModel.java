/*
 * Provides two badge counters, cart items and unread help desk tickets, each with its own request
 * LiveData feeding a switchMap into the matching repository. The boolean passed to a refresh
 * method is forwarded unchanged to the repository as input, together with the application.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.repositories.CartRepository;
import it.bper.smartbperzone.repositories.HelpDeskRepository;

public class CartBadgeViewModel extends AndroidViewModel {

    /**
     * The two request and response pairs are independent, so refreshing one never triggers the
     * other.
     */
    private final MutableLiveData<Boolean> cartItemCountRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<Integer>> cartItemCountObservable;
    private final LiveData<GenericResponse<Integer>> unreadTicketsCountObservable;
    private final MutableLiveData<Boolean> unreadTicketsCountRequest = new MutableLiveData<>();

    public CartBadgeViewModel(@NonNull Application application) {
        super(application);

        cartItemCountObservable = Transformations.switchMap(cartItemCountRequest,
                input -> CartRepository.getInstance().getCartItemsCount(application, input));
        unreadTicketsCountObservable = Transformations.switchMap(unreadTicketsCountRequest,
                input -> HelpDeskRepository.getInstance().getUnreadTicketsCount(application, input));
    }

    public LiveData<GenericResponse<Integer>> getCartItemCountObservable() {
        return cartItemCountObservable;
    }

    /**
     * Every call emits, even with the same value, so each one starts a new count request; results
     * appear on getCartItemCountObservable only while it is observed.
     */
    public void refreshCartItemCount(boolean updateBadge) {
        cartItemCountRequest.setValue(updateBadge);
    }

    public LiveData<GenericResponse<Integer>> getUnreadTicketsCountObservable() {
        return unreadTicketsCountObservable;
    }

    /**
     * Works like refreshCartItemCount but routes the request to HelpDeskRepository.
     */
    public void refreshUnreadTicketsCount(boolean updateBadge) {
        unreadTicketsCountRequest.setValue(updateBadge);
    }
}
