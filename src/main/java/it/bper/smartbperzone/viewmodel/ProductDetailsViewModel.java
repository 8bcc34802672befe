/*
 * Backs a product detail screen with four request/response pairs: each public trigger sets a value
 * on a request MutableLiveData, and Transformations.switchMap turns that value into a catalog or
 * cart repository call whose LiveData becomes the response. The lambdas read productId and
 * subDeptName from fields when they run, so setProductId must come before getProductDetails or
 * addProductToCart. The favorite, toggle and complete-order flags are plain screen state with no
 * repository calls.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.ProductDetails;
import it.bper.model.server.RecommendedProduct;
import it.bper.model.server.ShippingCosts;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CartRepository;
import it.bper.smartbperzone.repositories.CatalogRepository;

import java.util.List;

public class ProductDetailsViewModel extends AndroidViewModel {

    private MutableLiveData<String> addToCartRequest;
    private LiveData<GenericResponse> addToCartResponse;

    private MutableLiveData<Void> productDetailsRequest;
    private LiveData<GenericResponse<ProductDetails>> productDetailsResponse;

    private MutableLiveData<Integer> relatedProductsRequest;
    private LiveData<GenericResponse<List<RecommendedProduct>>> relatedProductResponse;

    private MutableLiveData<ShippingCosts> shippingCostsRequest;
    private LiveData<GenericResponse<ShippingCosts>> shippingCostsResponse;

    private int productId;

    private boolean isFavorite;

    private boolean toggleFavorite = false;

    private boolean completeOrder;

    private String subDeptName;

    public ProductDetailsViewModel(@NonNull Application application) {
        super(application);

        addToCartRequest = new MutableLiveData<>();
        productDetailsRequest = new MutableLiveData<>();
        relatedProductsRequest = new MutableLiveData<>();
        shippingCostsRequest = new MutableLiveData<>();

        // The lambda gets the group id from the trigger but reads subDeptName from the field;
        // getRelatedProducts assigns the field before setValue so both belong to the same request.
        relatedProductResponse = Transformations.switchMap(relatedProductsRequest,
                prod -> CatalogRepository.getInstance().getRelatedProductsByDepartmentId(prod, subDeptName));

        // The Void trigger value is ignored; the product id comes from the field at the moment the
        // switchMap fires.
        productDetailsResponse = Transformations.switchMap(productDetailsRequest,
                prod -> CatalogRepository.getInstance().getProductDetailsById(productId));


        // Here the trigger value is the quantity string passed to addProductToCart, paired with
        // the current productId and the stored user data.
        addToCartResponse = Transformations.switchMap(addToCartRequest,
                cart -> CartRepository.getInstance()
                        .addToCartWithoutCartIdAndCartToken(Shared.getUserData(application), cart, productId));

        shippingCostsResponse = Transformations.switchMap(shippingCostsRequest,
                shipping -> CatalogRepository.getInstance()
                        .getShippingCosts());
    }

    public void setProductId(int productId) {
        this.productId = productId;
        // Wishlist ids are compared as strings, so product 42 counts as a favorite only if the
        // stored set holds "42".
        this.isFavorite = Shared.getWishlistIds(getApplication()).contains(String.valueOf(productId));

    }

    public int getProductId() {
        return productId;
    }

    public void getProductDetails() {
        // LiveData dispatches on every setValue, even when the value is the same, so each call
        // with null fires the switchMap again and refetches while the response is observed.
        productDetailsRequest.setValue(null);
    }

    public void getShippingCosts() {
        shippingCostsRequest.setValue(null);
    }

    public void addProductToCart(String productQty) {
        addToCartRequest.setValue(productQty);
    }

    public LiveData<GenericResponse<ProductDetails>> getProductDetailsResponse() {
        return productDetailsResponse;
    }

    public LiveData<GenericResponse> getAddToCartResponse() {
        return addToCartResponse;
    }

    public LiveData<GenericResponse<ShippingCosts>> getShippingCostsResponse() {
        return shippingCostsResponse;
    }

    public void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setToggleFavorite(boolean added) {
        toggleFavorite = added;
    }

    public boolean toggleFavorite() {
        return toggleFavorite;
    }

    /**
     * The sub-department name must be stored before the group id is posted, because setValue runs
     * the switchMap lambda, which reads the field.
     */
    public void getRelatedProducts(int groupId, String subDeptName) {
        this.subDeptName = subDeptName;
        relatedProductsRequest.setValue(groupId);
    }

    public LiveData<GenericResponse<List<RecommendedProduct>>> getRelatedProductResponse() {
        return relatedProductResponse;
    }

    public void setCompleteOrder(boolean completeOrder) {
        this.completeOrder = completeOrder;
    }

    public boolean isCompleteOrder() {
        return completeOrder;
    }
}
