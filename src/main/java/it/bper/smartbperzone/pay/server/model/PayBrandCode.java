/*
 * Wraps a single brand code so Gson writes it as an object with one key; for example new
 * PayBrandCode(7L) becomes {"brandCode":7}.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayBrandCode {
    @SerializedName("brandCode")
    @Expose
    private Long brandCode;

    public PayBrandCode(Long code) {
        brandCode = code;
    }

    public Long getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Long brandCode) {
        this.brandCode = brandCode;
    }
}
