/*
 * Room entity and Gson model for the best_sellers table, holding brand, name, prices, stock, a
 * free-shipping flag, an expiry date, a single image string and an image list. Room uses only the
 * eleven-argument constructor and ignores the other two. The no-argument constructor marks the id
 * as -1, and the ten-argument one leaves the image list null. getImage picks a display url from
 * the first list entry, with an empty-string fallback.
 */
package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.VasImages;
import it.bper.model.utils.DBColumnsInfo;

import java.util.Date;
import java.util.List;

@Entity(tableName = Product.TABLE_NAME)
public class Product {

    public static final String TABLE_NAME = "best_sellers";

    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = DBColumnsInfo.ID)
    @SerializedName(value = "EntityId", alternate = {"ProductId", "Id"})
    private int id;

    @ColumnInfo(name = DBColumnsInfo.BRAND)
    @SerializedName("Brand")
    private String brand;

    @ColumnInfo(name = DBColumnsInfo.NAME)
    @SerializedName("Name")
    private String name;

    /**
     * Prices are floats, so decimal amounts such as 19.99 are held only approximately.
     */
    @ColumnInfo(name = DBColumnsInfo.PRICE)
    @SerializedName("Price")
    private float price;

    @ColumnInfo(name = DBColumnsInfo.DISCOUNTED_PRICE)
    @SerializedName("DiscountedPrice")
    private float discountedPrice;

    /**
     * Filled from the JSON key Image and returned unchanged by getImageUrlNotCompleted. getImage
     * does not read it.
     */
    @ColumnInfo(name = DBColumnsInfo.IMAGE)
    @SerializedName("Image")
    private String imageUrlNotCompleted;

    @ColumnInfo(name = DBColumnsInfo.STOCK)
    @SerializedName("Stock")
    private int stock;

    @ColumnInfo(name = DBColumnsInfo.FREE_SHIPPING)
    @SerializedName("FreeShipping")
    private boolean freeShipping;

    @ColumnInfo(name = DBColumnsInfo.EXPIRY_DATE)
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    @ColumnInfo(name = DBColumnsInfo.IMAGES)
    @SerializedName("Images")
    private List<String> images;

    @ColumnInfo(name = DBColumnsInfo.VAS_IMAGES)
    @SerializedName("VasImages")
    private List<VasImages> vasImages;

    /**
     * Sets the id to -1 rather than the default 0.
     */
    @Ignore
    public Product() {
        this.id = -1;
    }

    /**
     * Leaves images null, so getImage returns an empty string for products built this way.
     */
    @Ignore
    public Product(int id, String brand, String name, float price, float discountedPrice, String imageUrlNotCompleted, int stock, List<VasImages> vasImages, boolean freeShipping, Date expiryDate) {
        this.id = id;
        this.brand = brand;
        this.name = name;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.imageUrlNotCompleted = imageUrlNotCompleted;
        this.stock = stock;
        this.vasImages = vasImages;
        this.freeShipping = freeShipping;
        this.expiryDate = expiryDate;
    }

    public Product(int id, String brand, String name, float price, float discountedPrice, String imageUrlNotCompleted, List<String> images, int stock, List<VasImages> vasImages, boolean freeShipping, Date expiryDate) {
        this.id = id;
        this.brand = brand;
        this.name = name;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.imageUrlNotCompleted = imageUrlNotCompleted;
        this.images = images;
        this.stock = stock;
        this.vasImages = vasImages;
        this.freeShipping = freeShipping;
        this.expiryDate = expiryDate;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Never returns null. For example, images ["a.jpg", "b.jpg"] gives "a.jpg", while a null list,
     * an empty list or a null first entry all give "".
     */
    public String getImage() {
        String url = "";
        if (images != null && !images.isEmpty()){
            url = images.get(0);
            if(url == null){
                url = "";
            }
        }
        return url;
    }

    public int getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscountedPrice() {
        return discountedPrice;
    }

    public String getImageUrlNotCompleted() {
        return imageUrlNotCompleted;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStock() {
        return stock;
    }

    public List<VasImages> getVasImages() {
        return vasImages;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean hasFreeShipping() {
        return freeShipping;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

}
