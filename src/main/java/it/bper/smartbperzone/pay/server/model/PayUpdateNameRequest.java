/*
 * Wraps a new name so Gson writes it as a single key; for example new PayUpdateNameRequest("Home")
 * becomes {"name":"Home"}.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayUpdateNameRequest {
    @SerializedName("name")
    @Expose
    private String name;

    public PayUpdateNameRequest(String newName) {
        this.name=newName;
    }

}
