/*
 * Defines the app's Room database over eight entity tables with custom type converters. It exposes
 * one DAO per data area and keeps one process-wide instance, which getInstance builds lazily on
 * first use.
 */
package it.bper.model.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import it.bper.model.database.dao.BannerDao;
import it.bper.model.database.dao.BestSellersDao;
import it.bper.model.database.dao.CategoryMenuDao;
import it.bper.model.database.dao.DepartmentDao;
import it.bper.model.database.dao.NextDealsDao;
import it.bper.model.database.dao.SearchDao;
import it.bper.model.database.dao.TopDealsDao;
import it.bper.model.database.dao.TopMerchantsDao;
import it.bper.model.database.entity.Banner;
import it.bper.model.database.entity.CategoryMenu;
import it.bper.model.database.entity.Deal;
import it.bper.model.database.entity.Department;
import it.bper.model.database.entity.NextDeal;
import it.bper.model.database.entity.Product;
import it.bper.model.database.entity.SearchSuggestion;
import it.bper.model.database.entity.TopMerchant;

/**
 * exportSchema is false, so Room writes no schema JSON at build time.
 */
@Database(entities = {Banner.class, Product.class, NextDeal.class, Deal.class, TopMerchant.class,
        Department.class, CategoryMenu.class, SearchSuggestion.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class VentisDatabase extends RoomDatabase{

    public abstract BannerDao getBannerDao();
    public abstract BestSellersDao getBestSellersDao();
    public abstract NextDealsDao getNextDealsDao();
    public abstract TopDealsDao getTopDealsDao();
    public abstract TopMerchantsDao getTopMerchantsDao();
    public abstract DepartmentDao getDepartmentDao();
    public abstract CategoryMenuDao getCategoryMenuDao();
    public abstract SearchDao getSearchDao();

    private static final String DB_NAME = "bper-database";

    // Declared volatile so a thread that reads it outside the lock sees a fully built instance.
    private static volatile VentisDatabase INSTANCE;

    // The first call creates the database; every later call returns the same object, whatever
    // Context it passes.
    public static synchronized VentisDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (VentisDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = create(context);
                }
            }
        }
        return INSTANCE;
    }

    // Runs at most once per process, because getInstance stores its result.
    private static VentisDatabase create(final Context context) {

        // drop the database file used under the previous name
        context.deleteDatabase("ventis-database");

        // Room opens the file named by DB_NAME. If the stored schema version does not match and no
        // migration is given, fallbackToDestructiveMigration drops and recreates every table, so
        // existing rows are lost instead of the open failing.
        return Room.databaseBuilder(context, VentisDatabase.class,  DB_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }

}
