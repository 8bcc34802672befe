/*
 * Holds one cell's text exactly as the server sends it under Value; sizes stay strings and are
 * never parsed as numbers.
 */
package it.bper.model.server.product;

import com.google.gson.annotations.SerializedName;

/**
 * A cell of a size chart.
 */
public class SizeItem {

    @SerializedName("Value")
    private String value;

    public SizeItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
