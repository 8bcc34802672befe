/*
 * Room entity and Gson model for the next_deals table, an upcoming deal with name, description,
 * images, start and expiry dates, url, department url and VAS images. Unlike Deal, the id and the
 * expiry visibility flag are boxed types, so they can hold null, and every field except uid has a
 * setter. The constructor does not take description or startDate. When Room reads a row, it fills
 * those two fields through their setters after construction.
 */
package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;
import it.bper.model.server.VasImages;
import it.bper.model.utils.DBColumnsInfo;

import java.util.Date;
import java.util.List;

@Entity(tableName = NextDeal.TABLE_NAME)
public class NextDeal {

    public static final String TABLE_NAME = "next_deals";

    @PrimaryKey(autoGenerate = true)
    private int uid;

    /**
     * Boxed so that setId can store null. The constructor takes a primitive int, so an object
     * built through it always starts with a non-null id.
     */
    @ColumnInfo(name = DBColumnsInfo.ID)
    @SerializedName("Id")
    private Integer id;

    @ColumnInfo(name = DBColumnsInfo.NAME)
    @SerializedName("Name")
    private String name;

    @ColumnInfo(name = DBColumnsInfo.DESCRIPTION)
    @SerializedName("Description")
    private String description;

    @ColumnInfo(name = DBColumnsInfo.IMAGES)
    @SerializedName("Images")
    private List<Image> images;

    @ColumnInfo(name = DBColumnsInfo.NEXT_DEAL_START_DATE)
    @SerializedName("StartDate")
    private Date startDate;

    @ColumnInfo(name = DBColumnsInfo.NEXT_DEAL_EXPIRY_DATE)
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    /**
     * Boxed for the same reason as id. The constructor's primitive boolean is autoboxed, so it is
     * never null right after construction.
     */
    @ColumnInfo(name = DBColumnsInfo.NEXT_DEAL_IS_EXPIRY_DATE_VISIBLE)
    @SerializedName("IsExpiryDateVisible")
    private Boolean isExpiryDateVisible;

    @ColumnInfo(name = DBColumnsInfo.URL)
    @SerializedName("Url")
    private String url;

    @ColumnInfo(name = DBColumnsInfo.DEPARTMENT_URL)
    @SerializedName("DepartmentUrl")
    private String departmentUrl;

    @ColumnInfo(name = DBColumnsInfo.VAS_IMAGES)
    @SerializedName("VasImages")
    private List<VasImages> vasImages;

    /**
     * The parameter order differs from the declaration order of the fields. description and
     * startDate are left null here.
     */
    public NextDeal(int uid, int id, String name, Date expiryDate, boolean expiryDateVisible, List<Image> images, String url, List<VasImages> vasImages, String departmentUrl) {
        this.uid = uid;
        this.id = id;
        this.name = name;
        this.expiryDate = expiryDate;
        this.isExpiryDateVisible = expiryDateVisible;
        this.images = images;
        this.url = url;
        this.vasImages = vasImages;
        this.departmentUrl = departmentUrl;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * May return null after setIsExpiryDateVisible(null). Unboxing that result to a primitive
     * boolean would then throw a NullPointerException.
     */
    public Boolean getIsExpiryDateVisible() {
        return isExpiryDateVisible;
    }

    public void setIsExpiryDateVisible(Boolean expiryDateVisible) {
        isExpiryDateVisible = expiryDateVisible;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDepartmentUrl() {
        return departmentUrl;
    }

    public void setDepartmentUrl(String departmentUrl) {
        this.departmentUrl = departmentUrl;
    }

    public List<VasImages> getVasImages() {
        return vasImages;
    }

    public void setVasImages(List<VasImages> vasImages) {
        this.vasImages = vasImages;
    }

}
