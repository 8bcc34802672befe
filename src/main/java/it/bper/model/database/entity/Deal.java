package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;
import it.bper.model.server.VasImages;
import it.bper.model.utils.DBColumnsInfo;

import java.util.Date;
import java.util.List;

@Entity(tableName = Deal.TABLE_NAME)
public class Deal {

    public static final String TABLE_NAME = "top_deals";

    @PrimaryKey(autoGenerate = true)
    private int uid;

    @ColumnInfo(name = DBColumnsInfo.ID)
    @SerializedName("Id")
    private int id;

    @ColumnInfo(name = DBColumnsInfo.NAME)
    @SerializedName("Name")
    private String name;

    /**
     * A Date column can only be stored if a Room type converter for Date is registered.
     */
    @ColumnInfo(name = DBColumnsInfo.EXPIRY_DATE)
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    @ColumnInfo(name = DBColumnsInfo.EXPIRY_DATE_VISIBLE)
    @SerializedName("IsExpiryDateVisible")
    private boolean expiryDateVisible;

    @ColumnInfo(name = DBColumnsInfo.IMAGES)
    @SerializedName("Images")
    private List<Image> imageList;

    @ColumnInfo(name = DBColumnsInfo.URL)
    @SerializedName("Url")
    private String url;

    /**
     * Read from the JSON key VasImages but stored in the vas column.
     */
    @ColumnInfo(name = DBColumnsInfo.VAS)
    @SerializedName("VasImages")
    private List<VasImages> vas;

    @ColumnInfo(name = DBColumnsInfo.DEPARTMENT_URL)
    @SerializedName("DepartmentUrl")
    private String departmentUrl;

    /**
     * Room ignores this constructor and reads rows through the full one. Fields stay at 0, null
     * and false until something fills them.
     */
    @Ignore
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
