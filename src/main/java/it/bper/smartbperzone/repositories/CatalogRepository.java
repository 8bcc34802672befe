/*
 * Exposes product, catalog, alert, size chart and shipping cost requests from ApiCall as
 * observable LiveData. Most methods publish a loading value, start an asynchronous Retrofit call
 * and return the LiveData. The callback then sets it to a success holding the body, or to an error
 * holding a ServerError built from the status or the Throwable. Some methods reshape data on the
 * way: getRelatedProductsByDepartmentId drops the filter outside one department, and
 * getProductList chooses between a search call and a list call whose filter string it assembles.
 * getAlerts sorts by date and may skip the request based on a stored refresh time, and
 * getSizeChart keeps only the first chart.
 */
package it.bper.smartbperzone.repositories;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.Alert;
import it.bper.model.server.NewProductList;
import it.bper.model.server.ProductDetails;
import it.bper.model.server.RecommendedProduct;
import it.bper.model.server.ShippingCosts;
import it.bper.model.server.product.SizeChart;
import it.bper.smartbperzone.server.ApiCall;
import it.bper.smartbperzone.utils.Utils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatalogRepository {

    /**
     * Double-checked locking: the volatile field is read once into a local, and the lock is taken
     * only while no instance exists. The second check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static CatalogRepository getInstance() {
        CatalogRepository localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (CatalogRepository.class) {
                localInstance = INSTANCE;
                if (localInstance == null) {
                    INSTANCE = localInstance = new CatalogRepository();
                }
            }
        }
        return localInstance;
    }

    /**
     * volatile ensures a thread reading this outside the lock sees a fully constructed instance.
     */
    private static volatile CatalogRepository INSTANCE;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CatalogRepository (){}


    /**
     * Fetches one product by numeric id. A successful status with no body is reported as an error,
     * so a success always holds details.
     */
    public LiveData<GenericResponse<ProductDetails>> getProductDetailsById(int id) {
        final MutableLiveData<GenericResponse<ProductDetails>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        ApiCall.getProdById(id, new Callback<ProductDetails>() {
            @Override
            public void onResponse(Call<ProductDetails> call, Response<ProductDetails> response) {
                if(response.isSuccessful() && response.body() != null){
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<ProductDetails> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return liveData;
    }

    public LiveData<GenericResponse<List<RecommendedProduct>>> getRelatedProductsByDepartmentId(int department_id, String filter) {
        final MutableLiveData<GenericResponse<List<RecommendedProduct>>> liveData = new MutableLiveData<>();
        // Defaults to an empty filter; the caller's filter is forwarded only for department 47.
        // For example, department 12 with filter x sends an empty string.
        String f = "";

        if(department_id == 47){
            f = filter;
        }

        liveData.setValue(GenericResponse.loading());
        ApiCall.getRelatedProducts(department_id, f, new Callback<List<RecommendedProduct>>() {
            @Override
            public void onResponse(Call<List<RecommendedProduct>> call, Response<List<RecommendedProduct>> response) {
                // The body is not null-checked, so a success may carry a null list.
                if(response.isSuccessful()){
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<RecommendedProduct>> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return liveData;
    }

    public LiveData<GenericResponse<NewProductList>> getProductList(String orderBy, String searchQuery, String brandOrSegment, String fieldName, String gender, String avoidedValues, String brands, int pageIndex, int pageSize){
        final MutableLiveData<GenericResponse<NewProductList>> liveData = new MutableLiveData<>();

        // Built once and shared by whichever of the two endpoint calls is chosen below, so both
        // paths report results the same way.
        Callback<NewProductList> callback = new Callback<NewProductList>() {
            @Override
            public void onResponse(Call<NewProductList> call, Response<NewProductList> response) {
                if(response.isSuccessful() && response.body() != null){
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<NewProductList> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };

        liveData.setValue(GenericResponse.loading());
        // A non-empty search query takes priority. fieldName, gender, avoidedValues and brands are
        // then ignored, and only the query, orderBy, brandOrSegment and paging are sent.
        if(!TextUtils.isEmpty(searchQuery)){
            ApiCall.getNewProductListSearch(searchQuery, orderBy, brandOrSegment, pageSize, pageIndex, callback);
        }else{
            StringBuilder itemsListSearchFilter = new StringBuilder();

            // the filter is only built when a field name is given
            if (!TextUtils.isEmpty(fieldName)) {
                // Later parts are joined with a bar. For example, fieldName color, avoidedValues
                // red, gender Male, brands 5 and orderBy price build
                // color:red|gender:male|departments:47|price, because a gender replaces the brands
                // value. With an empty fieldName the filter stays an empty string even when the
                // other values are set.
                itemsListSearchFilter.append(fieldName).append(":").append(avoidedValues);

                if (!TextUtils.isEmpty(gender)) {
                    itemsListSearchFilter.append("|").append("gender").append(":").append(gender.toLowerCase());

                    // Force departments 47 in gender case
                    brands = String.valueOf(47);
                }

                if (!TextUtils.isEmpty(brands)) {
                    itemsListSearchFilter.append("|").append("departments").append(":").append(brands);
                }

                if (!TextUtils.isEmpty(orderBy)) {
                    itemsListSearchFilter.append("|").append(orderBy);
                }
            }


            // fieldName is sent as its own argument as well as inside the filter string.
            ApiCall.getNewProductList(brandOrSegment, itemsListSearchFilter.toString(), fieldName, pageSize, pageIndex, callback);
        }

        return liveData;
    }

    /**
     * isPullTorefresh bypasses the refresh interval. When neither condition holds, no request is
     * made and the returned LiveData never receives a value, so observers see nothing rather than
     * a cached list.
     */
    public LiveData<GenericResponse<List<Alert>>> getAlerts(Context context, boolean isPullTorefresh ) {
        final MutableLiveData<GenericResponse<List<Alert>>> data = new MutableLiveData<>();

        if(isPullTorefresh || Utils.isTimeToAlertUpdate(context)){
            data.setValue(GenericResponse.loading());
            ApiCall.requestAlerts(new Callback<List<Alert>>() {
                @Override
                public void onResponse(Call<List<Alert>> call, Response<List<Alert>> response) {
                    if(response.isSuccessful() && response.body() != null){
                        List<Alert> body = response.body();

                        if(!body.isEmpty()){
                            // Sorts the response list in place, newest validation date first.
                            // Alerts without a validation date are placed after all dated ones.
                            Collections.sort(body, (o1, o2) -> {

                                // Two undated alerts compare equal. Because Collections.sort is
                                // stable, they keep the order the server sent them in.
                                if ((o1.getValidationDate() == null) && (o2.getValidationDate() == null))
                                    return 0;
                                if (o1.getValidationDate() == null)
                                    return 1;
                                if (o2.getValidationDate() == null)
                                    return -1;

                                // Comparing o2 to o1 reverses the natural order: if A's date is
                                // earlier than B's, B sorts before A.
                                return o2.getValidationDate().compareTo(o1.getValidationDate());
                            });
                        }
                        // The refresh time is stamped only after a successful non-null response. A
                        // failure therefore leaves the next call free to fetch again.
                        Utils.setTimeAlertsUpdate(context);
                        data.setValue(GenericResponse.success(body, response.message()));
                    }else{
                        data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                    }
                }

                @Override
                public void onFailure(Call<List<Alert>> call, Throwable t) {
                    data.setValue(GenericResponse.error(new ServerError(t)));
                }
            });
        }
        return data;
    }

    public LiveData<GenericResponse<SizeChart>> getSizeChart(int productId, boolean fit){
        final MutableLiveData<GenericResponse<SizeChart>> liveData = new MutableLiveData<>();

        liveData.setValue(GenericResponse.loading());
        ApiCall.getSizeChart(productId, fit, new Callback<List<SizeChart>>() {
            @Override
            public void onResponse(@NonNull Call<List<SizeChart>> call, @NonNull Response<List<SizeChart>> response) {
                // A successful response with an empty list also takes the error branch, so
                // observers get an error carrying the success status code, for example 200, rather
                // than an empty chart. Only the first chart in the list is kept.
                if(response.isSuccessful() && response.body() != null && response.body().size() > 0){
                    SizeChart list = response.body().get(0);
                    liveData.setValue(GenericResponse.success(list, response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<SizeChart>> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    public LiveData<GenericResponse<ShippingCosts>> getShippingCosts(){
        final MutableLiveData<GenericResponse<ShippingCosts>> liveData = new MutableLiveData<>();

        liveData.setValue(GenericResponse.loading());

        ApiCall.getShippingCosts(new Callback<ShippingCosts>() {
            @Override
            public void onResponse(@NonNull Call<ShippingCosts> call, @NonNull Response<ShippingCosts> response) {
                // A missing body becomes an error, so a success always holds a ShippingCosts
                // object.
                if(response.isSuccessful() && response.body() != null){
                    ShippingCosts list = response.body();

                    liveData.setValue(GenericResponse.success(list, response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ShippingCosts> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return liveData;
    }
}
