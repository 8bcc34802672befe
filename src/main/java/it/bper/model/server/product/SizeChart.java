/*
 * Holds the size chart read from a JSON response, with Gson mapping the "Definition", "Headers"
 * and "Items" keys onto the fields below. Items is a list of rows, each row a list of SizeItem
 * cells.
 */
package it.bper.model.server.product;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * SizeChart.class is used to read SizeChart response
 */
public class SizeChart {

    @SerializedName("Definition")
    private String definition;

    @SerializedName("Headers")
    private List<SizeItem> headers;

    @SerializedName("Items")
    private List<List<SizeItem>> items;

    public SizeChart(String definition, List<SizeItem> headers,
                     List<SizeItem> items) {
        super();
        this.definition = definition;
        this.headers = headers;
        // Wraps the given flat list as the only row of items, so a chart built here has one row; a
        // null argument leaves items null, not empty.
        this.items = items == null ? null : Collections.singletonList(items);
    }

    public String getDefinition() {
        return definition;
    }

    public List<SizeItem> getHeaders() {
        return headers;
    }

    public List<List<SizeItem>> getItems() {
        return items;
    }


}
