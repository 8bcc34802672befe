/*
 * Shows the logged-in user's cart in a grid, lets the user change product quantities, and leads to
 * checkout. onResume drives loading: a user who is not logged in is sent to sign-in for a result,
 * and otherwise setupCart reloads the cart while hasToReload is true. Cart downloads, including
 * the reload after every add, remove or delete, end in handleCartResponse. That method replaces
 * the shared cart field and product list, updates the footer totals and stores the item count in
 * Shared. The proceed button either checks the cart already loaded or downloads it first. Session
 * faults pass up to the caller as RESULT_SESSION_FAULT.
 */
package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import it.bper.model.CartResponse;
import it.bper.model.GenericResponse;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.Cart;
import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.adapter.cart_checkout.CartProductAdapter;
import it.bper.smartbperzone.databinding.ActivityCartBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.ItemOffsetDecoration;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.CartViewModel;

import java.util.ArrayList;

public class CartActivity extends BaseActivity implements CartProductAdapter.OnCartProductInteractionListener {

    private static final String TAG = "CartActivity";
    /**
     * These request codes tell onActivityResult which of the three screens, started for a result,
     * has returned.
     */
    private final int REQUEST_LOGIN = 101;
    private final int REQUEST_PRODUCT_DETAILS = 102;
    private final int REQUEST_CHECKOUT = 103;

    private ActivityCartBinding binding;

    private CartViewModel cartViewModel;
    /**
     * Holds the last cart received. It is null before the first load and after an error or null
     * response, and the quantity callbacks do nothing while it is null.
     */
    private Cart cart;
    /**
     * The adapter is given this list, so it is refilled in place and never reassigned.
     */
    private final ArrayList<CartProduct> products = new ArrayList<>();
    private CartProductAdapter cartProductAdapter;
    /**
     * onResume reloads the cart only while this is true; it becomes false after a product-details
     * result, which has already reloaded the cart when it returned RESULT_OK.
     */
    boolean hasToReload = true;

