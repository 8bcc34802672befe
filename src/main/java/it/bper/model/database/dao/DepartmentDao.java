/*
 * Room access to the Department entity's table: insert a list, delete every row, or read every row
 * with no ORDER BY.
 */
package it.bper.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import it.bper.model.database.entity.Department;

import java.util.List;

@Dao
public interface DepartmentDao {

    @Insert
    void insertAll(List<Department> departments);

    @Query("DELETE FROM " + Department.TABLE_NAME)
    void emptyTable();

    @Query("SELECT * FROM " + Department.TABLE_NAME)
    List<Department> getAll();
}
