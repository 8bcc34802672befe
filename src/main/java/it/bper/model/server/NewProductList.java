/*
 * Gson model for a product listing: products under the Products key and filter groups under
 * Filters, read through getters after construction.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.entity.Product;

import java.util.List;

public class NewProductList {

    private static final String PRODUCTS = "Products";
    private static final String FILTERS = "Filters";

    @SerializedName(PRODUCTS)
    private List<Product> products;
    @SerializedName(FILTERS)
    private List<Filter> filters;

    public List<Product> getProducts() {
        return products;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    /**
     * Both lists are stored as given, without copying; either may be null.
     */
    public NewProductList(List<Product> products, List<Filter> filters) {
        this.products = products;
        this.filters = filters;
    }
}
