/*
 * Wraps a map response: the merchants from the Merchants key and the filter categories from the
 * Categories key, both held in final fields and returned as the same list objects.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityMapLocalsResponse {

    @SerializedName("Merchants")
    private final List<CityMapLocal> locals;

    @SerializedName("Categories")
    private final List<CityMapCategory> categories;

    public CityMapLocalsResponse(List<CityMapLocal> locals, List<CityMapCategory> categories) {
        this.locals = locals;
        this.categories = categories;
    }

    public List<CityMapLocal> getLocals() {
        return locals;
    }

    public List<CityMapCategory> getCategories() {
        return categories;
    }
}
