package it.bper.model.database.entity;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Image;

import java.util.List;

public class Department {

    public static final String TABLE_NAME = "department";

    /**
     * uid has no JSON key mapping, so it is only set through the constructor.
     */
    private int uid;
    @SerializedName("DisplayText")
    private String displayText;
    @SerializedName("Url")
    private String url;
    /**
     * This stays null when the response lacks "Images".
     */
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
