/*
 * Holds the home screen's data and UI state. Four request LiveData (trend, category menu list,
 * alerts, map markers) each feed a switchMap into a repository, so a caller fires a method such as
 * getTrend and observes the matching response LiveData. Trend and catalog loads are guarded by
 * first-time flags so they run once per model unless forced. The model also keeps screen state
 * across recreation: department fields, the current banner, the selected map local, the marker
 * list, and a listener through which the hosting activity answers bottom-menu and back-press
 * events.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.database.entity.Banner;
import it.bper.model.database.entity.CategoryMenu;
import it.bper.model.database.sub_entity.Trend;
import it.bper.model.server.Alert;
import it.bper.model.server.CityMapLocal;
import it.bper.model.server.CityMapLocalsResponse;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.activities.Apps;
import it.bper.smartbperzone.repositories.CatalogRepository;
import it.bper.smartbperzone.repositories.CityRepository;
import it.bper.smartbperzone.repositories.HomeRepository;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    /**
     * The Boolean payload of these requests is the force-network flag passed on to the repository.
     */
    private final MutableLiveData<Boolean> trendRequest = new MutableLiveData<>();
    private final MutableLiveData<Boolean> categoryMenuListRequest = new MutableLiveData<>();
    /**
     * Carries the four query values in one object because a switchMap takes a single input.
     */
    private final MutableLiveData<CityMarkersRequest> cityMarkersRequest = new MutableLiveData<>();
    private final MutableLiveData<Boolean> alertsRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<CityMapLocalsResponse>> cityMarkersResponse;
    private final LiveData<GenericResponse<Trend>> trendResponse;
    private final LiveData<GenericResponse<List<Alert>>> alertsResponse;
    private final LiveData<GenericResponse<List<CategoryMenu>>> categoryMenuListResponse;
    private String departmentTitle;
    private String departmentId;
    private String departmentUrl;
    private Banner actualBanner;
    private MutableLiveData<CityMapLocal> actualCityLocal = new MutableLiveData<>();
    private ActivityEventsListener activityListener;
    /**
     * Starts empty and is only replaced by a copy, so getMarkers never returns null.
     */
    private List<CityMapLocal> markers = new ArrayList<>();
    /**
     * These flags let the first load run without forcing; later unforced requests are skipped.
     */
    private boolean isFirstTimeCatalog = true;
    private boolean isFirstTimeTrend = true;

    public HomeViewModel(@NonNull Application application) {
        super(application);

        // Requires the application to be an Apps instance, because the repositories below need its
        // database.
        Apps apps = (Apps) application;

        // Each getMarkers(latitude, longitude, radius, category) call emits a new request object
        // and replaces the previous query's LiveData.
        cityMarkersResponse = Transformations.switchMap(cityMarkersRequest, input ->

                CityRepository.getInstance()
                        .getCityLocalsByPosition(input.latitude, input.longitude, input.radius, input.category)
        );

        trendResponse = Transformations.switchMap(trendRequest, input ->
                HomeRepository.getInstance(apps.getDatabase()).getTrend(application, input));

        alertsResponse = Transformations.switchMap(alertsRequest, input ->
                CatalogRepository.getInstance().getAlerts(application, input)
        );

        categoryMenuListResponse = Transformations.switchMap(categoryMenuListRequest, input ->
                HomeRepository.getInstance(apps.getDatabase()).getCategoryMenuList(application, input));

    }

    /**
     * Returns the stored list itself, so changes the caller makes show up here until setMarkers
     * replaces it.
     */
    public List<CityMapLocal> getMarkers() {
        return markers;
    }

    /**
     * Stores a copy of the given list. Lists previously returned by getMarkers are left untouched,
     * so passing that same list back keeps its markers.
     */
    public void setMarkers(List<CityMapLocal> markers) {
        this.markers = new ArrayList<>(markers);
    }

    public LiveData<GenericResponse<CityMapLocalsResponse>> getCityMarkersResponse() {
        return cityMarkersResponse;
    }

    public LiveData<GenericResponse<List<Alert>>> getAlertsResponse() {
        return alertsResponse;
    }

    /**
     * Unlike trend and catalog, alerts are not guarded: every call emits and fetches.
     */
    public void getAlerts(boolean isForceNetwork) {
        alertsRequest.setValue(isForceNetwork);
    }

    public LiveData<GenericResponse<Trend>> getTrendResponse() {
        return trendResponse;
    }

    public void getMarkers(double latitude, double longitude, double radius, String category) {
        cityMarkersRequest.setValue(new CityMarkersRequest(latitude, longitude, radius, category));
    }

    public void getTrend(boolean isForceNetwork) {
        // Runs on the first call or when forced: getTrend(false) twice fetches once, while
        // getTrend(true) always fetches and passes true on.
        if (isFirstTimeTrend || isForceNetwork) {
            isFirstTimeTrend = false;
            trendRequest.setValue(isForceNetwork);
        }
    }

    public LiveData<GenericResponse<List<CategoryMenu>>> getCategoryMenuListResponse() {
        return categoryMenuListResponse;
    }

    /**
     * Same guard as getTrend, applied to the category menu list.
     */
    public void getCatalog(boolean isForceNetwork) {
        if (isForceNetwork || isFirstTimeCatalog) {
            isFirstTimeCatalog = false;
            categoryMenuListRequest.setValue(isForceNetwork);
        }
    }

    /**
     * Forwards to the listener if one is set; with no listener the call does nothing.
     */
    public void onClickAgain() {
        if (activityListener != null) {
            activityListener.onClickAgainInBottomMenu();
        }
    }

    public boolean shouldOverrideOnBackPressed() {
        // Returns false when no listener is set.
        return activityListener != null && activityListener.shouldOverrideOnBackPressed();
    }

    /**
     * Held until replaced; passing null turns both forwarding methods into no-ops.
     */
    public void setActivityListener(ActivityEventsListener listener) {
        this.activityListener = listener;
    }

    public boolean isAlertShown() {
        // Read from shared storage on each call and not cached here.
        return Shared.isAlertShown(getApplication());
    }

    public String getDepartmentTitle() {
        return departmentTitle;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentUrl() {
        return departmentUrl;
    }

    public void setDepartmentTitle(String departmentTitle) {
        this.departmentTitle = departmentTitle;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentUrl(String departmentUrl) {
        this.departmentUrl = departmentUrl;
    }

    public void setActualBanner(Banner actualBanner) {
        this.actualBanner = actualBanner;
    }

    public Banner getActualBanner() {
        return actualBanner;
    }

    /**
     * Returns the mutable holder, so callers can both observe and set the selected local.
     */
    public MutableLiveData<CityMapLocal> getActualCityLocal() {
        return actualCityLocal;
    }

    public void setActualCityLocal(CityMapLocal actualCityLocal) {
        this.actualCityLocal.setValue(actualCityLocal);
    }

    public interface ActivityEventsListener {
        void onClickAgainInBottomMenu();

        boolean shouldOverrideOnBackPressed();
    }

    /**
     * Holder for one marker query; the switchMap lambda reads its fields directly.
     */
    private class CityMarkersRequest {

        private double latitude, longitude, radius;
        private String category;

        CityMarkersRequest(double latitude, double longitude, double radius, String category) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            this.category = category;
        }
    }
}
