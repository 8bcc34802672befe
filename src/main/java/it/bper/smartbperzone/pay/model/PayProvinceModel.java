package it.bper.smartbperzone.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A province of the provinces asset: its name and its code.
 */
public class PayProvinceModel {

    @SerializedName("nome")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
}
