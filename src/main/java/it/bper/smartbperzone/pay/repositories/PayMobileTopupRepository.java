/*
 * Singleton that wraps the mobile top-up server calls as LiveData: loading recharge amounts,
 * performing a top-up, listing and deleting saved phone templates, and reporting a failed tds
 * step. Every method builds a new MutableLiveData, passes it to PayApiCall through a callback
 * chosen by the response shape, and returns it immediately. The repository shares nothing between
 * calls except its single instance.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayBaseCallback;
import it.bper.smartbperzone.pay.server.PayGenericCallback;
import it.bper.smartbperzone.pay.server.PayGenericListCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayBrandCode;
import it.bper.smartbperzone.pay.server.model.PayMobileTopupRequest;
import it.bper.smartbperzone.pay.server.model.PayMobileTopupTemplate;
import it.bper.smartbperzone.pay.server.model.PayReloadAmount;
import it.bper.smartbperzone.pay.server.model.PayTopupResponse;

import java.util.List;

public class PayMobileTopupRepository {

    /**
     * The instance is created lazily in getInstance, and volatile makes the double-checked lock
     * publish it across threads.
     */
    private static volatile PayMobileTopupRepository INSTANCE;

    public static PayMobileTopupRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayMobileTopupRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayMobileTopupRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayMobileTopupRepository() {
    }

    public LiveData<GenericResponse<List<PayReloadAmount>>> getReloadAmounts(String sessionToken, Long operatorId) {

        MutableLiveData<GenericResponse<List<PayReloadAmount>>> responseData = new MutableLiveData<>();

        // The operator id is wrapped in a PayBrandCode object before sending, so the server
        // receives it in that request shape and not as a bare number.
        PayApiCall.getReloadAmounts(sessionToken, new PayBrandCode(operatorId), new PayGenericListCallback<>(responseData));

        return responseData;
    }

    /**
     * The request is sent as given, and the resulting PayTopupResponse arrives through
     * PayGenericCallback.
     */
    public LiveData<GenericResponse<PayTopupResponse>> mobileTopup(String sessionToken, PayMobileTopupRequest request) {

        MutableLiveData<GenericResponse<PayTopupResponse>> responseData = new MutableLiveData<>();

        PayApiCall.mobileTopup(sessionToken, request, new PayGenericCallback<>(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<List<PayMobileTopupTemplate>>> getPhoneTopupTemplates(String sessionToken, Integer offset, Integer limit) {

        MutableLiveData<GenericResponse<List<PayMobileTopupTemplate>>> responseData = new MutableLiveData<>();

        // offset and limit select the page of saved templates and are passed through without any
        // checks.
        PayApiCall.getPhoneTopupTemplates(sessionToken, offset, limit, new PayGenericListCallback<>(responseData));

        return responseData;
    }

    /**
     * deleteTemplate maps to PayApiCall.deletePhoneTemplate, and the result carries only a status.
     */
    public LiveData<GenericResponse<Void>> deleteTemplate(String sessionToken, Long templateId) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.deletePhoneTemplate(sessionToken, templateId, new PayBaseCallback(responseData));

        return responseData;
    }

    /**
     * topupId names the top-up to report, and PayBaseCallback records only whether the call
     * succeeded.
     */
    public LiveData<GenericResponse<Void>> tdsFailed(String sessionToken, Long topupId) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.tdsFailed(sessionToken, topupId, new PayBaseCallback(responseData));

        return responseData;
    }
}
