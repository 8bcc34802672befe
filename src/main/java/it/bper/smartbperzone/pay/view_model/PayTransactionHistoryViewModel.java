/*
 * Loads the wallet transaction history in pages and fetches the receipt for one transaction.
 * refreshTransactions stores the filter request, and a switchMap calls
 * PayTransactionHistoryRepository with that request, the pay auth data and the offset held in
 * actualOffset. The caller moves to the next page with updateOffset, or back to the start with
 * clearOffset, before refreshing. getReceipt wraps its two arguments in a PayReceiptRequestModel,
 * and the receipt arrives as a String on getGetReceiptResponse.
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
import it.bper.smartbperzone.pay.repositories.PayTransactionHistoryRepository;
import it.bper.smartbperzone.pay.server.model.PayReceiptRequestModel;
import it.bper.smartbperzone.pay.server.model.PayWalletTransaction;
import it.bper.smartbperzone.pay.server.model.PayWalletTransactionsRequest;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.util.List;

public class PayTransactionHistoryViewModel extends AndroidViewModel {

    /**
     * Page size and step of updateOffset; it is passed to the repository as the limit of each
     * call.
     */
    public static final int LIMIT = 20;
    private static final int OFFSET_START = 0;
    private static final String TAG = OrdersViewModel.class.getSimpleName();


    // region GET TRANSACTIONS LIST
    private int actualOffset = OFFSET_START;

    @NonNull
    private final MutableLiveData<PayWalletTransactionsRequest> transactionsListRequest = new MutableLiveData<>();
    @NonNull
    private final LiveData<GenericResponse<List<PayWalletTransaction>>> transactionsListResponse;
    // endregion

    // region GET RECEIPT
    @NonNull
    private final MutableLiveData<PayReceiptRequestModel> getReceiptRequest = new MutableLiveData<>();
    @NonNull
    private final LiveData<GenericResponse<String>> getReceiptResponse;
    // endregion


    public PayTransactionHistoryViewModel(@NonNull Application application) {
        super(application);

        this.transactionsListResponse = Transformations.switchMap(transactionsListRequest, inputRequest -> {
            // actualOffset is read when the lambda runs, not when refreshTransactions is called.
            // For example, after one updateOffset the offset is 20, so the call asks for 20 items
            // starting at 20.
            return PayTransactionHistoryRepository.getInstance().getWalletTransactions(
                    PayShared.getAuthData(application), inputRequest, actualOffset, LIMIT);
        });

        this.getReceiptResponse = Transformations.switchMap(getReceiptRequest, inputRequest -> {
            return PayTransactionHistoryRepository.getInstance().getReceipt(PayShared.getAuthData(application), inputRequest);
        });
    }

    @NonNull
    public LiveData<GenericResponse<List<PayWalletTransaction>>> getTransactionsListResponse() {
        return transactionsListResponse;
    }

    public LiveData<GenericResponse<String>> getGetReceiptResponse() {
        return getReceiptResponse;
    }

    public void refreshTransactions(PayWalletTransactionsRequest request, boolean resetOffset) {
        // True restarts at offset 0. False keeps the offset, so after updateOffset the same
        // request loads the next page.
        if (resetOffset)
            this.clearOffset();

        this.transactionsListRequest.setValue(request);
    }

    public void clearOffset() {
        actualOffset = OFFSET_START;
    }

    public void updateOffset() {
        actualOffset = actualOffset + LIMIT;
    }

    public int getActualOffset() {
        return actualOffset;
    }

    public void getReceipt(String transactionId, Long eCommerceAccountId) {
        // Both values travel in one PayReceiptRequestModel because the switchMap takes a single
        // input.
        getReceiptRequest.setValue(new PayReceiptRequestModel(transactionId, eCommerceAccountId));
    }
}
