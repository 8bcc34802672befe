/*
 * Supplies the home screen's trend data and the category menu as LiveData, each wrapped in a
 * GenericResponse that starts as loading and then becomes success or error. Each getter reads the
 * Room cache through DatabaseManager unless a Utils timer says the data is stale or the caller
 * forces a refresh. An empty or invalid cached result also falls back to the API. On an API
 * success the data is published first, then the refresh time is recorded and a database task
 * replaces the cached tables, which later cached reads return; a category refresh also rebuilds
 * the search suggestions from the category names.
 */
package it.bper.smartbperzone.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.database.DatabaseManager;
import it.bper.model.database.VentisDatabase;
import it.bper.model.database.entity.CategoryMenu;
import it.bper.model.database.entity.SearchSuggestion;
import it.bper.model.database.sub_entity.Category;
import it.bper.model.database.sub_entity.Trend;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.server.ApiCall;
import it.bper.smartbperzone.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository for fetching home data
 */
public class HomeRepository {
    /**
     * Volatile reference to a HomeRepository instance
     */
    private static volatile HomeRepository INSTANCE = null;
    /**
     * Reference to the Room database
     */
    private VentisDatabase database;

    /**
     * Singleton instance
     * @param database Room database
     * @return the HomeRepository
     */
    public static HomeRepository getInstance(VentisDatabase database) {
        // Only the first call creates the repository, so the database passed then is the one used
        // for good; the database argument of every later call is ignored.
        synchronized (HomeRepository.class) {
            if (INSTANCE == null) synchronized (HomeRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HomeRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Unique Private constructor
     * @param database Room database
     */
    private HomeRepository(VentisDatabase database) {
        // Every cache read and write in this class goes through this database.
        this.database = database;
    }

    /**
     * Fetches from local cache or from API the home data
     * @param context Context
     * @param forceUpdate Force calling the API instead of fetch from cache
     * @return a {@link LiveData} object to observe the {@link retrofit2.Response} from Retrofit2
     */
    public LiveData<GenericResponse<Trend>> getTrend(Context context, boolean forceUpdate) {
        // A new LiveData is made per call, so each caller observes only the outcome of its own
        // request.
        MutableLiveData<GenericResponse<Trend>> liveData = new MutableLiveData<>();
        boolean isTimeToTrendUpdate = Utils.isTimeToTrendUpdate(context);
        // Loading is set before any cache or network work, so observers see it first.
        liveData.setValue(GenericResponse.loading());
        // The cache is read only when the timer has not expired and no refresh is forced.
        if (isTimeToTrendUpdate || forceUpdate) {
            makeTrendCall(context, liveData);
        } else {
            DatabaseManager.TaskListener<Trend> listener = new DatabaseManager.TaskListener<Trend>() {
                @Override
                public Trend doInBackground() {
                    // Rebuilds a Trend from the six cached tables; each list comes back in
                    // whatever form its DAO's getAll returns.
                    return new Trend(database.getBannerDao().getAll(), database.getDepartmentDao().getAll(),
                            database.getBestSellersDao().getAll(), database.getTopDealsDao().getAll(),
                            database.getNextDealsDao().getAll(), database.getTopMerchantsDao().getAll());
                }

                @Override
                public void onComplete(Trend result) {
                    // A null Trend, or one whose isValid check fails, counts as a cache miss and
                    // goes to the API even though the timer has not expired.
                    if (result != null && result.isValid()) {
                        liveData.setValue(GenericResponse.success(result, "ok"));
                    } else {
                        makeTrendCall(context, liveData);
                    }
                }
            };
            DatabaseManager.startDatabaseTask(listener);
        }
        return liveData;
    }

    /**
     * Fetches from local cache or from API the category menu list
     * @see CategoryMenu
     * @param context Context
     * @param forceUpdate Force calling the API instead of fetch from cache
     * @return a {@link LiveData} object to observe the {@link retrofit2.Response} from Retrofit2
     */
    public LiveData<GenericResponse<List<CategoryMenu>>> getCategoryMenuList(Context context, boolean forceUpdate) {
        MutableLiveData<GenericResponse<List<CategoryMenu>>> liveData = new MutableLiveData<>();
        boolean isTimeToCategoryMenuUpdate = Utils.isTimeToCategoryMenuUpdate(context);
        liveData.setValue(GenericResponse.loading());
        // Same choice as getTrend: a forced refresh or an expired timer skips the cache.
        if (forceUpdate || isTimeToCategoryMenuUpdate) {
            makeCatalogCall(context, liveData);
        } else {
            DatabaseManager.TaskListener<List<CategoryMenu>> listener = new DatabaseManager.TaskListener<List<CategoryMenu>>() {
                @Override
                public List<CategoryMenu> doInBackground() {
                    return database.getCategoryMenuDao().getAll();
                }

                @Override
                public void onComplete(List<CategoryMenu> result) {
                    // An empty cached list is treated like a missing one, so a first launch with
                    // no stored menu still fetches it.
                    if (result != null && !result.isEmpty()) {
                        liveData.setValue(GenericResponse.success(result, "ok"));
                    } else {
                        makeCatalogCall(context, liveData);
                    }
                }
            };
            DatabaseManager.startDatabaseTask(listener);
        }
        return liveData;
    }

    /**
     * Calls the {@link ApiCall#getCatalog(Callback<List<CategoryMenu>>)} method
     * @param context Context
     * @param liveData A container of data class that can be observed
     */
    private void makeCatalogCall(Context context, MutableLiveData<GenericResponse<List<CategoryMenu>>> liveData) {
        Callback<List<CategoryMenu>> catalogCallback = new Callback<List<CategoryMenu>>() {
            @Override
            public void onResponse(@NonNull Call<List<CategoryMenu>> call, @NonNull Response<List<CategoryMenu>> response) {
                // Success needs both a 2xx status and a non-null body; anything else goes to the
                // error branch.
                if (response.isSuccessful() && response.body() != null) {
                    // Observers get the network data at once, without waiting for the cache write
                    // below.
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                    // The refresh time is recorded as soon as the response arrives, before the
                    // database task has stored it.
                    Utils.setTimeCategoryMenuUpdate(context);

                    // This task's onComplete is empty, so a failed cache write does not change the
                    // LiveData value already set.
                    DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {

                        @Override
                        public Void doInBackground() {
                            // The table is emptied before inserting, so categories dropped by the
                            // server do not linger in the cache.
                            database.getCategoryMenuDao().emptyTable();
                            database.getCategoryMenuDao().insertAll(response.body());

                            List<SearchSuggestion> searchSuggestionList = new ArrayList<>();
                            // Null menus, menus with no categories and null categories are
                            // skipped; each remaining category yields one suggestion.
                            for (CategoryMenu categoryMenu : response.body()) {
                                if (categoryMenu != null && categoryMenu.getCategories() != null) {
                                    for (Category category : categoryMenu.getCategories()) {
                                        if (category != null) {
                                            // Lowercasing first means texts differing only in case
                                            // give the same text and the same hash.
                                            String displayText = category.getDisplayText().toLowerCase();
                                            // The id is the text's hashCode doubled in int
                                            // arithmetic, which wraps on overflow: a hash of
                                            // 1,500,000,000 gives 3,000,000,000, stored as
                                            // -1,294,967,296. Every row gets the current time.
                                            searchSuggestionList.add(new SearchSuggestion(
                                                    displayText.hashCode() * 2, 2, displayText, Calendar.getInstance().getTime())
                                            );
                                        }
                                    }
                                }
                            }
                            // The search table is emptied before the insert, so after a refresh it
                            // holds just the suggestions built above.
                            database.getSearchDao().emptyTable();
                            database.getSearchDao().insert(searchSuggestionList);
                            return null;
                        }

                        @Override
                        public void onComplete(Void result) {}
                    });
                } else {
                    // The HTTP code and message are kept in the ServerError so observers can tell
                    // server failures apart.
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CategoryMenu>> call, @NonNull Throwable t) {
                // Reached when no usable response exists, such as a network error; the Throwable
                // is wrapped rather than thrown.
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        // Results arrive only through the callback; the LiveData stays at loading until one of its
        // methods runs.
        ApiCall.getCatalog(catalogCallback);
    }

    /**
     * Calls the {@link ApiCall#getTrend(Callback<Trend>)} method
     * @param context Context
     * @param liveData A container of data class that can be observed
     */
    private void makeTrendCall(Context context, MutableLiveData<GenericResponse<Trend>> liveData) {
        Callback<Trend> trendCallback = new Callback<Trend>() {
            @Override
            public void onResponse(@NonNull Call<Trend> call, @NonNull Response<Trend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null or empty promotion text is stored as "", so a previous text never
                    // survives a refresh. Stored before observers get the trend, which shows it.
                    if (Utils.isNullOrEmpty(response.body().getPromotionText())) {
                        Shared.setPromotionText(context, "");
                    } else {
                        Shared.setPromotionText(context, response.body().getPromotionText());
                    }
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                    // Recorded after publishing, so the next getTrend within the timer window
                    // reads the cache written below.
                    Utils.setTimeTrendUpdate(context);

                    DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {

                        @Override
                        public Void doInBackground() {
                            // All six tables are emptied before any insert, so the cache never
                            // mixes rows from two responses.
                            database.getBannerDao().emptyTable();
                            database.getTopDealsDao().emptyTable();
                            database.getNextDealsDao().emptyTable();
                            database.getBestSellersDao().emptyTable();
                            database.getTopMerchantsDao().emptyTable();
                            database.getDepartmentDao().emptyTable();

                            // These five lists are passed to insertAll as the response gives them,
                            // without a null check.
                            database.getBannerDao().insertAll(response.body().getBanners());
                            database.getBestSellersDao().insertAll(response.body().getBestSellers());
                            database.getDepartmentDao().insertAll(response.body().getDepartments());
                            database.getTopDealsDao().insertAll(response.body().getTopDeals());
                            database.getTopMerchantsDao().insertAll(response.body().getTopMerchants());
                            // Next deals alone are guarded, so a response without them leaves that
                            // table empty rather than calling insertAll with null.
                            if (response.body().getNextDeals() != null) {
                                database.getNextDealsDao().insertAll(response.body().getNextDeals());
                            }
                            return null;
                        }

                        @Override
                        public void onComplete(Void result) {}
                    });
                } else {
                    // As in the catalog call, a non-2xx status or a missing body becomes an error
                    // carrying the response code and message.
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Trend> call, @NonNull Throwable t) {
                // Network or conversion failures reach observers as an error built from the
                // Throwable.
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        // The trend request starts here; the LiveData is already returned and shows loading until
        // the callback sets a value.
        ApiCall.getTrend(trendCallback);
    }
}
