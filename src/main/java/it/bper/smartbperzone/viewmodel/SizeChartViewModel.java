/*
 * Loads the size chart of one product. setData stores the product id and the kid flag.
 * getSizeChart then fires sizeRequest, and the switchMap reads those fields to ask
 * CatalogRepository for the chart, which is exposed through getSizeChartResponse.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.product.SizeChart;
import it.bper.smartbperzone.repositories.CatalogRepository;

public class SizeChartViewModel extends AndroidViewModel {

    private int productId;
    private boolean isKid;
    private MutableLiveData<Void> sizeRequest = new MutableLiveData<>();
    /**
     * productId and isKid are read when the lambda runs, not when it is built, so setData must
     * come before getSizeChart. The trigger value itself is ignored.
     */
    private LiveData<GenericResponse<SizeChart>> alertsResponse = Transformations.switchMap(sizeRequest, alertFilter -> CatalogRepository.getInstance().getSizeChart(productId, isKid));

    public SizeChartViewModel(Application application) {
        super(application);
    }

    public void setData(int productId, boolean isKid) {
        this.productId = productId;
        this.isKid = isKid;
    }

    public LiveData<GenericResponse<SizeChart>> getSizeChartResponse() {
        return alertsResponse;
    }

    public void getSizeChart() {
        sizeRequest.setValue(null);
    }

}
