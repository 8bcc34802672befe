package it.bper.model.database.entity;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;

import java.util.List;

public class Banner {

    public static final String TABLE_NAME = "banner";

    /**
     * uid has no JSON key mapping. The other fields map to the capitalised keys shown.
     */
    private int uid;

    @SerializedName("Images")
    private List<Image> images;

    @SerializedName("Url")
    private String url;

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
