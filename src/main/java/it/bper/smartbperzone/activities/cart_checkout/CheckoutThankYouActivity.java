/*
 * Shows the outcome of a checkout: an order recap after a successful payment, or a failure message
 * for a failed or canceled payment. Callers build the launching Intent with one of the static
 * factory methods, which encode a Result code, a payment type and cart credentials as extras.
 * onCreate decodes the Result and either asks OrdersViewModel for the order detail or passes
 * control to showError. Each display path swaps the back-to-shopping click listener, which decides
 * whether the activity returns RESULT_CHECKOUT_DONE and whether it offers an in-app review first.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.server.Order;
import it.bper.model.server.cart_checkout.PaymentType;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.order.OrderProductAdapter;
import it.bper.smartbperzone.databinding.ActivityCheckoutThankYouBinding;
import it.bper.smartbperzone.repositories.CheckoutViewModel;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.util.Calendar;

public class CheckoutThankYouActivity extends BaseActivity{

    private static final String RESULT_TYPE_INTENT = "resultType";
    private static final String PAYMENT_TYPE_EXTRA = "paymentType";
    private static final String CART_ID_EXTRA = "cartId";
    private static final String CART_TOKEN_EXTRA = "cartToken";
    private static final String ORDER_NUMBER_EXTRA = "orderNumber";


    private ActivityCheckoutThankYouBinding binding;
    private OrdersViewModel ordersViewModel;
    private CheckoutViewModel checkoutViewModel;
    public static final int RESULT_CHECKOUT_DONE = 32;
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    private boolean isOrderSuccess;
    /**
     * Outcome passed to this screen as an int extra; code is the value written into the Intent and
     * read back by valueOf.
     */
    private enum Result {
        SUCCESS(1), SATISPAY_FAILURE(2), PAYPAL_FAILURE(3), GENERIC_FAILURE(4), CANCELED(5);

        private final int code;
        Result(int code){
            this.code = code;
        }

        /**
         * Reverse of code: 4, the missing-extra default -1 and any other unknown int all map to
         * GENERIC_FAILURE, so an Intent without a result shows the generic error.
         */
        public static Result valueOf(int code) {
            switch (code) {
                case 1:
                    return SUCCESS;
                case 2:
                    return SATISPAY_FAILURE;
                case 3:
                    return PAYPAL_FAILURE;
                case 5:
                    return CANCELED;
                default:
                    return GENERIC_FAILURE;
            }
        }
    }

    /**
     * Shared builder for every factory method; paymentType must be non-null because its server
     * value is read unconditionally.
     */
    private static Intent getIntent(Context context, Result result, PaymentType paymentType, String cartId, String cartToken ) {
        Intent intent = new Intent(context, CheckoutThankYouActivity.class);
        intent.putExtra(RESULT_TYPE_INTENT, result.code);
        intent.putExtra(PAYMENT_TYPE_EXTRA, paymentType.getServerValue());
        intent.putExtra(CART_ID_EXTRA, cartId);
        intent.putExtra(CART_TOKEN_EXTRA, cartToken);
        return intent;
    }

    /**
     * Success has no cart to query for error details, so the cart id and token are stored as empty
     * strings and the order number is added instead.
     */
    public static Intent getSuccessIntent(Context context, String orderNumber, PaymentType paymentType) {
        Intent intent =  getIntent(context, Result.SUCCESS, paymentType,"","");
        intent.putExtra(ORDER_NUMBER_EXTRA, orderNumber);
        return intent;

    }

    public static Intent getSatispayFailureIntent(Context context, String cartId, String cartToken) {
        return getIntent(context, Result.SATISPAY_FAILURE, PaymentType.SATISPAY, cartId, cartToken);
    }

    public static Intent getPayPalFailureIntent(Context context, String cartId, String cartToken) {
        return getIntent(context, Result.PAYPAL_FAILURE, PaymentType.PAYPAL, cartId, cartToken);
    }

    public static Intent getPayPalCanceledIntent(Context context, String cartId, String cartToken) {
        return getIntent(context, Result.CANCELED, PaymentType.PAYPAL, cartId, cartToken);
    }

    public static Intent getCreditCardFailureIntent(Context context, String cartId, String cartToken) {
        return getIntent(context, Result.GENERIC_FAILURE, PaymentType.CARDS, cartId, cartToken);
    }

    /**
     * Card payments with 3DS, card payments without it and NoPay failures all show the same
     * generic message and differ only in the payment type extra.
     */
    public static Intent get3dsFailureIntent(Context context, String cartId, String cartToken) {
        return getIntent(context, Result.GENERIC_FAILURE, PaymentType.CARDS_WITH_3DS, cartId, cartToken);
    }

    public static Intent getNoPayFailureIntent(Context context, String cartId, String cartToken) {
        return getIntent(context, Result.GENERIC_FAILURE, PaymentType.NO_PAY, cartId, cartToken);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutThankYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The loading state stays visible until one of showOrderRecap, showEmptyOrderRecap or
        // showFailure calls setLoaded.
        binding.dol.setDownloading();
        ordersViewModel = new ViewModelProvider(this).get(OrdersViewModel.class);
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        // Set again by showSuccessCircle or showErrorCircle; the review prompt in showOrderRecap
        // reads this flag.
        isOrderSuccess = false;
        // Starts the asynchronous review-info request early, so reviewInfo may already be ready
        // when the user leaves the recap.
        setupReviewManager();
        // The observer is registered before any request is made. Only the SUCCESS branch below
        // starts an order-detail request; a failed request or missing data falls back to the recap
        // without address, total and products.
        ordersViewModel.getOrderDetailResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        if (response.getData() != null) {
                            showOrderRecap(response.getData());
                        } else
                            showEmptyOrderRecap();
                        break;
                    case ERROR:
                        showEmptyOrderRecap();
                        break;
                    case LOADING:
                        binding.dol.setDownloading();
                        break;
                }
            }
        });

        Intent intent = getIntent();
        // getIntExtra defaults to -1, which valueOf turns into GENERIC_FAILURE.
        Result result = Result.valueOf(intent.getIntExtra(RESULT_TYPE_INTENT, -1));
        // Finishes without a result. showOrderRecap and showEmptyOrderRecap replace this listener on
        // the success path.
        binding.btnBackToShopping.setOnClickListener(view -> {
            FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_back_to_shopping));
            finish();
        });

        // Failure results change the screen only through showError.
        switch (result) {
            case CANCELED:
                showError(intent, (getString(R.string.checkout_canceled)));
                break;
            case GENERIC_FAILURE:
                showError(intent, getString(R.string.error_checkout_generic));
                break;
            case PAYPAL_FAILURE:
                showError(intent, getString(R.string.error_checkout_paypal));
                break;
            case SATISPAY_FAILURE:
                showError(intent, getString(R.string.error_checkout_satispay));
                break;
            case SUCCESS:
                String orderNumber = intent.getStringExtra(ORDER_NUMBER_EXTRA);
                ordersViewModel.setOrderNumber(orderNumber);
                FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_order_number) + orderNumber);
                // -1 marks an order number that could not be parsed. For example, "SBZ-1000567"
                // becomes "000567" and parses to 567, while a null or non-numeric number keeps -1
                // and shows the empty recap.
                int checkoutId = -1;
                if (orderNumber != null) {
                    try {
                        // replace removes every occurrence of the prefix, not just a leading one.
                        checkoutId = Integer.parseInt(orderNumber.replace("SBZ-1", ""));
                    } catch (NumberFormatException e) {
                        CrashlyticsUtils.reportCheckoutGenericInternalError(null, "Errore nel format dell'id dell'ordine", e);
                    }
                }
                if (checkoutId != -1)
                    ordersViewModel.getOrderDetail(checkoutId);
                else
                    showEmptyOrderRecap();
                // The stored cart item count is set to zero because the order has been placed.
                Shared.setCartItemsCount(this, 0);
                binding.txvOrderNumber.setText(orderNumber);
                binding.txvCheckoutResultTitle.setText(R.string.success_checkout_title);
                binding.txvCheckoutResultMessage.setText(R.string.success_checkout_message);
                binding.txvCheckoutResultMessage.setTextColor(getResources().getColor(R.color.accent));
                showSuccessCircle();
                break;
        }
    }


    /**
     * When both cart id and token are present, the server's finalize error description is fetched
     * and appended to the message. Otherwise the plain message is shown at once. LOADING and null
     * responses change nothing, so the loading state remains until SUCCESS or ERROR arrives.
     */
    private void showError(final Intent intent, String message) {
        String cartId = intent.getStringExtra(CART_ID_EXTRA);
        String cartToken = intent.getStringExtra(CART_TOKEN_EXTRA);
        if (!Utils.isNullOrEmpty(cartId) && !Utils.isNullOrEmpty(cartToken)) {
            checkoutViewModel.getFinalizeErrorResponse(cartId, cartToken).observe(this, data -> {
                if (data != null) {
                    switch (data.getStatus()) {
                        case SUCCESS:
                            if (data.getData() != null) {
                                // Example: "Payment declined" with the description "Card expired"
                                // becomes "Payment declined", a blank line, then "Card expired".
                                showFailure(String.format("%s\n\n%s", message, data.getData().getErrorDescription()));
                                break;
                            }
                            // without error details, falls through to the plain message
                        case ERROR:
                            showFailure(message);
                            break;
                    }
                }
            });

        } else {
            showFailure(message);
        }
    }

    /**
     * Shows the failed-order screen with the given text under the "not completed" title.
     */
    private void showFailure(String text) {
        showErrorCircle();
        // Hides the recap block and shows the message, the reverse of the success layout.
        binding.lltOrderRecap.setVisibility(View.GONE);
        binding.txvCheckoutResultMessage.setVisibility(View.VISIBLE);
        binding.txvCheckoutResultTitle.setText("Ordine non completato");
        binding.txvCheckoutResultMessage.setText(text);
        binding.txvCheckoutResultMessage.setTextColor(getResources().getColor(R.color.md_text_darkest));
        binding.lltMain.setVisibility(View.VISIBLE);
        binding.dol.setLoaded();
    }

    /**
     * Fills the recap from the order detail and installs the back listener that sets
     * RESULT_CHECKOUT_DONE, optionally after the review flow.
     */
    private void showOrderRecap(Order.Detail data) {
        binding.lltOrderRecap.setVisibility(View.VISIBLE);
        binding.lltAddress.setVisibility(View.VISIBLE);
        binding.lltAllTotal.setVisibility(View.VISIBLE);
        binding.lltProducts.setVisibility(View.VISIBLE);
        binding.txvAllTotal.setText(getString(R.string.format_price_value, data.getOrderTotalCost()));
        binding.txvOrderAddress.setText(data.getShippingAddress());
        binding.txvOrderNumber.setText(data.getOrderNumber());
        // Products scroll horizontally in a single row.
        binding.rcvOrderProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        OrderProductAdapter productAdapter = new OrderProductAdapter(data.getProducts());
        binding.rcvOrderProducts.setAdapter(productAdapter);
        binding.rcvOrderProducts.setHasFixedSize(true);
        // isFirstTime limits the purchase analytics event, so observer re-deliveries such as after
        // a configuration change are not logged twice.
        if (ordersViewModel.isFirstTime())
            AnalyticsUtils.logPurchaseEvent(this, data);

        binding.btnBackToShopping.setOnClickListener(view -> {
            // the review flow is offered at most about once a month
            if (reviewInfo != null && isOrderSuccess
                    && getDifferenceDateInMillis(Shared.getLastInAppReview(this), Calendar.getInstance().getTimeInMillis()) >= 2628000000L) {
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnSuccessListener(aVoid -> {
                    AnalyticsUtils.logInAppReviewEvent(this);
                    // The review time is saved only when the flow succeeds, so a failed launch
                    // lets the prompt appear again on the next success.
                    Shared.setLastInAppReview(this, Calendar.getInstance().getTimeInMillis());
                    Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
                });
                // Runs on both success and failure of the flow, so the activity always finishes
                // with RESULT_CHECKOUT_DONE once the flow ends.
                flow.addOnCompleteListener(task -> {
                    FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_back_to_shopping));
                    setResult(RESULT_CHECKOUT_DONE);
                    finish();
                });
            } else {
                FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_back_to_shopping));
                setResult(RESULT_CHECKOUT_DONE);
                finish();
            }
        });
        binding.lltMain.setVisibility(View.VISIBLE);
        binding.dol.setLoaded();
    }

    /**
     * Used when the order detail is unavailable; the purchase event falls back to the order number
     * held by the view model.
     */
    private void showEmptyOrderRecap() {
        if (ordersViewModel.isFirstTime())
            AnalyticsUtils.logPurchaseEvent(this, ordersViewModel.getOrderNumber());
        binding.lltAddress.setVisibility(View.GONE);
        binding.lltAllTotal.setVisibility(View.GONE);
        binding.lltProducts.setVisibility(View.GONE);
        // The order was placed, so unlike the initial listener this one also reports
        // RESULT_CHECKOUT_DONE.
        binding.btnBackToShopping.setOnClickListener(view -> {
            FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_back_to_shopping));
            setResult(RESULT_CHECKOUT_DONE);
            finish();
        });
        binding.lltMain.setVisibility(View.VISIBLE);
        binding.dol.setLoaded();
    }

    private void showSuccessCircle() {
        isOrderSuccess = true;
        binding.imvCircle.setImageResource(R.drawable.ic_thank_you_success);
    }

    private void showErrorCircle() {
        isOrderSuccess = false;
        binding.imvCircle.setImageResource(R.drawable.ic_thank_you_failure);
    }


    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * On failure reviewInfo stays null, and the back button in showOrderRecap then just finishes.
     */
    private void setupReviewManager(){
        manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                } else {
                    // There was some problem, continue regardless of the result.
                    Log.d("ReviewException", task.getException().toString());
                }
            });
    }



    /**
     * Calcola la differenza tra due date in milli
     * @param toMillisave Millisecondi della prima data
     * @param toMilliplus Millisecondi della seconda data
     * @return Restituisce la differenza in millisecondi
     */
    private long getDifferenceDateInMillis(long toMillisave, long toMilliplus){
        return toMilliplus - toMillisave;
    }

}
