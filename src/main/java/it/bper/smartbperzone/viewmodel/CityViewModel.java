/*
 * Drives a paged list of city locals and a province list. The selected city (seeded from the last
 * saved choice), the selected filter and the current offset live here and are read by the
 * localListResponse switchMap each time localListRequest fires, so they must be set before
 * getLocals. Pages hold LIMIT items; callers advance them with updateOffset and restart from the
 * first page on a city change.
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
import it.bper.model.server.CityArea.Province;
import it.bper.model.server.CityLocalList;
import it.bper.model.server.CityLocalList.CityFilter;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CityRepository;

import java.util.List;

public class CityViewModel extends AndroidViewModel {

    /**
     * Page size sent as the limit; offsets move in steps of it, e.g. 0, 20, 40.
     */
    public static final int LIMIT = 20;
    private final MutableLiveData<Void> localListRequest = new MutableLiveData<>();
    private final MutableLiveData<Void> getProvincesRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<CityLocalList>> localListResponse;
    private final LiveData<GenericResponse<List<Province>>> getProvincesResponse;
    /**
     * Exposed as LiveData so the UI can react to a city change.
     */
    private MutableLiveData<String> citySelected = new MutableLiveData<>();
    private MutableLiveData<CityFilter> filterSelected = new MutableLiveData<>();
    private int offset;

    public CityViewModel(@NonNull Application application) {
        super(application);

        citySelected.setValue(Shared.getLastCitySelection(application));
        // City, filter and offset are read when the request fires, not when it was queued.
        localListResponse = Transformations.switchMap(localListRequest,
                input -> CityRepository.getInstance()
                        .getCityLocals(citySelected.getValue(), filterSelected.getValue(), offset,
                                LIMIT)
        );
        getProvincesResponse = Transformations.switchMap(getProvincesRequest,
                input -> CityRepository.getInstance().getProvinces()
        );
    }

    public void getLocals(boolean lastCitySelectionChanged, boolean isForceNetwork) {
        // The force branch resets to the first page and clears the filter, which notifies filter
        // observers; it does not emit localListRequest itself.
        if (isForceNetwork) {
            offset = 0;
            filterSelected.setValue(null);
        } else {
            // A city change restarts paging: after two updateOffset calls offset is 40, and
            // getLocals(true, false) then sends offset 0.
            if (lastCitySelectionChanged) {
                offset = 0;
            }
            localListRequest.setValue(null);
        }
    }

    /**
     * Only moves the counter; the next getLocals call fetches the page at the new offset.
     */
    public void updateOffset() {
        offset += LIMIT;
    }

    public void getProvinces() {
        getProvincesRequest.setValue(null);
    }

    public LiveData<GenericResponse<List<Province>>> getProvincesResponse() {
        return getProvincesResponse;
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

    public void setFilterSelected(CityFilter cityFilter) {
        filterSelected.setValue(cityFilter);
    }

    public CityFilter getFilterSelected() {
        return filterSelected.getValue();
    }

    public LiveData<CityFilter> getFilterSelectedObservable() {
        return filterSelected;
    }

    public boolean isCitySelected() {
        // True only when the selected city is neither null nor empty.
        return !TextUtils.isEmpty(citySelected.getValue());
    }

    public enum ListType {
        HOTEL,
        CITY
    }
}
