/*
 * Backs the mobile top-up flow: a paged template list, reload amounts for an operator, the top-up
 * itself, template deletion and the tdsFailed call. Each action sets a request LiveData whose
 * switchMap calls PayMobileTopupRepository with the auth data read at that moment. The template
 * list keeps its paging position in actualOffset. The caller moves it with updateOffset or
 * clearOffset and then calls refreshTemplates, and the offset is read only when the switchMap
 * runs.
 */
package it.bper.smartbperzone.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.repositories.PayMobileTopupRepository;
import it.bper.smartbperzone.pay.server.model.PayMobileTopupRequest;
import it.bper.smartbperzone.pay.server.model.PayMobileTopupTemplate;
import it.bper.smartbperzone.pay.server.model.PayReloadAmount;
import it.bper.smartbperzone.pay.server.model.PayTopupResponse;

import java.util.List;

public class PayMobileTopupViewModel extends AndroidViewModel {


    /**
     * Page size for the template list and the step used by updateOffset; it is public, so code
     * outside this class can read it.
     */
    public static final int LIMIT = 20;
    private static final int OFFSET_START = 0;

    // region TEMPLATE LIST
    private final MutableLiveData<Void> templateListRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<List<PayMobileTopupTemplate>>> templateListResponse;
    /**
     * Offset of the next template page. It starts at 0 as the int default, equal to OFFSET_START,
     * and is read inside the switchMap lambda rather than captured by refreshTemplates. If the
     * response is not yet observed, the value in force when observation starts is the one used.
     */
    private int actualOffset;
    // endregion

    // region RELOAD AMOUNT LIST
    private final MutableLiveData<Long> reloadAmountListRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<List<PayReloadAmount>>> reloadAmountListResponse;
    // endregion

    // region MOBILE TOPUP
    private final MutableLiveData<PayMobileTopupRequest> mobileTopupRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<PayTopupResponse>> mobileTopupResponse;
    // endregion

    // region DELETE TEMPLATE
    private final MutableLiveData<Long> deleteTemplateRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<Void>> deleteTemplateResponse;
    // endregion

    // region TDS FAILED
    private final MutableLiveData<Long> tdsFailedRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<Void>> tdsFailedResponse;
    // endregion

    public PayMobileTopupViewModel(@NonNull Application application) {
        super(application);

        // restituisce l'elenco dei template
        this.templateListResponse = Transformations.switchMap(templateListRequest, test -> {
            // Example: after clearOffset and two updateOffset calls, actualOffset is 40, so
            // refreshTemplates(false) asks for 20 templates starting at 40.
            return PayMobileTopupRepository.getInstance().getPhoneTopupTemplates(
                    PayShared.getAuthData(application), this.actualOffset, LIMIT);
        });

        // restituisce l'elenco dei reloadAmount
        this.reloadAmountListResponse = Transformations.switchMap(reloadAmountListRequest, input -> {
            return PayMobileTopupRepository.getInstance().getReloadAmounts(PayShared.getAuthData(application), input);
        });

        // restituisce l'esito della ricarica mobile
        this.mobileTopupResponse = Transformations.switchMap(mobileTopupRequest, input -> {
            return PayMobileTopupRepository.getInstance().mobileTopup(PayShared.getAuthData(application), input);
        });

        // restituisce l'esito della delete template
        this.deleteTemplateResponse = Transformations.switchMap(deleteTemplateRequest, input -> {
            return PayMobileTopupRepository.getInstance().deleteTemplate(PayShared.getAuthData(application), input);
        });

        // restituisce l'esito della tds failed
        this.tdsFailedResponse = Transformations.switchMap(tdsFailedRequest, input -> {
            return PayMobileTopupRepository.getInstance().tdsFailed(PayShared.getAuthData(application), input);
        });
    }


    // region GETTER
    public LiveData<GenericResponse<List<PayMobileTopupTemplate>>> getTemplateListResponse() {
        return templateListResponse;
    }

    public LiveData<GenericResponse<List<PayReloadAmount>>> getReloadAmountListResponse() {
        return reloadAmountListResponse;
    }

    public LiveData<GenericResponse<PayTopupResponse>> getMobileTopupResponse() {
        return mobileTopupResponse;
    }

    public LiveData<GenericResponse<Void>> getDeleteTemplateResponse() {
        return deleteTemplateResponse;
    }

    public LiveData<GenericResponse<Void>> getTdsFailedResponse() {
        return tdsFailedResponse;
    }
    // endregion

    public void deleteTemplae(Long id) {
        // Starts the delete for the template id. The list is not reloaded here, so
        // refreshTemplates has to be called to show the change.
        deleteTemplateRequest.setValue(id);
    }

    public void tdsFailed(Long id) {
        // Sends the tdsFailed call for the given id; the outcome arrives on getTdsFailedResponse.
        tdsFailedRequest.setValue(id);
    }

    // region REQUEST API
    public void getReloadAmounts(Long operatorId) {
        reloadAmountListRequest.setValue(operatorId);
    }

    public void mobileTopup(PayMobileTopupRequest request) {
        mobileTopupRequest.setValue(request);
    }

    public void refreshTemplates(boolean resetOffset) {
        // Passing true resets to the first page before loading. False keeps the current offset, so
        // loading the next page needs an updateOffset call first.
        if (resetOffset)
            this.clearOffset();

        templateListRequest.setValue(null);
    }

    public void clearOffset() {
        actualOffset = OFFSET_START;
    }

    public void updateOffset() {
        // No upper bound is checked; the offset grows by 20 on every call.
        actualOffset = actualOffset + LIMIT;
    }

    public int getActualOffset() {
        return actualOffset;
    }

    // endregion
}
