/*
 * Room access to the NextDeal entity's table: insert a list, delete every row, or read all rows
 * with no ORDER BY.
 */
package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import it.bper.model.database.entity.NextDeal;

import java.util.List;

@Dao
public interface NextDealsDao {

    @Insert
    void insertAll(List<NextDeal> nextDeals);

    @Query("DELETE FROM " + NextDeal.TABLE_NAME)
    void emptyTable();

    @Query("SELECT * FROM " + NextDeal.TABLE_NAME)
    List<NextDeal> getAll();
}
