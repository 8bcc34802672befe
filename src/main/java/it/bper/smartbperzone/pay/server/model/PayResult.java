/*
 * Gson reads the reply's "result" key into T, whose concrete type comes from the generic type the
 * caller declares for the call.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A wallet reply carrying one object.
 */
public class PayResult<T> extends PayBaseResult {

    @SerializedName("result")
    @Expose
    private T result;

    public T getResult() {
        return result;
    }
}
