/*
 * Gson holder for the list of regions that the JSON key "regioni" maps onto.
 */
package it.bper.smartbperzone.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayRegionsData {

    /**
     * The list stays null when the key is missing from the JSON, so callers of getRegions must
     * check for null.
     */
    @SerializedName("regioni")
    @Expose
    private List<PayRegionModel> regions = null;

    public List<PayRegionModel> getRegions() {
        return regions;
    }

    public void setRegions(List<PayRegionModel> regions) {
        this.regions = regions;
    }
}
