package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * An info section of the product page. The body is HTML.
 */
public class ProductInfoSection {

    @SerializedName("Name")
    private String name;

    @SerializedName("Body")
    private String body;

    @SerializedName("IsExpandable")
    private boolean expandable;

    /**
     * The key is spelled "IxExpanded" by the server.
     */
    @SerializedName("IxExpanded")
    private boolean expanded;

    public ProductInfoSection(String name, String body, boolean expandable, boolean expanded) {
        this.name = name;
        this.body = body;
        this.expandable = expandable;
        this.expanded = expanded;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
