package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A wallet reply carrying a list (one page of it for the paged calls).
 */
public class PayListResult<T> extends PayBaseResult {

    @SerializedName("result")
    @Expose
    private List<T> result = null;

    public List<T> getResult() {
        return result;
    }
}
