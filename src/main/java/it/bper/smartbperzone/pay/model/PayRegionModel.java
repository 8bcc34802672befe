package it.bper.smartbperzone.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A region of the provinces asset. The list stays null when the key "province" is absent.
 */
public class PayRegionModel {

    @SerializedName("province")
    @Expose
    private List<PayProvinceModel> provinces = null;

    public List<PayProvinceModel> getProvinces() {
        return provinces;
    }
}
