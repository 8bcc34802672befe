/*
 * Runs the checkout screen. It loads the user's cart and pocket balance through CheckoutViewModel,
 * then fills the product, recap, pocket, coupon, shipping, billing and payment sections from that
 * cart. The cart field always holds the latest cart from the server, and every handler and
 * redirect reads it, so each sub-screen that returns RESULT_OK triggers a new cart download that
 * runs populateCartInfo again. Proceeding checks the local cart, downloads the cart again and
 * checks it a second time. Only then does checkout() choose the no-pay, card, Satispay or PayPal
 * path. The outcomes go to the thank-you or 3ds screens through startActivityForward, which also
 * finishes this screen.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.CartResponse;
import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.Cart;
import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.model.server.cart_checkout.PaymentDataCreditCard;
import it.bper.model.server.cart_checkout.PaymentType;
import it.bper.model.server.cart_checkout.ProcessPaymentResponse;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.pocket.PocketCouponsActivity;
import it.bper.smartbperzone.adapter.cart_checkout.CheckoutProductAdapter;
import it.bper.smartbperzone.databinding.ActivityCheckoutBinding;
import it.bper.smartbperzone.repositories.CheckoutViewModel;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.CheckoutPaymentUtils;
import it.bper.smartbperzone.utils.CheckoutUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.BillingAddressViewModel;

import java.util.ArrayList;
import java.util.Locale;

import stubs.paypal.PayPalApprovalActivity;

public class CheckoutActivity extends BaseActivity {
    /**
     * Log tag, used only when a cart download made to proceed returns an error.
     */
    private static final String TAG = CheckoutActivity.class.getSimpleName();

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, so they must
     * stay distinct for each returning screen to get the right refresh. REQUEST_PAYPAL is the only
     * one started from checkout() rather than from a click handler.
     */
    private static final int REQUEST_SHIPPING = 102;
    private static final int REQUEST_BILLING = 103;
    private static final int REQUEST_POCKET = 104;
    private static final int REQUEST_PAYMENT = 105;
    private static final int REQUEST_PAYPAL = 106;

    /**
     * View binding
     */
    private ActivityCheckoutBinding binding;

    /**
     * Cart view model
     */
    private CheckoutViewModel checkoutViewModel;

    /**
     * Billing view model
     */
    private BillingAddressViewModel billingViewModel;

    /**
     * Checkout progress dialog
     */
    private MaterialDialog checkoutProcessDialog;

    /**
     * Checkout products adapter product
     */
    private CheckoutProductAdapter checkoutProductAdapter;

    /**
     * Cart UI model
     */
    private Cart cart;

    /**
     * User pocket credit
     */
    private Float pocketBalance = 0f;

    /**
     * True until the first cart download that returns a cart has logged the begin-checkout event.
     * Later reloads, after sub-screens or pocket and coupon changes, must not log it again, so
     * this is cleared right after logging.
     */
    private boolean isFirstDownload = true;

    /**
     * Backing list shared with CheckoutProductAdapter. populateCartInfo clears and refills it in
     * place and then notifies the adapter, so the list object must not be replaced by a new one.
     */
    private final ArrayList<CartProduct> products = new ArrayList<>();

    /**
     * Plain launcher intent with no extras. The cart is not passed in; it is downloaded for the
     * logged-in user in setUpCheckout.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CheckoutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set basic toolbar
        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.checkout));

        CustomViewUtils.setBoldCustomFont(this, binding.txvProductsCount);
        CustomViewUtils.setBoldCustomFont(this, binding.lltRecap.txvRecapOrderTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvPocketCouponTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvShippingTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvBillingTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvPaymentTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvTotalTitle);

        binding.lltRecap.txvRecapOrderTitle.setText(getResources().getString(R.string.order_recap_title));
        // Click handlers are wired before any cart exists. The shipping, billing, coupon and
        // payment handlers check for a null cart themselves. Both proceed buttons share one
        // handler because checkout() reads the payment type from the cart when it runs.
        binding.rltShippingAddress.setOnClickListener(l -> onShippingAddressClick());
        binding.rltBillingPreview.setOnClickListener(l -> onBillingAddressClick());
        binding.lltCoupon.setOnClickListener(l -> onCouponRequest());
        binding.rltPayment.setOnClickListener(l -> onPaymentRequest());
        binding.btnProceed.setOnClickListener(l -> onProceedRequest());
        binding.btnProceedPaypal.setOnClickListener(l -> onProceedRequest());

        // Setup, and with it both ViewModels, happens only for a logged-in user on a connected
        // device. Otherwise a dialog ends the screen, with the connection message in the offline
        // case and the logout flow for a missing session.
        if (Shared.isUserLogged(this)) {
            if (Utils.isDeviceConnected(this)) {
                setUpCheckout();
            } else {
                unrecoverableError("No internet connection", true);
            }
        } else {
            handleSessionFault();
        }

        // Runs after all three branches, so app-info observation is registered even when checkout
        // setup was skipped.
        setAppInfoViewModelObserver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any sub-screen that returns RESULT_OK scrolls the page back to the top before the
        // refreshed content arrives.
        if (resultCode == RESULT_OK) {
            binding.scrollView.smoothScrollTo(0, 0);
        }

        switch (requestCode) {
            // Returning from shipping changes the cart on the server. The whole cart is downloaded
            // again behind the full-screen downloading state, and handleCartResponse redraws every
            // section.
            case REQUEST_SHIPPING:
                if (resultCode == RESULT_OK) {
                    binding.dol.setDownloading();
                    UserKey userKey = Shared.getUserData(CheckoutActivity.this);
                    checkoutViewModel.getCartResponseObservable(userKey).observe(this, this::handleCartResponse);
                }
                break;
            // Payment and billing changes also live on the server cart, so they use the same full
            // reload as shipping.
            case REQUEST_PAYMENT:
            case REQUEST_BILLING:
                if (resultCode == RESULT_OK) {
                    binding.dol.setDownloading();
                    UserKey userKey = Shared.getUserData(CheckoutActivity.this);
                    checkoutViewModel.getCartResponseObservable(userKey).observe(this, this::handleCartResponse);
                }
                break;
            case REQUEST_POCKET:
                if (resultCode == RESULT_OK) {
                    // A coupon or pocket choice can change both the balance and the cart. The
                    // balance is fetched first, and passing true makes handlePocketBalanceResponse
                    // download the cart afterwards. This runs behind an overlay instead of the
                    // full downloading state.
                    binding.dol.setLoadingWithOverlay();
                    UserKey userKey = Shared.getUserData(CheckoutActivity.this);
                    checkoutViewModel.getPocketCredit(userKey).observe(this, response -> handlePocketBalanceResponse(response, true));
                }
                break;
            case REQUEST_PAYPAL:
                // On RESULT_OK the approval screen supplies a nonce extra, which is sent on for
                // processing. Any other result code, including a back press, goes straight to the
                // PayPal-canceled outcome with the current cart id and token.
                if (resultCode == RESULT_OK) {
                    processPayPalPayment(data.getStringExtra(PayPalApprovalActivity.EXTRA_NONCE));
                } else {
                    startActivityForward(CheckoutThankYouActivity.getPayPalCanceledIntent(this, cart.getId(), cart.getCartToken()));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App info is refreshed on every return to the foreground, but only while a connection is
        // available.
        if (Utils.isDeviceConnected(this)) {
            setAppInfoViewModelValue();
        }
    }

    /*
     * ============================================================ *
     *
     * Response handlers
     *
     * ============================================================ *
     */

    /**
     * Handle cart response
     *
     * @param response Cart response
     */
    private void handleCartResponse(CartResponse response) {
        // Both the first load and every reload arrive here. The scroll reset and setLoaded run
        // before the null check, so a null response only clears the loading state and leaves the
        // page as it was.
        binding.scrollView.smoothScrollTo(0, 0);
        binding.dol.setLoaded();
        if (response != null) {
            // A server error always ends in a dialog. A session fault leads to logout; any other
            // type shows a message, and confirming it finishes the screen.
            if (response.getError() != null) {
                getCartError(response.getError());
            } else {
                Cart retrievedCart = response.getCart();
                // The begin-checkout event is logged with the cart's all-inclusive total once per
                // screen instance. It runs before the salability check, so a cart rejected just
                // below is still counted.
                if (isFirstDownload && retrievedCart != null) {
                    AnalyticsUtils.logBeginCheckoutEvent(this, retrievedCart.getAllTotal());
                    isFirstDownload = false;
                }
                // Only a non-empty, salable cart replaces the cart field, and its id and token are
                // added as a Crashlytics breadcrumb. A rejected cart leaves the previous cart in
                // place while the error dialog closes the screen.
                if (retrievedCart != null && !retrievedCart.getProducts().isEmpty() && retrievedCart.isSalable()) {
                    FirebaseCrashlytics.getInstance().log("CartId: " + retrievedCart.getId() + " - CartToken: " + retrievedCart.getCartToken());
                    cart = retrievedCart;
                    populateCartInfo();
                } else {
                    // The message names the first failing condition, checked in the order null,
                    // empty, not salable. It goes only into the Crashlytics report; the user sees
                    // the generic operation error.
                    StringBuilder message = new StringBuilder();
                    if (retrievedCart == null) message.append("Cart is null");
                    else if (retrievedCart.getProducts().isEmpty()) message.append("Cart is empty");
                    else if (!retrievedCart.isSalable()) message.append("Cart is not salable");

                    unrecoverableError(message.toString(), false);
                }
            }
        }
    }

    /**
     * Handle cart response to proceed
     *
     * @param response Cart response
     */
    private void handleCartResponseToProceed(CartResponse response) {
        // Receives the fresh cart fetched by onProceedRequest. Unlike handleCartResponse it leaves
        // the loading overlay alone and works with the progress dialog opened there. Connection
        // and generic errors close that dialog and leave the user on the page to try again.
        if (response != null) {
            if (response.getError() != null) {
                Log.i(TAG, response.getError().getErrorDescription());
                CrashlyticsUtils.reportCheckoutGenericServerError(cart, "getCartToProceed", response.getError());
                // Server error types other than the three listed fall through the switch with no
                // UI change.
                switch (response.getError().getServerErrorType()) {
                    case SESSION_FAULT:
                        handleSessionFault();
                        break;

                    case CONNECTION:
                        stopCheckoutProcessDialog();
                        showSnackBar(R.string.error_connection, binding.coordinator);
                        break;

                    case GENERIC:
                        stopCheckoutProcessDialog();
                        showSnackBar(R.string.error_comm_server, binding.coordinator);
                        break;
                }
            } else {
                Cart retrievedCart = response.getCart();
                // The cart field is replaced by the fresh copy before it is checked, so checkout()
                // and any later redirect use the server's latest id, token, totals and payment
                // data. When isCartSalable fails it closes the dialog and shows its own message.
                if (retrievedCart != null && !retrievedCart.getProducts().isEmpty()) {
                    cart = retrievedCart;
                    if (isCartSalable(retrievedCart, "handleCartResponseToProceed")) {
                        checkout();
                    }
                } else {
                    unrecoverableError("Cart is null or no products in cart", false);
                }
            }
        }
    }

    /**
     * Handle assign pocket to cart response
     *
     * @param response Assign pocket to cart response
     */
    private void handleAssignPocketToCartResponse(GenericResponse response) {
        // Handles the reply to a pocket assignment made from the pocket switch. Success downloads
        // the cart again so the recap and totals show the new credit. Connection and generic
        // errors reset the switch from the unchanged cart through populatePocketInfo. LOADING
        // needs nothing because the switch listener already showed the overlay.
        switch (response.getStatus()) {
            case SUCCESS:
                UserKey userKey = Shared.getUserData(CheckoutActivity.this);
                checkoutViewModel.getCartResponseObservable(userKey).observe(this, this::handleCartResponse);
                break;

            case ERROR:
                binding.dol.setLoaded();
                CrashlyticsUtils.reportCheckoutGenericServerError(cart, "assignPocketToCart", response.getServerError());
                if (response.getServerError() != null) {
                    switch (response.getServerError().getServerErrorType()) {
                        case SESSION_FAULT:
                            handleSessionFault();
                            break;

                        case CONNECTION:
                            showSnackBar(R.string.error_connection, binding.coordinator);
                            populatePocketInfo();
                            break;

                        case GENERIC:
                            showSnackBar(R.string.assign_pocket_to_cart_exception, binding.coordinator);
                            populatePocketInfo();
                            break;
                    }
                }
                break;

            case LOADING:
                break;
        }
    }

    /**
     * Handle pocket balance response
     *
     * @param response Server response
     */
    private void handlePocketBalanceResponse(GenericResponse<Float> response, boolean shouldRenewCart) {
        // Has two callers. setUpCheckout passes false on first load, where the cart download
        // already runs in parallel. onActivityResult passes true after the coupons screen, so the
        // cart is downloaded only once the balance has arrived.
        if (response != null) {
            switch (response.getStatus()) {
                case SUCCESS:
                    // The balance is stored before populatePocketInfo so the switch and the
                    // available amount use it. If the cart has not arrived yet, populatePocketInfo
                    // only hides the value and disables the switch, and populateCartInfo calls it
                    // again later.
                    pocketBalance = response.getData();
                    populatePocketInfo();
                    if (shouldRenewCart) {
                        checkoutViewModel.getCartResponseObservable(Shared.getUserData(this)).observe(this, this::handleCartResponse);
                    }
                    break;

                case ERROR:
                    // A failed fetch counts as a zero balance, which disables the pocket switch
                    // the next time populatePocketInfo runs.
                    pocketBalance = 0f;

                    CrashlyticsUtils.reportCheckoutGenericServerError(cart, "getPocketBalance", response.getServerError());
                    if (response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {
                            case SESSION_FAULT:
                                handleSessionFault();
                                break;

                            case CONNECTION:
                                // A connection error only clears the loading state. The pocket
                                // section is not redrawn and no cart reload follows, even when
                                // shouldRenewCart is true.
                                binding.dol.setLoaded();
                                showSnackBar(R.string.error_connection, binding.coordinator);
                                break;

                            case GENERIC:
                                populatePocketInfo();
                                // The generic error is shown only on first load. After the coupons
                                // screen the cart reload goes on silently, so the coupon change
                                // still reaches the page.
                                if (!shouldRenewCart)
                                    showSnackBar(R.string.error_download_pocket, binding.coordinator);
                                else {
                                    checkoutViewModel.getCartResponseObservable(Shared.getUserData(this)).observe(this, this::handleCartResponse);
                                }
                                break;
                        }
                    }
                    break;

                case LOADING:
                    break;
            }
        }
    }

    /**
     * Handle remove coupon from cart response
     *
     * @param response Server response
     */
    private void handleRemoveCouponResponse(GenericResponse response) {
        // Handles the reply to a coupon removal confirmed in onCouponRequest. Success reloads the
        // cart, whose discount and totals drive the coupon row. Errors clear the overlay and reset
        // the pocket switch from the unchanged cart.
        switch (response.getStatus()) {
            case SUCCESS:
                checkoutViewModel.getCartResponseObservable(Shared.getUserData(CheckoutActivity.this)).observe(this, this::handleCartResponse);
                break;

            case ERROR:
                binding.dol.setLoaded();
                CrashlyticsUtils.reportCheckoutGenericServerError(cart, "removeCouponFromCart", response.getServerError());
                if (response.getServerError() != null) {
                    switch (response.getServerError().getServerErrorType()) {
                        case SESSION_FAULT:
                            handleSessionFault();
                            break;

                        case CONNECTION:
                            showSnackBar(R.string.error_connection, binding.coordinator);
                            populatePocketInfo();
                            break;

                        case GENERIC:
                            showSnackBar(R.string.error_remove_coupon, binding.coordinator);
                            populatePocketInfo();
                            break;
                    }
                }
                break;

            case LOADING:
                break;
        }
    }

    /*
     * ============================================================ *
     *
     * Error handlers
     *
     * ============================================================ *
     */

    /**
     * Handle session fault
     */
    private void handleSessionFault() {
        // Only the dialog's button ends the session: the user is logged out, the caller receives
        // RESULT_SESSION_FAULT and the screen closes. Until then the page stays as it is behind
        // the dialog.
        showSessionFaultDialog((dialog, which) -> {
            LoginHelper.requestLogout(CheckoutActivity.this);
            setResult(RESULT_SESSION_FAULT);
            finish();
        });
    }

    /**
     * Report cart error to crashlytics and show alert to user
     *
     * @param description cart error description
     */
    private void unrecoverableError(String description, boolean noConnection) {
        // The report uses the cart field, which is still null when the failure happens before any
        // cart has loaded. The user sees only the connection or the generic operation message.
        CrashlyticsUtils.reportCheckoutGenericInternalError(cart, description);
        showUnrecoverableErrorDialog(noConnection ?
                R.string.error_connection :
                R.string.error_operation);
    }

    /**
     * Shows alert dialog for unrecoverable error
     *
     * @param message message to show
     */
    private void showUnrecoverableErrorDialog(int message) {
        // Confirming the dialog finishes the activity, so every unrecoverable error ends checkout.
        showOkDialog(R.string.dialog_alert, message, (dialog, which) -> finish(), false);
    }

    /**
     * Handle cart error
     */
    private void getCartError(ServerError error) {
        // A null error, or any type other than connection or session fault, falls back to the
        // generic operation message. Both non-session paths close the screen once the dialog is
        // confirmed.
        CrashlyticsUtils.reportCheckoutGenericServerError(cart, "getCart", error);
        boolean isConnectionError = error != null && error.getServerErrorType().equals(ServerError.ServerErrorType.CONNECTION);
        boolean isSessionFaultError = error != null && error.getServerErrorType().equals(ServerError.ServerErrorType.SESSION_FAULT);
        if (isSessionFaultError) handleSessionFault();
        else {
            showOkDialog(getString(R.string.dialog_alert), getString(isConnectionError ?
                    R.string.error_connection :
                    R.string.error_operation), (dialog, which) -> finish(), false);
        }
    }

    /**
     * Check if cart is OK to proceed with checkout
     *
     * @return true, if cart is OK to proceed
     */
    private boolean isCartSalable(Cart cart, String location) {
        // Every check runs even after one fails, so the Crashlytics report records all failing
        // flags. Only the first failure closes the progress dialog and shows its message, in the
        // order salable, pocket excess, payment, shipping, billing.
        boolean toProceed = true;
        boolean paymentOk = true;
        boolean shippingOk = true;
        boolean billingOk = true;

        if (!cart.isSalable()) { //if not salable
            stopCheckoutProcessDialog();
            showUnrecoverableErrorDialog(R.string.error_operation);
            toProceed = false;
        }

        // The amount left to pay is allTotal minus pocketCredit. With allTotal 30 and credit 35 it
        // is -5, and checkout is refused. With 30 and 30 it is 0 and no payment method is needed.
        // With 30 and 10 it is 20, and the next check requires a valid selected payment.
        if (cart.getAllTotal() - cart.getPocketCredit() < 0) { //if pocket covers more than total, operation should not be permitted
            if (toProceed) {
                stopCheckoutProcessDialog();
                showUnrecoverableErrorDialog(R.string.error_operation);
            }
            toProceed = false;
        }

        if (cart.getAllTotal() - cart.getPocketCredit() > 0 && (!CheckoutUtils.isSelectedPaymentValid(cart))) { //if payment type is not selected
            if (toProceed) {
                stopCheckoutProcessDialog();
                showSnackBar(R.string.alert_select_payment, binding.coordinator);
            }
            paymentOk = false;
            toProceed = false;
        }

        // Shipping and billing are required whatever the amount, so a cart fully covered by pocket
        // credit still needs both.
        if (!CheckoutUtils.isCartShippingOk(cart)) {
            if (toProceed) {
                stopCheckoutProcessDialog();
                showSnackBar(R.string.alert_select_shipping, binding.coordinator);
            }
            shippingOk = false;
            toProceed = false;
        }

        if (!CheckoutUtils.isBillingOk(cart)) {
            if (toProceed) {
                stopCheckoutProcessDialog();
                showSnackBar(R.string.alert_insert_billing, binding.coordinator);
            }
            billingOk = false;
            toProceed = false;
        }

        // Only failures are reported. The location tells which caller ran the check: the local
        // pre-check in onProceedRequest or the re-check on the fresh cart.
        if (!toProceed)
            CrashlyticsUtils.reportCheckoutInitiateError(cart, cart.getPaymentType(),
                    paymentOk, cart.isSalable(),
                    cart.getPocketCredit(),
                    shippingOk, billingOk, location);

        return toProceed;
    }

    /*
     * ============================================================ *
     *
     * Interface methods
     *
     * ============================================================ *
     */
    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /*
     * ============================================================ *
     *
     * UI setup
     *
     * ============================================================ *
     */

    /**
     * Initialize checkout UI
     */
    private void setUpCheckout() {
        // The full-screen downloading state stays until handleCartResponse calls setLoaded.
        binding.dol.setDownloading();

        // The adapter is bound to the products list before any data exists, so populateCartInfo
        // only has to refill that list.
        setupRecyclerView();

        UserKey userKey = Shared.getUserData(CheckoutActivity.this);

        // The ViewModels are created here rather than in onCreate, so they exist only when setup
        // ran. populateCartInfo, the response handlers and the redirects all depend on them being
        // set.
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        billingViewModel = new ViewModelProvider(this).get(BillingAddressViewModel.class);

        // Billing confirmation is triggered by the billing-as-shipping switch. Success reloads the
        // cart to show the new billing address. An error unchecks the switch, which fires its
        // listener again with false and brings back the billing preview.
        billingViewModel.getConfirmBillingObservable().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        checkoutViewModel.getCartResponseObservable(userKey).observe(this, this::handleCartResponse);
                        break;

                    case ERROR:
                        binding.dol.setLoaded();
                        binding.swtBillingAsShipping.setChecked(false);
                        CrashlyticsUtils.reportCheckoutGenericServerError(cart, "setBilling", response.getServerError());
                        showSnackBar(R.string.error_saving_billing, binding.coordinator);
                        break;

                    case LOADING:
                        // The confirmation request shows an overlay over the page rather than the
                        // full downloading state.
                        binding.dol.setLoadingWithOverlay();
                        break;
                }
            }
        });


        // Cart and pocket balance are requested in parallel, with shouldRenewCart false, so
        // whichever response arrives second completes the pocket section.
        checkoutViewModel.getCartResponseObservable(userKey).observe(this, this::handleCartResponse);
        checkoutViewModel.getPocketCredit(userKey).observe(this, response -> handlePocketBalanceResponse(response, false));
    }

    private void setupRecyclerView() {
        // Only the first call builds the adapter and sets up the horizontal list. Later calls just
        // refresh it.
        if (checkoutProductAdapter == null) {
            checkoutProductAdapter = new CheckoutProductAdapter(this, products);
            binding.rcvProducts.setHasFixedSize(false);
            binding.rcvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.rcvProducts.setNestedScrollingEnabled(false);
            binding.rcvProducts.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(this));
            binding.rcvProducts.setAdapter(checkoutProductAdapter);
        } else {
            checkoutProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Populate cart info in UI
     */
    private void populateCartInfo() {
        if (cart != null) {

            //FIRST SECTION: PRODUCTS ITEMS DOWNLOAD (HORIZONTAL SCROLL)
            binding.txvProductsCount.setText(String.format(getString(R.string.checkout_products_number), cart.getVariantsNumber()));

            // The list is refilled in place because the adapter holds this same list.
            products.clear();
            products.addAll(cart.getProducts());
            checkoutProductAdapter.notifyDataSetChanged();

            //SECOND SECTION: RECAP OF CART PREVIEW
            binding.lltRecap.txvRecapProducts.setText(getResources().getString(R.string.eur_value, cart.getTotal()));

            // The pocket recap row is shown only when credit is applied to the cart.
            if (cart.getPocketCredit() > 0)
                binding.lltRecap.lltRecapPocket.setVisibility(View.VISIBLE);
            else
                binding.lltRecap.lltRecapPocket.setVisibility(View.GONE);

            // Pocket and discount are passed as negative values; a pocket credit of 10 is passed
            // to eur_value as -10.
            binding.lltRecap.txvRecapSelectedPocket.setText(getResources().getString(R.string.eur_value, 0 - cart.getPocketCredit()));
            binding.lltRecap.txvRecapDiscount.setText(getResources().getString(R.string.eur_value, 0 - cart.getDiscount()));

            // The cashback row appears only for positive cashback. Its label prefix is a fixed
            // literal rather than a string resource.
            if (cart.getCashback() > 0) {
                binding.lltRecap.txvRecapPromotions.setVisibility(View.VISIBLE);
                binding.lltRecap.txvRecapPromotions.setText("Crediti guadagnati: " + getString(R.string.product_cashback_formatted, cart.getCashback()));
            } else {
                binding.lltRecap.txvRecapPromotions.setVisibility(View.GONE);
            }

            binding.lltRecap.txvRecapShipping.setText(getResources().getString(R.string.eur_value, cart.getShippingCost()));
            // The total to pay subtracts the applied pocket credit. For example, allTotal 45.90
            // with 10 of credit gives 35.90.
            binding.lltRecap.txvRecapTotal.setText(getResources().getString(R.string.eur_value, cart.getAllTotal() - cart.getPocketCredit()));

            //THIRD AND FOURTH SECTIONS

            //THIRD: USER POCKET
            populatePocketInfo();

            // The listener is set again on every cart load and reads the cart field, so it always
            // sees the current cart. The setChecked call in populatePocketInfo also fires it, and
            // the guard below turns those programmatic updates into no-ops.
            binding.swtPocket.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // A switch state that already matches the cart credit needs no request.
                if (isChecked == (cart.getPocketCredit() > 0)) return;
                binding.dol.setLoadingWithOverlay();

                UserKey userKey = Shared.getUserData(CheckoutActivity.this);

                float usedPocket;
                if (isChecked) {
                    // Pocket use is capped at the smaller of cart total and balance. Total 25 with
                    // balance 40 assigns 25; total 50 with balance 40 assigns 40.
                    usedPocket = cart.getAllTotal() > pocketBalance ? pocketBalance : cart.getAllTotal();
                    checkoutViewModel.getAssignPocketToCartResponse(usedPocket, userKey, cart.getCartToken(), cart.getId())
                            .observe(this, response -> handleAssignPocketToCartResponse(response));
                } else {
                    // Unchecking assigns 0, which removes the credit from the cart.
                    checkoutViewModel.getAssignPocketToCartResponse(0f, userKey, cart.getCartToken(), cart.getId())
                            .observe(this, response -> handleAssignPocketToCartResponse(response));
                }
            });

            //FOURTH: COUPON, SHIPPING AND BILLING
            binding.txvCouponValue.setText(cart.getDiscount() > 0 ?
                    getResources().getString(R.string.eur_value, cart.getDiscount()) : "");

            // The shipping name includes the care-of part when present. When shipping is not
            // complete, the name row shows the prompt with an error marker, the address is hidden
            // and billing-as-shipping is disabled, since there is no address to copy.
            if (CheckoutUtils.isCartShippingOk(cart)) {
                if (!Utils.isNullOrEmpty(cart.getShippingAddress().getCareOf()))
                    binding.txvShippingName.setText(getString(R.string.name_surname_care_of, cart.getShippingAddress().getName(), cart.getShippingAddress().getSurname(), cart.getShippingAddress().getCareOf()));
                else
                    binding.txvShippingName.setText(getString(R.string.name_surname, cart.getShippingAddress().getName(), cart.getShippingAddress().getSurname()));
                binding.txvShippingAddress.setText(CheckoutUtils.getAddressPreview(cart.getShippingAddress()));
                binding.txvShippingAddress.setVisibility(View.VISIBLE);

                binding.txvShippingName.setError(null);
                binding.swtBillingAsShipping.setEnabled(true);
            } else {
                binding.swtBillingAsShipping.setEnabled(false);
                binding.txvShippingName.setText(R.string.alert_select_shipping);
                binding.txvShippingAddress.setVisibility(View.GONE);
                binding.txvShippingName.setError("");
            }

            // Billing is shown the same way, except that incomplete billing does not disable
            // anything.
            if (CheckoutUtils.isBillingOk(cart)) {
                if (!Utils.isNullOrEmpty(cart.getBillingAddress().getCareOf()))
                    binding.txvBillingName.setText(getString(R.string.name_surname_care_of, cart.getBillingAddress().getName(), cart.getBillingAddress().getSurname(), cart.getBillingAddress().getCareOf()));
                else
                    binding.txvBillingName.setText(getString(R.string.name_surname, cart.getBillingAddress().getName(), cart.getBillingAddress().getSurname()));
                binding.txvBillingAddress.setText(CheckoutUtils.getAddressPreview(cart.getBillingAddress()));
                binding.txvBillingAddress.setVisibility(View.VISIBLE);
                binding.txvBillingName.setError(null);
            } else {
                binding.txvBillingName.setText(R.string.alert_insert_billing);
                binding.txvBillingName.setError("");
                binding.txvBillingAddress.setVisibility(View.GONE);
            }

            // Cart id and token are handed to the billing ViewModel before the switch listener is
            // set, because the listener may call confirmBillingFromCart.
            billingViewModel.setCartTokens(cart.getId(), cart.getCartToken());
            // Checking hides the separate billing preview. A confirmation is sent only when online
            // and when billing does not already match shipping, so the setChecked call below does
            // not save an unchanged address again. When offline, any toggle, including an uncheck,
            // forces the switch off and shows the connection message.
            binding.swtBillingAsShipping.setOnCheckedChangeListener((buttonView, isChecked) -> {
                binding.rltBillingPreview.setVisibility(isChecked ?
                        View.GONE :
                        View.VISIBLE);
                if (isChecked &&
                        !CheckoutUtils.isBillingAsShipping(cart) &&
                        Utils.isDeviceConnected(CheckoutActivity.this)) {
                    billingViewModel.confirmBillingFromCart(cart.getShippingAddress());
                } else if (!Utils.isDeviceConnected(CheckoutActivity.this)) {
                    binding.swtBillingAsShipping.setChecked(false);
                    showSnackBar(R.string.error_connection, binding.coordinator);
                }
            });
            // The initial state follows the cart and fires the listener above, so the preview's
            // visibility matches it. Without a shipping address the switch is forced off.
            if (CheckoutUtils.isCartShippingOk(cart))
                binding.swtBillingAsShipping.setChecked(CheckoutUtils.isBillingAsShipping(cart));
            else binding.swtBillingAsShipping.setChecked(false);

            //FIFTH: PAYMENT
            binding.btnProceed.setVisibility(View.GONE);
            binding.btnProceedPaypal.setVisibility(View.GONE);
            // Both proceed buttons were hidden first, so exactly one ends up visible. PayPal gets
            // its own button. Every other type, and a cart fully covered by pocket credit (where
            // the payment section is hidden), gets the standard one.
            if (cart.getAllTotal() - cart.getPocketCredit() > 0) { //payment
                switch (cart.getPaymentType()) {
                    case CARDS:

                        // A card is shown only when the masked PAN is non-empty. The primary text
                        // combines the brand with the last four characters of the masked PAN, and
                        // the card holder becomes the secondary text.
                        if (cart.getPaymentDataCC() != null && cart.getPaymentDataCC().getMaskedPan() != null && !cart.getPaymentDataCC().getMaskedPan().isEmpty()) {
                            PaymentDataCreditCard paymentMask = cart.getPaymentDataCC();
                            setPaymentInfo(CheckoutPaymentUtils.getCardDrawableByBrand(cart.getPaymentDataCC().getBrand()),
                                    getString(R.string.credit_card_primary_info, paymentMask.getBrand(), paymentMask.getMaskedPan().substring(paymentMask.getMaskedPan().length() - 4)),
                                    cart.getPaymentDataCC().getCardHolder());
                        } else setMissingPaymentInfo();

                        // The proceed button is shown even when the card data is missing;
                        // isCartSalable then stops checkout with the select-payment message.
                        binding.btnProceed.setVisibility(View.VISIBLE);
                        break;
                    case SATISPAY:

                        if (cart.getPaymentDataSatispay() != null && !cart.getPaymentDataSatispay().isEmpty()) {
                            setPaymentInfo(R.drawable.ic_satispay,
                                    getResources().getString(R.string.satispay),
                                    cart.getPaymentDataSatispay());
                        } else setMissingPaymentInfo();

                        binding.btnProceed.setVisibility(View.VISIBLE);
                        break;
                    case PAYPAL:

                        // PayPal needs no stored data here. The empty secondary string makes
                        // setPaymentInfo hide that row.
                        setPaymentInfo(R.drawable.ic_paypal,
                                getResources().getString(R.string.paypal),
                                "");
                        binding.btnProceedPaypal.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Any other payment type counts as not selected and shows the
                        // missing-payment prompt.
                        setMissingPaymentInfo();
                        binding.btnProceed.setVisibility(View.VISIBLE);
                        break;
                }
                binding.lltPayment.setVisibility(View.VISIBLE);
                binding.txvPaymentTitle.setVisibility(View.VISIBLE);
            } else {
                binding.lltPayment.setVisibility(View.GONE);
                binding.txvPaymentTitle.setVisibility(View.GONE);
                binding.btnProceed.setVisibility(View.VISIBLE);
            }

            binding.txvCheckoutTotal.setText(getResources().getString(R.string.eur_value, cart.getAllTotal() - cart.getPocketCredit()));//TOTAL: total with coupon and shipping - pocket

            //STOP DOWNLOAD
            binding.dol.setLoaded();

        } else {//null cart
            unrecoverableError("Cart is null", false);
        }
    }

    /**
     * Populate user pocket info in UI
     */
    private void populatePocketInfo() {
        // The switch always mirrors the credit applied to the cart, not the balance, and is
        // enabled only when the balance is positive.
        if (cart != null && pocketBalance != null) {
            binding.swtPocket.setChecked(cart.getPocketCredit() > 0);
            if (pocketBalance > 0) {
                binding.txvPocketValue.setVisibility(View.VISIBLE);
                binding.swtPocket.setEnabled(true);
            } else {
                binding.txvPocketValue.setVisibility(View.GONE);
                binding.swtPocket.setEnabled(false);
            }
            // Formatted with Locale.ITALY, so a balance of 12.5 renders as "12,50 disponibili". A
            // balance of zero or less renders as 0,00, but the view is hidden in that case anyway.
            binding.txvPocketValue.setText(String.format("%s", String.format(Locale.ITALY, "%.02f disponibili", pocketBalance > 0 ? pocketBalance : 0)));
        } else {
            binding.txvPocketValue.setVisibility(View.GONE);
            binding.swtPocket.setEnabled(false);
        }
    }

    /**
     * Auxiliary method to setPaymentInfo for different values that can be set
     */
    private void setPaymentInfo(int iconRes, String primaryInfo, String secondaryInfo, boolean shouldError) {
        // With shouldError, the primary text gets an empty error marker and the icon is hidden;
        // otherwise the icon is set and shown. The secondary row's visibility is decided last,
        // from whether its text is empty.
        binding.txvPaymentPrimaryInfo.setText(primaryInfo);
        binding.txvPaymentSecondaryInfo.setText(secondaryInfo);
        if (shouldError) {
            binding.txvPaymentPrimaryInfo.setError("");
            binding.txvPaymentSecondaryInfo.setVisibility(View.GONE);
            binding.imvCard.setVisibility(View.GONE);
        } else {
            binding.txvPaymentPrimaryInfo.setError(null);
            binding.imvCard.setImageResource(iconRes);
            binding.imvCard.setVisibility(View.VISIBLE);
        }
        //For cards and satispay, also secondary info should be set
        binding.txvPaymentSecondaryInfo.setVisibility(secondaryInfo.isEmpty() ?
                View.GONE :
                View.VISIBLE);
    }

    /**
     * Auxiliary method to setPaymentInfo to set payment info that change according to the payment chosen
     */
    private void setPaymentInfo(int iconRes, String primaryInfo, String secondaryInfo) {
        setPaymentInfo(iconRes, primaryInfo, secondaryInfo, false);
    }

    /**
     * Set cart payment info as missing
     */
    private void setMissingPaymentInfo() {
        // Icon resource 0 is never applied, because the error branch does not set an image.
        setPaymentInfo(0, getResources().getString(R.string.alert_select_payment), "", true);
    }

    /*
     * ============================================================ *
     *
     * Checkout responses
     *
     * ============================================================ *
     */
    private void checkout() {
        // The branch is chosen from the fresh cart stored by handleCartResponseToProceed. PayPal
        // leaves this screen for approval and continues in onActivityResult. Card and Satispay go
        // straight to the server.
        UserKey userKey = Shared.getUserData(CheckoutActivity.this);

        // Exact comparison: isCartSalable already rejected negative amounts, so only a remaining
        // amount above zero reaches the payment switch.
        if (cart.getAllTotal() - cart.getPocketCredit() == 0)
            checkoutViewModel.processNoPayPayment(cart.getId(), cart.getCartToken()).observe(this, response -> handleNoPayProcessResponse(response));
        else {
            switch (cart.getPaymentType()) {
                case CARDS:
                    // The card payment is started with the card session taken from the cart's
                    // stored card data.
                    checkoutViewModel.processCreditCardPayment(cart.getPaymentDataCC().getCreditCardSession(), cart.getId(), cart.getCartToken(), userKey)
                            .observe(this, response -> handleCreditCardProcessResponse(response));
                    break;
                case SATISPAY:
                    checkoutViewModel.processSatispayPayment(cart.getPaymentDataSatispay(), cart.getId(), cart.getCartToken(), userKey)
                            .observe(this, response -> handleSatispayProcessResponse(response));
                    break;
                case PAYPAL:
                    startActivityForResult(PayPalApprovalActivity.getIntent(this, cart.getId()), REQUEST_PAYPAL);
                    break;
                default:
                    //THIS SHOULDN'T HAPPEN ...but let's check anyway :)
                    stopCheckoutProcessDialog();
                    CrashlyticsUtils.reportCheckoutInitiateError(cart, cart.getPaymentType(),
                            false, cart.isSalable(),
                            cart.getPocketCredit(),
                            CheckoutUtils.isCartShippingOk(cart),
                            CheckoutUtils.isBillingOk(cart),
                            "checkoutSwitch");
                    showErrorSnackBar(R.string.select_a_valid_payment, binding.coordinator);
            }
        }
    }

    /**
     * There is no LOADING branch, so statuses other than SUCCESS and ERROR are ignored. When
     * success arrives without data, getServerError may be null in the report.
     */
    private void handleNoPayProcessResponse(GenericResponse<ProcessPaymentResponse> response) {
        switch (response.getStatus()) {
            case SUCCESS:
                if (response.getData() != null) {
                    startActivityForward(CheckoutThankYouActivity.getSuccessIntent(this, response.getData().getOrderNumber(), PaymentType.NO_PAY));
                    break;
                }
                // success without data is treated as a failure
            case ERROR:
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.NO_PAY, response.getServerError(), "POST");
                startActivityForward(CheckoutThankYouActivity.getNoPayFailureIntent(this, cart.getId(), cart.getCartToken()));
                break;
        }
    }

    /**
     * Card payment has two steps. The process call may return a 3ds challenge, either as a
     * redirect URL (checked first) or as an ACS page, and the webview screen takes over. Only when
     * neither is present is the payment finalized here with a second call.
     */
    private void handleCreditCardProcessResponse(GenericResponse<ProcessPaymentResponse> response) {
        switch (response.getStatus()) {
            case SUCCESS:
                if (response.getData() != null) {
                    if (!Utils.isNullOrEmpty(response.getData().getRedirectUrl())) {//Go to 3ds webview
                        startActivityForward(Checkout3dsProcessActivity.getIntentUri(this, response.getData().getRedirectUrl(), cart.getCartToken(), cart.getId()));
                    } else if (response.getData().getAcsPage() != null) {//go to 3ds webview
                        startActivityForward(Checkout3dsProcessActivity.getIntent(this, response.getData().getAcsPage(), cart.getCartToken(), cart.getId()));
                    } else {//finalize payment
                        UserKey userKey = Shared.getUserData(CheckoutActivity.this);
                        // The finalize failure is reported as PUT, which tells it apart from the
                        // POST process step.
                        checkoutViewModel.finalizeCreditCardPayment(userKey, cart.getId(), cart.getCartToken())
                                .observe(this, response1 -> {
                                    if (response1 != null) {
                                        switch (response1.getStatus()) {
                                            case SUCCESS:
                                                if (response1.getData() != null) {
                                                    startActivityForward(CheckoutThankYouActivity.getSuccessIntent(this, response1.getData().getOrderNumber(), PaymentType.CARDS));
                                                    break;
                                                }
                                                // success without data is treated as a failure
                                            case ERROR:
                                                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.CARDS, response1.getServerError(), "PUT");
                                                startActivityForward(CheckoutThankYouActivity.getCreditCardFailureIntent(this, cart.getId(), cart.getCartToken()));
                                        }
                                    }
                                });
                    }
                    break;
                }
                // success without data is treated as a failure
            case ERROR:
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.CARDS, response.getServerError(), "POST");
                startActivityForward(CheckoutThankYouActivity.getCreditCardFailureIntent(this, cart.getId(), cart.getCartToken()));
                break;
        }
    }

    /**
     * For Satispay, a successful process call is always followed by the finalize call. A failure
     * at either step goes to the Satispay failure outcome, reported as POST or PUT.
     */
    private void handleSatispayProcessResponse(GenericResponse response) {
        switch (response.getStatus()) {
            case SUCCESS:
                UserKey userKey = Shared.getUserData(CheckoutActivity.this);
                checkoutViewModel.finalizeSatispayPayment(userKey, cart.getId(), cart.getCartToken())
                        .observe(this, response1 -> {
                            if (response1 != null) {
                                switch (response1.getStatus()) {
                                    case SUCCESS:
                                        if (response1.getData() != null) {
                                            startActivityForward(CheckoutThankYouActivity.getSuccessIntent(this, response1.getData().getOrderNumber(), PaymentType.SATISPAY));
                                            break;
                                        }
                                        // success without data is treated as a failure
                                    case ERROR:
                                        CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.SATISPAY, response1.getServerError(), "PUT");
                                        startActivityForward(CheckoutThankYouActivity.getSatispayFailureIntent(this, cart.getId(), cart.getCartToken()));
                                }
                            }
                        });
                break;
            case ERROR:
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.SATISPAY, response.getServerError(), "POST");
                startActivityForward(CheckoutThankYouActivity.getSatispayFailureIntent(this, cart.getId(), cart.getCartToken()));
                break;
        }
    }

    /**
     * The nonce from the approval screen is sent for processing and then reused for finalization
     * on success. A null response is reported as a POST failure with no server error.
     */
    private void processPayPalPayment(String token) {
        UserKey userKey = Shared.getUserData(CheckoutActivity.this);
        checkoutViewModel.processPayPalPayment(token, userKey, cart.getId(), cart.getCartToken()).observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        finalizePayPalPayment(token);
                        break;
                    case ERROR:
                        CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.PAYPAL, response.getServerError(), "POST");
                        startActivityForward(CheckoutThankYouActivity.getPayPalFailureIntent(this, cart.getId(), cart.getCartToken()));
                        break;
                }
            } else {
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.PAYPAL, null, "POST");
                startActivityForward(CheckoutThankYouActivity.getPayPalFailureIntent(this, cart.getId(), cart.getCartToken()));
            }
        });
    }

    /**
     * The last PayPal step. Its outcome, success or failure, finishes this screen through
     * startActivityForward.
     */
    private void finalizePayPalPayment(String token) {
        UserKey userKey = Shared.getUserData(CheckoutActivity.this);
        checkoutViewModel.finalizePayPalPayment(token, userKey, cart.getId(), cart.getCartToken())
                .observe(this, response -> {
                    if (response != null) {
                        switch (response.getStatus()) {
                            case SUCCESS:
                                if (response.getData() != null) {
                                    startActivityForward(CheckoutThankYouActivity.getSuccessIntent(this, response.getData().getOrderNumber(), PaymentType.PAYPAL));//finalized checkout
                                    break;
                                }
                                // success without data is treated as a failure
                            case ERROR:
                                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.PAYPAL, response.getServerError(), "PUT");
                                startActivityForward(CheckoutThankYouActivity.getPayPalFailureIntent(this, cart.getId(), cart.getCartToken()));
                                break;
                        }
                    }
                });
    }

    /**
     * Starts {@link MaterialDialog} to show progress during checkout
     */
    private void startCheckoutProgressDialog() {
        // The dialog is created once and reused. It is not cancelable, so a back press cannot
        // dismiss it while the order is being processed.
        if (checkoutProcessDialog == null)
            checkoutProcessDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .content(R.string.dialog_processing_order)
                    .cancelable(false).show();
        else
            checkoutProcessDialog.show();
    }

    /**
     * Stops started {@link MaterialDialog} to show progress during checkout
     */
    private void stopCheckoutProcessDialog() {
        // Does nothing when the dialog was never created or is already hidden, so failure paths
        // can call it without checking first.
        if (checkoutProcessDialog != null && checkoutProcessDialog.isShowing())
            checkoutProcessDialog.dismiss();
    }

    /**
     * Starts activity forwarding the result and finishes this one
     *
     * @param intent activity to start
     */
    private void startActivityForward(Intent intent) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the new one, so the
        // screen that launched checkout receives the outcome screen's result. setFlags replaces
        // any flags already on the intent. Finishing removes checkout from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /*
     * ============================================================ *
     *
     * Redirects
     *
     * ============================================================ *
     */
    public void onShippingAddressClick() {
        if (cart != null) {
            // The result comes back under REQUEST_SHIPPING, which reloads the cart.
            startActivityForResult(ShippingActivity.getIntent(this, cart.getId(), cart.getCartToken(), true, false), REQUEST_SHIPPING);
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    public void onBillingAddressClick() {
        if (cart != null) {
            // The result comes back under REQUEST_BILLING and reloads the cart in the same way.
            startActivityForResult(CheckoutBillingActivity.getIntent(CheckoutActivity.this, cart.getId(), cart.getCartToken()), REQUEST_BILLING);
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    public void onCouponRequest() {
        if (cart != null) {
            // A coupon with a positive value is removed after confirmation. Otherwise the coupons
            // screen opens, and its result refreshes the pocket balance and then the cart.
            if (cart.getCoupon() != null && cart.getCoupon().getValue() > 0f) {
                showDialog(R.string.dialog_alert, R.string.remove_coupon, R.string.confirm, R.string.dialog_cancel, (dialog, which) -> {
                    binding.dol.setLoadingWithOverlay();
                    checkoutViewModel.getRemoveCouponResponse(cart.getId(), cart.getCartToken(), cart.getCoupon().getCoupon())
                            .observe(this, response -> handleRemoveCouponResponse(response));
                }, true);
            } else {
                startActivityForResult(PocketCouponsActivity.getIntent(this, cart.getId(), cart.getCartToken()), REQUEST_POCKET);
            }
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    public void onPaymentRequest() {
        if (cart != null) {
            // The Satispay selection receives the stored Satispay data. Other types pass only the
            // server value of the current payment type.
            if (cart.getPaymentType() == PaymentType.SATISPAY)
                startActivityForResult(CheckoutPaymentSelectionActivity.getIntentSatispay(this, cart.getId(), cart.getCartToken(), cart.getPaymentDataSatispay()), REQUEST_PAYMENT);
            else
                startActivityForResult(CheckoutPaymentSelectionActivity.getIntent(this, cart.getId(), cart.getCartToken(), cart.getPaymentType().getServerValue()), REQUEST_PAYMENT);
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    public void onProceedRequest() {
        // Proceeding is checked twice. isCartSalable first runs on the local cart to fail fast
        // with a message; then the cart is downloaded again and re-checked in
        // handleCartResponseToProceed before checkout starts. The progress dialog opens first so
        // each failing check can close it.
        if (Utils.isDeviceConnected(this)) {
            startCheckoutProgressDialog();
            UserKey userKey = Shared.getUserData(CheckoutActivity.this);
            if (isCartSalable(cart, "onProceedRequest")) {
                checkoutViewModel.getCartResponseObservable(userKey).observe(this, this::handleCartResponseToProceed);
            }
        } else {
            // Offline, no dialog opens and the cart is not checked; only the connection snackbar
            // appears.
            showSnackBar(R.string.error_connection, binding.coordinator);
        }
    }
}
