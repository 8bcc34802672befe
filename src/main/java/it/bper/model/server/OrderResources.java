/*
 * Wraps an order list response. Gson fills the total and the list of Order from "TotalOrders" and
 * "OrderResources", and callers read or replace them through the accessors.
 */
package it.bper.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResources {

    @SerializedName("TotalOrders")
    @Expose
    private Integer totalOrders;

    public Integer getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }

    public List<Order> getOrderResources() {
        return orderResources;
    }

    public void setOrderResources(List<Order> orderResources) {
        this.orderResources = orderResources;
    }

    /**
     * Starts null and stays null when the key is absent.
     */
    @SerializedName("OrderResources")
    @Expose
    private List<Order> orderResources = null;
}