    public static Intent getIntent(Context context){
        return new Intent(context, CartActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityCartBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        defineBaseToolbar(this.binding.toolbar.toolbar, getString(R.string.title_cart));
        this.hasToReload = true;

        // The retry button in the error state simply runs the full load again.
        this.binding.dol.setOnRetryClickListener(v -> setupCart());

        //Setup swipe refresh layout
        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this, this.binding.srlCart);
        // Refreshing is set before setupCart so that setupCart skips the full-screen downloading
        // state and keeps the list visible.
        this.binding.srlCart.setOnRefreshListener(() -> {
            this.binding.srlCart.setRefreshing(true);
            setupCart();
        });

        this.binding.lltFooter.btnProceed.setOnClickListener(v -> onClickProceed());

        setAppInfoViewModelObserver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // The cart needs a logged-in user, so cancelling sign-in closes this screen.
                if(resultCode == RESULT_OK)
                    setupCart();
                else
                    finish();
                break;

            case REQUEST_PRODUCT_DETAILS:
                if(resultCode == RESULT_OK)
                    setupCart();
                // onActivityResult runs before onResume, so clearing the flag here stops the
                // onResume that follows from loading the cart a second time.
                this.hasToReload = false;
                break;

            case REQUEST_CHECKOUT:
                // A finished checkout closes the cart, and a session fault is passed up to this
                // screen's caller; any other result leaves the cart as it is.
                if(resultCode == CheckoutThankYouActivity.RESULT_CHECKOUT_DONE) {
                    finish(); //Success => chiudere l'activity
                }
                else if(resultCode == RESULT_SESSION_FAULT) {
                    setResult(RESULT_SESSION_FAULT);
                    finish();
                }
                break;
        }
    }

    private void setupCart() {
        // When offline, the refresh spinner stops and the overlay shows the error state with its
        // retry button.
        if(Utils.isDeviceConnected(this)) {
            if(!this.binding.srlCart.isRefreshing())
                this.binding.dol.setDownloading();
            setupRecyclerView();
            UserKey userData = Shared.getUserData(this);
            // ViewModelProvider returns the same CartViewModel instance for this activity on later
            // calls; the cart goes to handleCartResponse with isCheckout false.
            this.cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
            this.cartViewModel.getCartResponseObservable(userData).observe(this, cartResponse -> handleCartResponse(cartResponse, false));
        }
        else {
            this.binding.srlCart.setRefreshing(false);
            this.binding.dol.setError();
        }
    }

    /**
     * Funzione di setup per la RecyclerView
     */
    private void setupRecyclerView() {
        // The column count comes from an integer resource. The adapter and RecyclerView are set up
        // only on the first call, and later calls just notify the existing adapter.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.list_item_cart_column_number));
        if (this.cartProductAdapter == null) {
            this.cartProductAdapter = new CartProductAdapter(this, this, this.products);
            this.binding.rcvProducts.setLayoutManager(mLayoutManager);
            this.binding.rcvProducts.setAdapter(this.cartProductAdapter);
            this.binding.rcvProducts.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.md_distance_4));
            this.binding.rcvProducts.setItemAnimator(new DefaultItemAnimator());
            this.binding.rcvProducts.setNestedScrollingEnabled(true);
        } else
            this.cartProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestIncrement(CartProduct product) {
        // Quantity changes need the cart token and id, so they are ignored until a cart has
        // loaded.
        if(this.cart != null) {
            // Stock is checked on the device first: with quantity 3 and stock 3 only the snackbar
            // is shown and no request is sent.
            if(product.getQuantity() < product.getStock()) {
                UserKey userData = Shared.getUserData(this);
                this.binding.dol.setLoadingWithOverlay();
                // Passing fromAdd true makes errors get reported as AddToCart.
                this.cartViewModel.getAddToCartResponse(userData, product.getSku(), this.cart.getCartToken(), this.cart.getId()).observe(this, genericResponse -> handleProductQuantityChangeResponse(genericResponse, true));
            }
            else
                showSnackBar(R.string.error_product_quantity, binding.coordinator);
        }
    }

    @Override
    public void onRequestDecrement(CartProduct product) {
        if(this.cart != null) {
            this.binding.dol.setLoadingWithOverlay();
            // Decrement and delete are not checked against stock and send no user key; both report
            // errors as RemoveFromCart.
            this.cartViewModel.getRemoveFromCartResponse(product.getSku(), this.cart.getCartToken(), this.cart.getId()).observe(this, genericResponse -> handleProductQuantityChangeResponse(genericResponse, false));
        }
    }

    @Override
    public void onRequestDelete(CartProduct product) {
        if(this.cart != null) {
            this.binding.dol.setLoadingWithOverlay();
            this.cartViewModel.getRemoveFromCartAllResponse(product.getSku(), this.cart.getCartToken(), this.cart.getId())
                    .observe(this, genericResponse -> handleProductQuantityChangeResponse(genericResponse, false));
        }
    }

    /**
     * On success the whole cart is downloaded again instead of patching the list, so totals,
     * cashback and item count come from the server. The overlay stays until handleCartResponse
     * clears it.
     */
    private void handleProductQuantityChangeResponse(GenericResponse genericResponse, boolean fromAdd) {
        UserKey userData = Shared.getUserData(this);
        if(genericResponse != null) {
            switch (genericResponse.getStatus()) {
                case SUCCESS:
                    if(fromAdd && genericResponse.getData() instanceof CartProduct) {
                        CartProduct product = (CartProduct) genericResponse.getData();
                    }

                    this.cartViewModel.getCartResponseObservable(userData).observe(this, response -> handleCartResponse(response, false));
                    break;

                case ERROR:
                    this.binding.dol.setLoaded();
                    // The error is reported with the current cart and the operation name before
                    // any message; an error without a server error only removes the overlay.
                    CrashlyticsUtils.reportCartServerError(this.cart, fromAdd ? "AddToCart" : "RemoveFromCart", genericResponse.getServerError());
                    if(genericResponse.getServerError() != null) {
                        switch (genericResponse.getServerError().getServerErrorType()) {
                            case SESSION_FAULT:
                                handleSessionFault();
                                break;
                            case CONNECTION:
                                showSnackBar(R.string.error_connection, this.binding.coordinator);
                                break;
                            case GENERIC:
                                showSnackBar(R.string.error_request, this.binding.coordinator);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Callback di click al pulsante di checkout, se il carrello è già stato scaricato si chiama la funzione requestGoToCheckout() altrimenti
     * si scarica il carrello e successivamente si va al checkout
     */
    void onClickProceed () {
        // Disabled against double taps. It is enabled again by handleCartResponse, by
        // requestGoToCheckout when checkout does not open, by the offline branch, and in onResume.
        this.binding.lltFooter.btnProceed.setEnabled(false);
        if(Utils.isDeviceConnected(this)) {
            this.binding.dol.setLoadingWithOverlay();
            UserKey userData = Shared.getUserData(this);
            // With a cart loaded, the salable and age checks run at once; otherwise the cart is
            // downloaded with isCheckout true so that handleCartResponse goes on to checkout.
            if(this.cart != null)
                requestGoToCheckout();
            else {
                // The view model is null when proceed is tapped before any load has run. The
                // adapter is built first because handleCartResponse notifies it.
                if(this.cartViewModel == null) {
                    setupRecyclerView();
                    this.cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
                }
                this.cartViewModel.getCartResponseObservable(userData).observe(this, response -> handleCartResponse(response, true));
            }
        }
        else {
            showSnackBar(R.string.error_connection, this.binding.coordinator);
            this.binding.lltFooter.btnProceed.setEnabled(true);
        }
    }

    /**
     * Funzione che controlla se è necessario far confermare l'età per acquistare i prodotti o meno
     */
    private void requestGoToCheckout() {
        // Salability is checked before age. Both stopping branches clear the overlay and enable
        // the button again, since checkout does not open.
        if(this.cart.isSalable()) {
            if(this.cart.isNeedAgeValidation()) {
                this.binding.dol.setLoaded();
                this.binding.lltFooter.btnProceed.setEnabled(true);
                showAgeValidationDialog();
            }
            else startActivityForResult(CheckoutActivity.getIntent(this), REQUEST_CHECKOUT);
        }
        else {
            this.binding.dol.setLoaded();
            this.binding.lltFooter.btnProceed.setEnabled(true);
            showOkDialog(R.string.dialog_alert, R.string.cart_not_sellable, true);
        }
    }

    /**
     * The cart is cleared before the response is read, so an error or null response leaves it null
     * and the next proceed downloads it again. previousCart is kept only for the crash report.
     */
    private void handleCartResponse(CartResponse response, boolean isCheckout) {
        this.binding.lltFooter.btnProceed.setEnabled(true);
        if(this.binding.srlCart.isRefreshing())
            this.binding.srlCart.setRefreshing(false);
        Cart previousCart = this.cart;
        this.cart = null;
        int totalProduct = 0;
        if(response != null) {
            if(response.getError() != null) {
                this.binding.dol.setLoaded();
                Log.i(TAG, response.getError().getErrorDescription());
                CrashlyticsUtils.reportCartServerError(previousCart, "CreateCart", response.getError());
                switch (response.getError().getServerErrorType()) {
                    case SESSION_FAULT:
                        handleSessionFault();
                        break;
                    case CONNECTION:
                        showSnackBar(R.string.error_connection, this.binding.coordinator);
                        break;
                    case GENERIC:
                        showSnackBar(R.string.error_cart_download, this.binding.coordinator);
                        break;
                }
            } else {
                this.cart = response.getCart();
                // A null cart or one with no products shows the empty view and hides the footer.
                // The "cart empty" snackbar appears only when the download came from proceed.
                if (this.cart == null || this.cart.getProducts().isEmpty()) {
                    this.binding.dol.setLoaded();
                    if(isCheckout)
                        showSnackBar(R.string.alert_cart_empty, this.binding.coordinator);

                    this.binding.lltEmpty.setVisibility(View.VISIBLE);
                    this.binding.lltFooter.getRoot().setVisibility(View.GONE);
                } else {
                    // This follows requestGoToCheckout, but the button was already enabled at the
                    // top of this method.
                    if(isCheckout) {
                        if(this.cart.isSalable()) {
                            if(this.cart.isNeedAgeValidation()) {
                                this.binding.dol.setLoaded();
                                showAgeValidationDialog();
                            }
                            else startActivityForResult(CheckoutActivity.getIntent(this), REQUEST_CHECKOUT);
                        }
                        else {
                            this.binding.dol.setLoaded();
                            showOkDialog(R.string.dialog_alert, R.string.cart_not_sellable, true);
                        }
                    }

                    this.binding.lltEmpty.setVisibility(View.GONE);
                    this.binding.lltFooter.getRoot().setVisibility(View.VISIBLE);

                    // The cashback row is shown only for a positive amount.
                    if(this.cart.getCashback() > 0F) {
                        this.binding.lltFooter.txvCashback.setText(getString(R.string.product_cashback_formatted, this.cart.getCashback()));
                        this.binding.lltFooter.rltCashback.setVisibility(View.VISIBLE);
                    } else
                        this.binding.lltFooter.rltCashback.setVisibility(View.GONE);

                    this.binding.lltFooter.txvTotal.setText(getString(R.string.format_price_value, this.cart.getTotal()));
                    this.binding.lltFooter.txvTotal.setText(getString(R.string.format_price_value, this.cart.getTotal()));

                    // The list is cleared and refilled in place, so the adapter keeps its
                    // reference.
                    this.products.clear();
                    this.products.addAll(this.cart.getProducts());
                    this.cartProductAdapter.notifyDataSetChanged();
                    this.binding.dol.setLoaded();
                }
            }
        } else {
            this.binding.dol.setLoaded();
            this.binding.lltEmpty.setVisibility(View.VISIBLE);
            this.binding.lltFooter.getRoot().setVisibility(View.GONE);
        }

        // The count sums quantities, not lines: 2 of one product and 1 of another gives 3. It
        // stays 0 when the cart is null.
        if(this.cart != null)
            for (CartProduct cartProduct : this.cart.getProducts())
                totalProduct += cartProduct.getQuantity();

        Shared.setCartItemsCount(this, totalProduct);
    }

    private void handleSessionFault() {
        // Confirming the dialog sets the result, logs the user out, then closes the screen.
        showSessionFaultDialog((dialog, which) -> {
            setResult(RESULT_SESSION_FAULT);
            LoginHelper.requestLogout(this);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabling the button on every resume covers returning from checkout or from a dialog.
        this.binding.lltFooter.btnProceed.setEnabled(true);
        // The login check comes first, and when it fails no cart is loaded until the REQUEST_LOGIN
        // result arrives.
        if(!Shared.isUserLogged(this))
            startActivityForResult(SignActivity.getIntent(this), REQUEST_LOGIN);
        else if(this.hasToReload)
            setupCart();

        Tracker tracker = AnalyticsUtils.getTracker(this);
        // A screen-view hit named after TAG is sent on each resume.
        tracker.setScreenName(TAG);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // App info is refreshed only when connected.
        if(Utils.isDeviceConnected(this))
            setAppInfoViewModelValue();
    }

    /**
     * Dialog per il consenso sull'acquisto dei prodotti
     */
    private void showAgeValidationDialog () {
        // Only the positive answer opens checkout. The negative one just closes the dialog, with
        // the button already enabled again by handleCartResponse or requestGoToCheckout.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .positiveColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .negativeColor(ContextCompat.getColor(this, R.color.md_text_darkest))
                .title(R.string.age_confirm_dialog_title)
                .titleColor(getResources().getColor(R.color.md_text_darkest))
                .content(R.string.age_confirm_dialog_message)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive((dialog, which) -> startActivityForResult(CheckoutActivity.getIntent(this), REQUEST_CHECKOUT))
                .show();
    }

    @Override
    public void onProductClick(int productId, boolean isBperZone) {
        // Both destinations are started for a result, so a RESULT_OK return reloads the cart.
        if(isBperZone)
            startActivityForResult(LocalBusinessDetailsActivity.getIntent(this, productId, -1F, true), REQUEST_PRODUCT_DETAILS);
        else
            startActivityForResult(ProductDetailsActivity.getIntent(this, productId, true), REQUEST_PRODUCT_DETAILS);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
