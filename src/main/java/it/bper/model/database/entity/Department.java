package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;
import it.bper.model.utils.DBColumnsInfo;

import java.util.List;

@Entity(tableName = Department.TABLE_NAME)
public class Department {

    public static final String TABLE_NAME = "department";

    /**
     * uid has no JSON key mapping, so it is only set through the constructor.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;
    @ColumnInfo(name = DBColumnsInfo.DISPLAY_TEXT)
    @SerializedName("DisplayText")
    private String displayText;
    @ColumnInfo(name = DBColumnsInfo.URL)
    @SerializedName("Url")
    private String url;
    /**
     * This stays null when the response lacks "Images".
     */
    @ColumnInfo(name = DBColumnsInfo.IMAGES)
    @SerializedName("Images")
    private List<Image> images;

    public Department(int uid, String displayText, String url, List<Image> images) {
        this.uid = uid;
        this.displayText = displayText;
        this.url = url;
        this.images = images;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getUrl() {
        return url;
    }

    public List<Image> getImages() {
        return images;
    }

    public int getUid() {
        return uid;
    }

}
