package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.entity.Deal;

import java.util.List;

/**
 * A page of the deals of a department.
 */
public class DealListResponse {

    @SerializedName("Deals")
    private List<Deal> deals;

    public DealListResponse(List<Deal> deals) {
        this.deals = deals;
    }

    public List<Deal> getDeals() {
        return deals;
    }
}
