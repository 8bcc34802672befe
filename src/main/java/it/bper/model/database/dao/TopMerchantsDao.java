/*
 * Room access to the TopMerchant entity's table: insert a list, delete every row, or read every
 * row with no ORDER BY.
 */
package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import it.bper.model.database.entity.TopMerchant;

import java.util.List;

@Dao
public interface TopMerchantsDao {

    @Insert
    void insertAll(List<TopMerchant> topMerchants);

    @Query("DELETE FROM " + TopMerchant.TABLE_NAME)
    void emptyTable();

    @Query("SELECT * FROM " + TopMerchant.TABLE_NAME)
    List<TopMerchant> getAll();
}
