/*
 * Holds one category as parsed by Gson from a JSON object with the keys Category, CategoryId and
 * Url; the constructor and getters only store and return these three values.
 */
package it.bper.model.database.sub_entity;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("Category")
    private String displayText;

    @SerializedName("CategoryId")
    private int categoryId;

    @SerializedName("Url")
    private String url;

    public Category(String displayText, int categoryId, String url) {
        this.displayText = displayText;
        this.categoryId = categoryId;
        this.url = url;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getUrl() {
        return url;
    }
}
