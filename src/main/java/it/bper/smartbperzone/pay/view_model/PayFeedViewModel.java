/*
 * Drives the pay feed: getFeed loads a list, and like and ununlike send a reaction for an item id.
 * Each goes through a switchMap that calls PayFeedRepository with the auth data read when the
 * trigger fires. The results come back on three separate LiveData, which deliver only while
 * observed.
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
import it.bper.smartbperzone.pay.repositories.PayFeedRepository;
import it.bper.smartbperzone.pay.server.model.PayFeed;

import java.util.List;

public class PayFeedViewModel extends AndroidViewModel {

    @NonNull
    private final MutableLiveData<Void> feedListRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Long> likeRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Long> unlikeRequest = new MutableLiveData<>();

    @NonNull
    private final LiveData<GenericResponse<List<PayFeed>>> feedListResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> likeResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> unlikeResponse;

    public PayFeedViewModel(@NonNull Application application) {
        super(application);

        this.feedListResponse = Transformations.switchMap(feedListRequest, input -> {
            // The page is fixed at offset 0 and size 40, so getFeed always reloads the first 40
            // items; this class keeps no paging state.
            return PayFeedRepository.getInstance().getFeed(PayShared.getAuthData(application), 0, 40);
        });

        this.likeResponse = Transformations.switchMap(likeRequest, input -> {
            return PayFeedRepository.getInstance().like(PayShared.getAuthData(application), input);
        });

        this.unlikeResponse = Transformations.switchMap(unlikeRequest, input -> {
            return PayFeedRepository.getInstance().unlike(PayShared.getAuthData(application), input);
        });
    }

    public LiveData<GenericResponse<List<PayFeed>>> getFeedListResponse() {
        return feedListResponse;
    }

    public LiveData<GenericResponse<Void>> getLikeResponse() {
        return likeResponse;
    }

    public LiveData<GenericResponse<Void>> getUnlikeResponse() {
        return unlikeResponse;
    }

    public void getFeed() {
        feedListRequest.setValue(null);
    }

    public void like(Long id) {
        // The id becomes the input of the like switchMap. A second like before the first one
        // finishes replaces the source, so only the newer result is delivered.
        likeRequest.setValue(id);
    }

    public void ununlike(Long id) {
        // Sends the unlike call for the id. Its result comes on getUnlikeResponse, kept apart from
        // the like results.
        unlikeRequest.setValue(id);
    }
}
