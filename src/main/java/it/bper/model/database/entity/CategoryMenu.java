/*
 * Room entity and Gson model for the category_menu table. It adds display text and a category list
 * to the uid, entity id and url columns inherited from EntityValues.
 */
package it.bper.model.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import it.bper.model.database.sub_entity.Category;
import it.bper.model.utils.DBColumnsInfo;

import java.util.List;

@Entity(tableName = CategoryMenu.TABLE_NAME)
public class CategoryMenu extends EntityValues {


    public static final String TABLE_NAME = "category_menu";

    @ColumnInfo(name = DBColumnsInfo.DISPLAY_TEXT)
    @SerializedName("DisplayText")
    private String displayText;

    @ColumnInfo(name = DBColumnsInfo.CATEGORIES)
    @SerializedName("Categories")
    private List<Category> categories;

    /**
     * Passes the shared columns to the package-private EntityValues constructor, so the uid of a
     * stored row is kept when Room rebuilds the object.
     */
    public CategoryMenu(int uid, int entityId, String url, String displayText, List<Category> categories) {
        super(uid, entityId, url);
        this.displayText = displayText;
        this.categories = categories;
    }

    public String getDisplayText() {
        return displayText;
    }

    public List<Category> getCategories() {
        return categories;
    }

}
