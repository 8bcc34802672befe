/*
 * Room access to the banner table: insert a list, delete every row, or read all rows with no ORDER
 * BY.
 */
package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import it.bper.model.database.entity.Banner;

import java.util.List;

@Dao
public interface BannerDao {

    @Insert
    void insertAll(List<Banner> banners);

    @Query("DELETE FROM " + Banner.TABLE_NAME)
    void emptyTable();

    @Query("SELECT * FROM " + Banner.TABLE_NAME)
    List<Banner> getAll();
}
