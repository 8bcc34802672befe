/*
 * Pairs a banner type with a URL string, read by Gson from the JSON keys Type and Url, for use in
 * deal banners.
 */
package it.bper.model.database.sub_entity;

import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("Type")
    private ImageType type;

    @SerializedName("Url")
    private String imageUrlNotComplete;

    /**
     * Gson matches the Type string against these SerializedName values, so banner_deal_B becomes
     * BANNER_DEAL_B; a string matching none of them leaves type null.
     */
    public static enum ImageType {
        @SerializedName("banner_deal_A")
        BANNER_DEAL_A,
        @SerializedName("banner_deal_B")
        BANNER_DEAL_B,
        @SerializedName("banner_deal_C")
        BANNER_DEAL_C,
        @SerializedName("banner_deal_D")
        BANNER_DEAL_D,
        @SerializedName("banner_deal_E")
        BANNER_DEAL_E,
        @SerializedName("banner_deal_F")
        BANNER_DEAL_F,
        @SerializedName("banner_deal_HERO")
        BANNER_DEAL_HERO
    }

    public Image(ImageType type, String imageUrlNotComplete) {
        this.type = type;
        this.imageUrlNotComplete = imageUrlNotComplete;
    }

    public ImageType getType() {
        return type;
    }

    public String getImageUrlNotComplete() {
        return imageUrlNotComplete;
    }

}
