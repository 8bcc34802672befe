package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;
import it.bper.model.utils.DBColumnsInfo;

import java.util.List;

@Entity(tableName = Banner.TABLE_NAME)
public class Banner {

    public static final String TABLE_NAME = "banner";

    @PrimaryKey(autoGenerate = true)
    private int uid;

    /**
     * A List held in a single column can only be stored if a Room type converter for List<Image>
     * is registered with the database.
     */
    @ColumnInfo(name = DBColumnsInfo.IMAGES)
    @SerializedName("Images")
    private List<Image> images;

    @ColumnInfo(name = DBColumnsInfo.URL)
    @SerializedName("Url")
    private String url;

    @ColumnInfo(name = DBColumnsInfo.NAME)
    @SerializedName("Name")
    private String name;

    public Banner(int uid, List<Image> images, String url, String name) {
        this.uid = uid;
        this.images = images;
        this.url = url;
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

}
