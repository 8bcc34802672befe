/*
 * Receives app status flags from JSON; the boxed Boolean and Integer types let a missing key read
 * as null rather than false or zero.
 */
package it.bper.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    
    @Expose
    @SerializedName("MaintenanceActiveAndroid")
    private Boolean maintenanceActiveAndroid;
    @Expose
    @SerializedName("MinVersionAndroid")
    private Integer minVersionAndroid;

    public Boolean getMaintenanceActiveAndroid() {
        return maintenanceActiveAndroid;
    }

    public Integer getMinVersionAndroid() {
        return minVersionAndroid;
    }

}
