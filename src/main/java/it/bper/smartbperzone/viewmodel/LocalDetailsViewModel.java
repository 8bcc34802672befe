/*
 * Holds the state of a local's detail screen and loads its data. Plain fields keep what the screen
 * picked or received: title, SKU, price, cashback, position, contacts, share link and deals. Two
 * switchMap pairs fetch the local's details and add the selected SKU to a cart. Both lambdas read
 * id when they run, so setId must come before getLocalDetails or addToCart, and addToCart sends
 * whatever setSelectedSku stored last.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.CityLocal;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CartRepository;
import it.bper.smartbperzone.repositories.CityRepository;

import java.util.ArrayList;
import java.util.List;

public class LocalDetailsViewModel extends AndroidViewModel {

    private MutableLiveData<Void> localDetailsRequest;
    private LiveData<GenericResponse<CityLocal.Detail>> localDetailsResponse;
    /**
     * Carries the SKU as its value; the local id comes from the id field.
     */
    private MutableLiveData<String> addToCartRequest;
    private LiveData<GenericResponse> addToCartResponse;

    private String title;
    private String selectedSku;
    private double selectedPrice;
    private CityLocal.InstantCashback instantCashback;
    private float latitude;
    private float longitude;
    private int id;
    private String email;
    private String phone;
    private String shareUrl;
    private DolListener dolListener;

    private List<CityLocal.Deal> deals = new ArrayList<>();

    public LocalDetailsViewModel(@NonNull Application application) {
        super(application);

        localDetailsRequest = new MutableLiveData<>();
        addToCartRequest = new MutableLiveData<>();

        // User data is fetched from Shared each time the lambda runs, not once at construction,
        // and no cart id or token is passed.
        addToCartResponse = Transformations.switchMap(addToCartRequest, sku -> CartRepository.getInstance().addToCartWithoutCartIdAndCartToken(Shared.getUserData(application), sku, id));

        // The request value is ignored, and the id field picks the local.
        localDetailsResponse = Transformations.switchMap(localDetailsRequest, input -> CityRepository.getInstance().getLocalDetails(id));
    }

    public LiveData<GenericResponse<CityLocal.Detail>> getLocalDetailsResponse() {
        return localDetailsResponse;
    }

    public void getLocalDetails() {
        localDetailsRequest.setValue(null);
    }

    public void addToCart() {
        addToCartRequest.setValue(selectedSku);
    }

    public LiveData<GenericResponse> getAddToCartResponse() {
        return addToCartResponse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectedSku(String selectedSku) {
        this.selectedSku = selectedSku;
    }

    public String getSelectedSku() {
        return selectedSku;
    }

    public void setSelectedPrice(double selectedPrice) {
        this.selectedPrice = selectedPrice;
    }

    public double getSelectedPrice() {
        return selectedPrice;
    }

    public CityLocal.InstantCashback getInstantCashback() {
        return instantCashback;
    }

    public void setInstantCashback(CityLocal.InstantCashback instantCashback) {
        this.instantCashback = instantCashback;
    }

    public void setLatitudeAndLongitude(float latitude ,float longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void setId(int id){
        this.id = id;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * Copies the given items into the owned list instead of keeping the caller's list, and null
     * just leaves it empty.
     */
    public void setDeals(List<CityLocal.Deal> deals) {
        this.deals.clear();

        if (deals != null)
            this.deals.addAll(deals);
    }

    /**
     * Returns the internal list itself, so changes made by the caller and by later setDeals calls
     * are visible through it.
     */
    public List<CityLocal.Deal> getDeals() {
        return this.deals;
    }

    public void setDolListener(DolListener dolListener) {
        this.dolListener = dolListener;
    }

    /**
     * Throws NullPointerException if setDolListener was not called first.
     */
    public void onLoaded() {
        dolListener.onCompleteLoad();
    }

    public interface DolListener {
        void onCompleteLoad();
    }
}
