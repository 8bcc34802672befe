/*
 * Reads a single CategoryMenu from the app database through its DAO and exposes the outcome as a
 * LiveData of GenericResponse. One shared instance holds the database handle given on first use.
 * The lookup is wrapped in a DatabaseManager.TaskListener and handed to startDatabaseTask, while
 * the returned LiveData already holds the loading state.
 */
package it.bper.smartbperzone.repositories;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.database.DatabaseManager;
import it.bper.model.database.VentisDatabase;
import it.bper.model.database.entity.CategoryMenu;

@SuppressWarnings("unused")
public class DepartmentRepository {

    private static volatile DepartmentRepository INSTANCE;
    private final VentisDatabase database;

    /**
     * Only the first call's ventisDatabase is kept; once INSTANCE exists, the arguments of later
     * calls are ignored.
     */
    public static DepartmentRepository getInstance(VentisDatabase ventisDatabase) {
        if (INSTANCE == null) {
            synchronized (DepartmentRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DepartmentRepository(ventisDatabase);
                }
            }
        }
        return INSTANCE;
    }

    private DepartmentRepository(VentisDatabase ventisDatabase) {
        this.database = ventisDatabase;
    }

    /**
     * A missing row is reported as ServerError(404, "Not Found") even though no server is
     * involved, so observers handle it like a failed request. A found row gives success with the
     * fixed message "ok".
     */
    public LiveData<GenericResponse<CategoryMenu>> getCategoryById(int id) {
        MutableLiveData<GenericResponse<CategoryMenu>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        DatabaseManager.TaskListener<CategoryMenu> taskListener = new DatabaseManager.TaskListener<CategoryMenu>() {
            @Nullable
            @Override
            public CategoryMenu doInBackground() {
                return database.getCategoryMenuDao().getCategoryMenuByEntityId(id);
            }

            @Override
            public void onComplete(@Nullable CategoryMenu menu) {
                if (menu != null) {
                    liveData.setValue(GenericResponse.success(menu, "ok"));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(404, "Not Found")));
                }
            }
        };

        DatabaseManager.startDatabaseTask(taskListener);

        return liveData;
    }
}
