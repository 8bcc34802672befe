/*
 * Room access to the Product entity's table: insert a list, delete every row, or read every row
 * with no ORDER BY.
 */
package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import it.bper.model.database.entity.Product;

import java.util.List;

@Dao
public interface BestSellersDao {

    @Insert
    void insertAll(List<Product> products);

    @Query("DELETE FROM " + Product.TABLE_NAME)
    void emptyTable();

    @Query("SELECT * FROM " + Product.TABLE_NAME)
    List<Product> getAll();
}
