/*
 * Supplies the orders screens with a paged order list by offset and with the detail of one order.
 * Each comes through a request LiveData that switchMap maps to a repository call for the user read
 * at construction. It also keeps the order number chosen by the screen and a one-shot flag that
 * tells the first caller apart from later ones.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.Order;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.OrdersRepository;

import java.util.List;

public class OrdersViewModel extends AndroidViewModel {

    private final UserKey userKey;
    private final MutableLiveData<Void> orderListRequest;
    private final LiveData<GenericResponse<List<Order>>> orderListResponse;
    private final MutableLiveData<Integer> orderListOffsetRequest;
    private final LiveData<GenericResponse<List<Order>>> orderListOffsetResponse;
    private final MutableLiveData<Integer> orderDetailRequest;
    private final LiveData<GenericResponse<Order.Detail>> orderDetailResponse;
    private String orderNumber;
    /**
     * Starts true and is cleared by the first isFirstTime call.
     */
    private boolean isFirstTime;

    public OrdersViewModel(@NonNull Application application) {
        super(application);
        userKey = Shared.getUserData(application);
        orderNumber = null;
        isFirstTime = true;
        orderListRequest = new MutableLiveData<>();
        orderListOffsetRequest = new MutableLiveData<>();
        orderDetailRequest = new MutableLiveData<>();

        orderListResponse = Transformations.switchMap(orderListRequest, input -> OrdersRepository.getInstance().getOrderList(userKey));
        // The offset is passed straight to the repository, and each new offset replaces the
        // previous page's call.
        orderListOffsetResponse = Transformations.switchMap(orderListOffsetRequest, input -> OrdersRepository.getInstance().getOrderListOffset(userKey, input));
        orderDetailResponse = Transformations.switchMap(orderDetailRequest, input -> OrdersRepository.getInstance().getOrderDetail(userKey, input));
    }

    public void getOrderListOffset(int offset) {
        orderListOffsetRequest.setValue(offset);
    }

    public void getOrderDetail(int orderId) {
        orderDetailRequest.setValue(orderId);
    }

    public LiveData<GenericResponse<List<Order>>> getOrderListResponse() {
        return orderListResponse;
    }

    public LiveData<GenericResponse<List<Order>>> getOrderListOffsetResponse() {
        return orderListOffsetResponse;
    }

    public LiveData<GenericResponse<Order.Detail>> getOrderDetailResponse() {
        return orderDetailResponse;
    }

    public void setOrderNumber(String orderNumber){
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Reads and consumes the flag: the first call returns true and sets it to false, and every
     * later call returns false. For example, two calls in a row give true and then false, and a
     * new instance starts over.
     */
    public boolean isFirstTime() {
        if(isFirstTime){
            isFirstTime = false;
            return true;
        }else
            return isFirstTime;
    }
}
