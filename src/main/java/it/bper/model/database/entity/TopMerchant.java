package it.bper.model.database.entity;

import com.google.gson.annotations.SerializedName;

public class TopMerchant {

    public static final String TABLE_NAME = "top_merchants";

    private int uid;

    @SerializedName("Id")
    private int id;

    @SerializedName("ShortTitle")
    private String shortTitle;

    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * The subtitle is taken from the "AddressAreaLevel3" key.
     */
    @SerializedName("AddressAreaLevel3")
    private String subTitle;

    /**
     * The no-arg constructor leaves uid at 0. The DAO's insert turns 0 into a generated key.
     */
    public TopMerchant() {
    }

    public TopMerchant(int uid, int id, String shortTitle, String imageUrl, String subTitle) {
        this.uid = uid;
        this.id = id;
        this.shortTitle = shortTitle;
        this.imageUrl = imageUrl;
        this.subTitle = subTitle;
    }

    /**
     * uid has no JSON mapping, so it stays 0 on parsed objects unless set here.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public int getId() {
        return id;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

}
