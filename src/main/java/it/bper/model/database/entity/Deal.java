package it.bper.model.database.entity;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;
import it.bper.model.server.VasImages;

import java.util.Date;
import java.util.List;

public class Deal {

    /**
     * The table name differs from the class name.
     */
    public static final String TABLE_NAME = "top_deals";

    private int uid;

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("ExpiryDate")
    private Date expiryDate;

    /**
     * This is a primitive, so a response without the key reads as false, not null.
     */
    @SerializedName("IsExpiryDateVisible")
    private boolean expiryDateVisible;

    @SerializedName("Images")
    private List<Image> imageList;

    @SerializedName("Url")
    private String url;

    @SerializedName("VasImages")
    private List<VasImages> vas;

    @SerializedName("DepartmentUrl")
    private String departmentUrl;

    /**
     * With no arguments, every field keeps its default: uid and id are 0, expiryDateVisible is
     * false and references are null.
     */
    public Deal() {
    }

    public Deal(int uid, int id, String name, Date expiryDate, boolean expiryDateVisible, List<Image> imageList, String url, List<VasImages> vas, String departmentUrl) {
        this.uid = uid;
        this.id = id;
        this.name = name;
        this.expiryDate = expiryDate;
        this.expiryDateVisible = expiryDateVisible;
        this.imageList = imageList;
        this.url = url;
        this.vas = vas;
        this.departmentUrl = departmentUrl;
    }

    /**
     * uid is not part of the JSON mapping and is only assigned through this setter or the full
     * constructor.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public boolean isExpiryDateVisible() {
        return expiryDateVisible;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public String getUrl() {
        return url;
    }

    public List<VasImages> getVas() {
        return vas;
    }

    public int getId() {
        return id;
    }

    public String getDepartmentUrl() {
        return departmentUrl;
    }

}
