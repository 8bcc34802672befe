package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import it.bper.model.utils.DBColumnsInfo;

public class EntityValues {

    @PrimaryKey(autoGenerate = true)
    private int uid;

    /**
     * Either key fills entityId. Gson keeps the last one it processes when both are present.
     */
    @ColumnInfo(name = DBColumnsInfo.ENTITY_ID)
    @SerializedName(value = "EntityId", alternate = "Id")
    private int entityId;

    @ColumnInfo(name = DBColumnsInfo.URL)
    @SerializedName("Url")
    private String url;

    /**
     * This constructor is package-private, for subclasses that also carry a stored uid.
     */
    EntityValues(int uid, int entityId, String url) {
        this.uid = uid;
        this.entityId = entityId;
        this.url = url;
    }

    /**
     * This constructor leaves uid at 0.
     */
    public EntityValues(int entityId, String url) {
        this.entityId = entityId;
        this.url = url;
    }

    public int getUid() {
        return uid;
    }

    public int getEntityId() {
        return entityId;
    }

    public String getUrl() {
        return url;
    }

}
