/*
 * Product summary as sent by the server and mapped by Gson. It gives the name, brand, image, both
 * prices, currency, sellable flag and availability through getters, and only the two availability
 * fields can change after construction.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class Prod {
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
    @SerializedName("Currency")
    private String currency;
    @SerializedName("IsSellable")
    private boolean isSellable;
    /**
     * Availability comes both as a number and as a ready-made label. The setters can overwrite
     * either one, and nothing here keeps the two in step.
     */
    @SerializedName("AvailabilityEnum")
    private int availabilityEnum;

    @SerializedName("AvailabilityLabel")
    private String availabilityLabel;

    /**
     * Leaves availabilityEnum at 0 and availabilityLabel null. Only the setters or Gson fill them.
     */
    public Prod(int id, String name, String brandName, String imageUrl, float originalPrice, float price, String currency, boolean isSellable) {
        this.id = id;
        this.name = name;
        this.brandName = brandName;
        this.imageUrl = imageUrl;
        this.originalPrice = originalPrice;
        this.price = price;
        this.currency = currency;
        this.isSellable = isSellable;
    }

    /**
     * An id of -1 marks an instance built without data. Every other field keeps its Java default
     * (null, 0 or false) until Gson or the setters fill it.
     */
    public Prod() {
        this.id = -1;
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

    public String getCurrency() {
        return currency;
    }

    public boolean isSellable() {
        return isSellable;
    }

    public int getAvailabilityEnum() {
        return availabilityEnum;
    }

    public String getAvailabilityLabel() {
        return availabilityLabel;
    }

    public void setAvailabilityEnum(int availabilityEnum) {
        this.availabilityEnum = availabilityEnum;
    }

    public void setAvailabilityLabel(String availabilityLabel) {
        this.availabilityLabel = availabilityLabel;
    }
}
