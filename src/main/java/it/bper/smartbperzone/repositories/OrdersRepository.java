package it.bper.smartbperzone.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.Order;
import it.bper.model.server.OrderResources;
import it.bper.model.server.UserKey;
import it.bper.smartbperzone.server.UserApiCall;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Singleton class is helper to call {@link UserApiCall} methods, which
 * return {@link it.bper.model.server.Order List} object
 * and to get the {@link LiveData} object
 * @see it.bper.model.server.Order
 */
public class OrdersRepository {
    /**
     * Singleton with no state of its own. The calls go through the static UserApiCall helpers.
     */
    private static volatile OrdersRepository INSTANCE = null;

    /**
     * Singleton pattern method
     * @return instance of {@link OrdersRepository}
     */
    public static OrdersRepository getInstance() {
        // The check and the creation run under the class lock, with a reentrant inner block on the
        // same monitor.
        synchronized (OrdersRepository.class) {
            if (INSTANCE == null) synchronized (OrdersRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OrdersRepository();
                }
            }
            return INSTANCE;
        }
    }

    /**
     * Unique Private constructor
     */
    private OrdersRepository() {
    }

    /**
     * Calls the {@link UserApiCall#getOrders(String, String, Callback)} method and returns its result, if successful,
     * as {@link LiveData} object to observe
     * @see it.bper.model.server.Order
     * @param userKey User object which contains the data to identify the user
     * @return a {@link LiveData} object to observe the {@link retrofit2.Response} from Retrofit2
     */
    public LiveData<GenericResponse<List<Order>>> getOrderList(UserKey userKey) {
        final MutableLiveData<GenericResponse<List<Order>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        Callback<List<Order>> callback = new Callback<List<Order>>() {
            @Override
            public void onResponse(@NonNull Call<List<Order>> call, @NonNull Response<List<Order>> response) {
                List<Order> orderList = response.body();
                // A successful response with no list is reported as an error carrying that
                // response's status code, for example 200.
                if (response.isSuccessful() && orderList != null){
                    responseData.setValue(GenericResponse.success(orderList, response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Order>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        UserApiCall.getOrders(userKey.getSessionId(), userKey.getUserToken(), callback);
        return responseData;
    }

    /**
     * Fetches one page of orders. offset is forwarded unchanged and the page size is fixed at 6.
     */
    public LiveData<GenericResponse<List<Order>>> getOrderListOffset(UserKey userKey, int offset) {
        final MutableLiveData<GenericResponse<List<Order>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        int limit = 6;
        Callback<OrderResources> callback = new Callback<OrderResources>() {
            @Override
            public void onResponse(@NonNull Call<OrderResources> call, @NonNull Response<OrderResources> response) {
                // error responses carry no body
                OrderResources body = response.body();
                // A missing body or a body with a null list both lead to the error branch, even
                // when the status was successful.
                List<Order> orderList = body != null ? body.getOrderResources() : null;
                if (response.isSuccessful() && orderList != null){
                    responseData.setValue(GenericResponse.success(orderList, response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<OrderResources> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        UserApiCall.getOrdersOffset(userKey.getSessionId(), userKey.getUserToken(), offset, limit, callback);
        return responseData;
    }

    /**
     * Calls the {@link UserApiCall#getOrderDetail(String, String, int, Callback)} method and returns its result, if successful,
     * as {@link LiveData} object to observe
     * @see Order.Detail
     * @param userKey User object which contains the data to identify the user
     * @param id Unique identifier of the Order to obtain the {@link Order.Detail}
     * @return a {@link LiveData} object to observe the {@link retrofit2.Response} from Retrofit2
     */
    public LiveData<GenericResponse<Order.Detail>> getOrderDetail(UserKey userKey, int id) {
        final MutableLiveData<GenericResponse<Order.Detail>> responseData = new MutableLiveData<>();
        // An id of -1 means no order. It is answered locally with a 404 error, with no network
        // call and no loading state first.
        if (id == -1) {
            responseData.setValue(GenericResponse.error(new ServerError(404, "Not Found")));
        } else {
            responseData.setValue(GenericResponse.loading());
            Callback<Order.Detail> callback = new Callback<Order.Detail>() {
                @Override
                public void onResponse(@NonNull Call<Order.Detail> call, @NonNull Response<Order.Detail> response) {
                    if (response.isSuccessful() && response.body() != null) {
                       responseData.setValue(GenericResponse.success(response.body(), response.message()));
                    } else {
                        responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Order.Detail> call, @NonNull Throwable t) {
                    responseData.setValue(GenericResponse.error(new ServerError(t)));
                }
            };
            UserApiCall.getOrderDetail(userKey.getSessionId(), userKey.getUserToken(), id, callback);
        }
        return responseData;
    }

}
