/*
 * Looks up one category menu by id: getCategoryMenuById emits the id, and the switchMap asks
 * DepartmentRepository, built from the app database, for that category.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.database.entity.CategoryMenu;
import it.bper.smartbperzone.activities.Apps;
import it.bper.smartbperzone.repositories.DepartmentRepository;

public class CategoryListViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> categoryMenuRequest;
    private final LiveData<GenericResponse<CategoryMenu>> categoryMenuResponse;

    public CategoryListViewModel(@NonNull Application application) {
        super(application);

        // The cast requires the application to be an Apps instance; otherwise construction fails
        // with ClassCastException.
        Apps apps = (Apps) application;
        categoryMenuRequest = new MutableLiveData<>();
        // The database is read from the app on each request, and a new id drops the earlier lookup
        // so only the latest id's result is delivered.
        categoryMenuResponse = Transformations.switchMap(categoryMenuRequest,
                input -> DepartmentRepository.getInstance(apps.getDatabase()).getCategoryById(input));
    }

    public LiveData<GenericResponse<CategoryMenu>> getCategoryMenuResponse() {
        return categoryMenuResponse;
    }

    public void getCategoryMenuById(int categoryId) {
        categoryMenuRequest.setValue(categoryId);
    }
}
