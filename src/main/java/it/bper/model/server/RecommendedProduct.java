/*
 * Product suggestion as sent by the server. Gson maps the id, name, brand, image link, original
 * price and current price, and the class exposes them through getters only.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class RecommendedProduct {
    @SerializedName("Id")
    private final int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("OriginalPrice")
    private float originalPrice;
    @SerializedName("Price")
    private float price;

    /**
     * Stores the six values as given. The id is final and no field has a setter, so nothing
     * changes after construction.
     */
    public RecommendedProduct(int id, String name, String brandName, String imageUrl, float originalPrice, float price) {
        this.id = id;
        this.name = name;
        this.brandName = brandName;
        this.imageUrl = imageUrl;
        this.originalPrice = originalPrice;
        this.price = price;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getPrice() {
        return price;
    }

}
