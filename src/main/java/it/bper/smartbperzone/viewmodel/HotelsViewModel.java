/*
 * Manages a paged hotel list for the selected city plus an only-coupons toggle. getLocals fires
 * localListRequest, and the switchMap reads the city and offset at that moment to call
 * CityRepository.getHotels with page size LIMIT. Callers accumulate each received page through
 * addLocals, which starts over when offset is 0, and filterLocalList keeps only locals that have
 * deals.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.CityLocal;
import it.bper.model.server.CityLocalList;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CityRepository;

import java.util.ArrayList;
import java.util.List;

public class HotelsViewModel extends AndroidViewModel {

    /**
     * Page size; offset advances by it, so pages start at 0, 20, 40.
     */
    public static final int LIMIT = 20;
    private final MutableLiveData<Void> localListRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<CityLocalList>> localListResponse;
    private MutableLiveData<String> citySelected = new MutableLiveData<>();
    private int offset;
    private OnlyCouponClickListener listener;
    private boolean isOnlyCoupons = false;
    private List<CityLocal> localList = new ArrayList<>();

    public HotelsViewModel(@NonNull Application application) {
        super(application);

        // Seeded from the last saved hotel city so the first request has a city.
        citySelected.setValue(Shared.getLastHotelProvinceCitySelection(application));
        localListResponse = Transformations.switchMap(localListRequest,
                input -> CityRepository.getInstance()
                        .getHotels(citySelected.getValue(), offset, LIMIT)
        );
    }

    /**
     * Flips the toggle and notifies the listener; setListener must be called first, since a null
     * listener throws NullPointerException here.
     */
    public void changeOnlyCouponSelection() {
        isOnlyCoupons = !isOnlyCoupons;
        listener.onOnlyCouponClick();
    }

    public void getLocals(boolean lastCitySelectionChanged) {
        // A city change restarts at the first page; otherwise the current offset is reused.
        if (lastCitySelectionChanged) {
            offset = 0;
        }
        localListRequest.setValue(null);
    }

    public void updateOffset() {
        offset += LIMIT;
    }

    public LiveData<GenericResponse<CityLocalList>> getLocalListResponse() {
        return localListResponse;
    }

    public void setCitySelected(String city) {
        citySelected.setValue(city);
    }

    public LiveData<String> getCitySelectedObservable() {
        return citySelected;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isCitySelected() {
        return !TextUtils.isEmpty(citySelected.getValue());
    }

    public void setListener(OnlyCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Offset 0 means a fresh first page, so the old list is dropped; any other offset appends,
     * e.g. at offset 20 the second page is added after the first 20 items. Call it before
     * updateOffset for that page, or a first page would be appended instead of replacing the list.
     */
    public void addLocals(List<CityLocal> locals) {
        if (offset == 0) {
            localList.clear();
        }
        localList.addAll(locals);
    }

    public boolean isOnlyCoupons() {
        return isOnlyCoupons;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CityLocal> getLocalList() {
        return localList;
    }

    /**
     * Builds a new list of the locals with a positive deal count, keeping their order; e.g. deal
     * counts 0, 2, 1 keep the last two. The input list is not changed.
     */
    public static List<CityLocal> filterLocalList(List<CityLocal> localList) {
        List<CityLocal> interestedList = new ArrayList<>();
        for (CityLocal mapLocal : localList) {
            if (mapLocal.getDealCount() > 0) {
                interestedList.add(mapLocal);
            }
        }
        return interestedList;
    }

    public interface OnlyCouponClickListener {
        void onOnlyCouponClick();
    }
}
