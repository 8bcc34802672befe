/*
 * Room access to the category menu table: insert a list, delete every row, read all rows, or look
 * up one menu by its entity id.
 */
package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import it.bper.model.database.entity.CategoryMenu;
import it.bper.model.utils.DBColumnsInfo;

import java.util.List;

@Dao
public interface CategoryMenuDao {

    @Insert
    void insertAll(List<CategoryMenu> categoryMenus);

    @Query("DELETE FROM " + CategoryMenu.TABLE_NAME)
    void emptyTable();

    @Query("SELECT * FROM " + CategoryMenu.TABLE_NAME)
    List<CategoryMenu> getAll();

    /**
     * Null when no menu has that entity id.
     */
    @Query("SELECT * FROM " + CategoryMenu.TABLE_NAME + " WHERE " + DBColumnsInfo.ENTITY_ID + " = :entityId LIMIT 1")
    CategoryMenu getCategoryMenuByEntityId(int entityId);
}
