/*
 * Fetches FAQ sections on demand: getFaq emits a null request and the switchMap replaces the
 * response with a new HelpDeskRepository.getFaq call.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.FaqSection;
import it.bper.smartbperzone.repositories.HelpDeskRepository;

import java.util.List;

public class HelpDeskViewModel extends AndroidViewModel {

    private MutableLiveData<Void> faqRequest;
    private LiveData<GenericResponse<List<FaqSection>>> faqResponse;

    public HelpDeskViewModel(@NonNull Application application) {
        super(application);

        faqRequest = new MutableLiveData<>();
        faqResponse = Transformations.switchMap(faqRequest,
                input -> HelpDeskRepository.getInstance().getFaq());
    }

    public void getFaq() {
        // Each call, even a repeated one, starts another fetch; the result is delivered only while
        // getFaqResponse has an active observer.
        faqRequest.setValue(null);
    }

    public LiveData<GenericResponse<List<FaqSection>>> getFaqResponse() {
        return faqResponse;
    }
}
