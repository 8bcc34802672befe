/*
 * Room entity and Gson model for top_merchants rows. TopMerchantsDao_Impl binds its five columns
 * in constructor order and rebuilds rows through the five-argument constructor.
 */
package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.bper.model.utils.DBColumnsInfo;

@Entity(tableName = TopMerchant.TABLE_NAME)
public class TopMerchant {

    public static final String TABLE_NAME = "top_merchants";

    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = DBColumnsInfo.ID)
    @SerializedName("Id")
    private int id;

    @ColumnInfo(name = DBColumnsInfo.MERCHANT_SHORT_TITLE)
    @SerializedName("ShortTitle")
    private String shortTitle;

    @ColumnInfo(name = DBColumnsInfo.MERCHANT_IMAGE_URL)
    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * Filled from the JSON key AddressAreaLevel3, not from a key named after the field.
     */
    @ColumnInfo(name = DBColumnsInfo.MERCHANT_SUB_TITLE)
    @SerializedName("AddressAreaLevel3")
    private String subTitle;

    /**
     * Room ignores this constructor. It leaves uid and id at 0 and the text fields null.
     */
    @Ignore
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
     * Setting 0 makes the DAO insert bind NULL through nullif, so SQLite assigns a new key.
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
