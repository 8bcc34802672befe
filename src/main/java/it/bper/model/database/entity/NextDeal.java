package it.bper.model.database.entity;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;
import it.bper.model.server.VasImages;

import java.util.Date;
import java.util.List;

public class NextDeal {

    public static final String TABLE_NAME = "next_deals";

    private int uid;

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    @SerializedName("Images")
    private List<Image> images;

    @SerializedName("StartDate")
    private Date startDate;

    @SerializedName("ExpiryDate")
    private Date expiryDate;

    @SerializedName("IsExpiryDateVisible")
    private Boolean isExpiryDateVisible;

    @SerializedName("Url")
    private String url;

    @SerializedName("DepartmentUrl")
    private String departmentUrl;

    @SerializedName("VasImages")
    private List<VasImages> vasImages;

    /**
     * The constructor takes primitives, so instances built here never hold a null id or visibility
     * flag. description and startDate are not parameters and stay null until their setters run.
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
     * This may return null when the value came from JSON without the key.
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
