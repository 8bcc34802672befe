/*
 * Singleton that fetches wallet transaction pages and single receipts as LiveData. For
 * transactions, the paging values are written into the caller's request object before it is sent.
 * Receipts are requested from a type and an id read out of the model, and the result is a String.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayGenericCallback;
import it.bper.smartbperzone.pay.server.PayGenericListCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayReceiptRequestModel;
import it.bper.smartbperzone.pay.server.model.PayWalletTransaction;
import it.bper.smartbperzone.pay.server.model.PayWalletTransactionsRequest;

import java.util.List;

public class PayTransactionHistoryRepository {

    private static volatile PayTransactionHistoryRepository INSTANCE;
    public static PayTransactionHistoryRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayTransactionHistoryRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayTransactionHistoryRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayTransactionHistoryRepository() {}

    public LiveData<GenericResponse<List<PayWalletTransaction>>> getWalletTransactions(
            String sessionToken,
            PayWalletTransactionsRequest request,
            Integer offset,
            Integer limit) {

        // This mutates the caller's request. Reusing one request object for several pages means
        // each call overwrites the previous offset and limit, for example 0 and 20 becoming 20 and
        // 20 for the second page.
        request.setOffset(offset);
        request.setLimit(limit);

        MutableLiveData<GenericResponse<List<PayWalletTransaction>>> responseData = new MutableLiveData<>();

        // The request sent here already carries the page, so offset and limit are not passed
        // separately.
        PayApiCall.getWalletTransactions(sessionToken, request, new PayGenericListCallback<>(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<String>> getReceipt(String sessionToken, PayReceiptRequestModel model) {

        MutableLiveData<GenericResponse<String>> responseData = new MutableLiveData<>();

        // Only the type and id are read from the model, and the receipt comes back as a String
        // through PayGenericCallback.
        PayApiCall.getReceipt(sessionToken, model.getType(), model.getId(), new PayGenericCallback<>(responseData));

        return responseData;
    }


}
