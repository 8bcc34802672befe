/*
 * Room access to the Deal entity's table: insert a list, delete every row, or read all rows with
 * no ORDER BY.
 */
package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import it.bper.model.database.entity.Deal;

import java.util.List;

@Dao
public interface TopDealsDao {

    @Insert
    void insertAll(List<Deal> deals);

    @Query("DELETE FROM " + Deal.TABLE_NAME)
    void emptyTable();

    @Query("SELECT * FROM " + Deal.TABLE_NAME)
    List<Deal> getAll();
}
