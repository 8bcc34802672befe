/*
 * Shows the user's pocket balance and discount coupons, lets them redeem a new code, and, when
 * opened with a cart, applies a chosen coupon to that cart and returns its code to the caller. The
 * static intent builders decide read-only mode and pay mode, and onCreate hands the cart id and
 * token to a PocketViewModel. onCreate then observes four response streams from that view model,
 * one each for coupons, coupon redemption, pocket balance and applying a coupon to the cart. Each
 * observer maps LOADING, SUCCESS and ERROR onto a loading view, and a session fault ends the
 * screen with RESULT_SESSION_FAULT. A successful redemption reloads both coupons and balance, and
 * a successful cart application finishes with RESULT_OK.
 */
package it.bper.smartbperzone.activities.pocket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.model.server.cart_checkout.CartIdAndToken;
import it.bper.model.server.coupon_pocket.Coupon;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.adapter.coupon_pocket.CouponAdapter;
import it.bper.smartbperzone.databinding.ActivityPocketCouponBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.viewmodel.PocketViewModel;

import java.util.List;

public class PocketCouponsActivity extends BaseActivity {
    /**
     * Extra key for pay mode, which hides the product, pocket and title sections and uses a
     * different toolbar title.
     */
    public static final String IS_PAY = "is_pay";

    private CouponAdapter adapter;
    private PocketViewModel viewModel;
    private ActivityPocketCouponBinding binding;
    public static final String CART_ID = "cart_id";
    public static final String CART_TOKEN = "cart_token";

    /**
     * Read-only is set when either cart value is null or empty, so coupons can then be viewed but
     * not applied; for example a cart id with an empty token gives read_only true.
     */
    public static Intent getIntent(Context context, String cartId, String cartToken){
        Intent intent = new Intent(context, PocketCouponsActivity.class);
        intent.putExtra("read_only", TextUtils.isEmpty(cartId)|| TextUtils.isEmpty(cartToken));
        intent.putExtra(CART_ID, cartId);
        intent.putExtra(CART_TOKEN, cartToken);
        return intent;
    }

    /**
     * Same extras as the three-argument builder plus the pay flag; a null isPay is stored as a
     * null extra, which getBooleanExtra later reads as false.
     */
    public static Intent getIntent(Context context, String cartId, String cartToken,Boolean isPay){
        Intent intent = new Intent(context, PocketCouponsActivity.class);
        intent.putExtra("read_only", TextUtils.isEmpty(cartId)|| TextUtils.isEmpty(cartToken));
        intent.putExtra(CART_ID, cartId);
        intent.putExtra(CART_TOKEN, cartToken);
        intent.putExtra(IS_PAY, isPay);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= ActivityPocketCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model is scoped to this activity, so it and its response streams outlive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(PocketViewModel.class);
        binding.rcvCoupons.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvCoupons.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this));

        Intent intent = getIntent();

        // Defaults to read-only if the extra is absent, so an intent not built by getIntent cannot
        // apply coupons.
        boolean readOnly = intent.getBooleanExtra("read_only", true);
        String cartId = intent.getStringExtra(CART_ID);
        String cartToken = intent.getStringExtra(CART_TOKEN);
        Boolean payClick =intent.getBooleanExtra(IS_PAY,false);
        if(payClick){
            binding.lltProducts.setVisibility(View.GONE);
            binding.lltPocket.setVisibility(View.GONE);
            binding.txvPocketCouponTitle.setVisibility(View.GONE);
            defineBaseToolbar(binding.toolbar.toolbar,  "I miei codici sconto");
        }else{
            defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.my_pocket));
        }

        // Both values must be set before any coupon is clicked, because applyCouponToCart relies
        // on the stored mode and cart tokens.
        viewModel.setReadOnly(readOnly);
        viewModel.setCartTokens(cartId, cartToken);

        adapter=new CouponAdapter();

        // Only an editable screen gets a click callback, so tapping a coupon in read-only mode
        // sends nothing to the cart.
        if(!viewModel.isReadOnly()) {
            adapter = new CouponAdapter(couponCod->{
                viewModel.applyCouponToCart(couponCod);
            });
        }else{
            adapter= new CouponAdapter();
        }

        binding.rcvCoupons.setAdapter(adapter);

        // A SUCCESS with null data shows the empty state, and an ERROR without a server error
        // shows the generic error.
        viewModel.getUserCouponsResponse().observe(this, couponsResponse -> {
            if (couponsResponse != null) {
                switch (couponsResponse.getStatus()) {
                    case LOADING:
                        binding.dolCoupon.setDownloading();
                        break;
                    case SUCCESS:
                        binding.dolCoupon.setLoaded();
                        if (couponsResponse.getData() != null) {
                            showCoupons(couponsResponse.getData());
                        } else {
                            binding.dolCoupon.setEmpty();
                        }
                        break;
                    case ERROR:
                        if (couponsResponse.getServerError() != null) {
                            switch (couponsResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dolCoupon.setError(getString(R.string.error_connection));
                                    break;
                                case GENERIC:
                                    binding.dolCoupon.setError();
                                    break;
                                case SESSION_FAULT:
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        } else {
                            binding.dolCoupon.setError();
                        }
                        break;
                }
            }
        });

        // Redemption uses the shared overlay loader, which blocks the screen while the code is
        // sent.
        viewModel.getAddCouponResponse().observe(this, addCouponResponse -> {
            if (addCouponResponse != null) {
                switch (addCouponResponse.getStatus()) {
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        binding.dol.setLoaded();
                        // When data is null the SUCCESS case has no break and falls into the ERROR
                        // branch, so it is reported and shown as a failure.
                        if (addCouponResponse.getData() != null) {
                            // Reloads coupons and pocket credit
                            viewModel.getUserCoupons();
                            viewModel.getPocketBalance();
                            // The server's description text is shown even on success, as the
                            // outcome message for the entered code.
                            showSnackBar(addCouponResponse.getData().getErrorDescription(), binding.coordinator);
                            break;
                        }
                    case ERROR:
                        binding.dol.setLoaded();
                        // The entered code text is read again at report time, so it reflects
                        // whatever the field holds when the response arrives.
                        CrashlyticsUtils.reportAddCouponServerError(binding.etNewCode.getText().toString(),
                                addCouponResponse.getServerError());
                        if (addCouponResponse.getServerError() != null) {
                            switch (addCouponResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, binding.coordinator);
                                    break;
                                case GENERIC:
                                    showSnackBar(R.string.error_add_coupon, binding.coordinator);
                                    break;
                                case SESSION_FAULT:
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        } else {
                            showSnackBar(R.string.error_add_coupon, binding.coordinator);
                        }
                        break;
                }
            }
        });

        // The balance loader is separate from the coupon loader, so each section can fail and be
        // retried on its own.
        viewModel.getPocketBalanceResponse().observe(this, pocketBalanceResponse -> {
            if (pocketBalanceResponse != null) {
                switch (pocketBalanceResponse.getStatus()) {
                    case LOADING:
                        binding.dolPocket.setDownloading();
                        break;
                    case SUCCESS:
                        binding.dolPocket.setLoaded();
                        // A null balance falls through into ERROR; with no server error attached
                        // it shows the communication error.
                        if (pocketBalanceResponse.getData() != null) {
                            showPocketCredit(pocketBalanceResponse.getData());
                            break;
                        }
                    case ERROR:
                        binding.dolPocket.setLoaded();
                        if (pocketBalanceResponse.getServerError() != null) {
                            switch (pocketBalanceResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dolPocket.setError(getString(R.string.error_connection));
                                    break;
                                case GENERIC:
                                    binding.dolPocket.setError();
                                    break;
                                case SESSION_FAULT:
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        } else {
                            binding.dolPocket.setError(getString(R.string.error_comm_server));
                        }
                        break;
                }
            }
        });

        // The result of applying a coupon either closes the screen with the code or explains why
        // the coupon was refused.
        viewModel.getApplyCouponToCartResponse().observe(this, applyCouponToCartResponse -> {
            if (applyCouponToCartResponse != null) {
                switch (applyCouponToCartResponse.getStatus()) {
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        binding.dol.setLoaded();
                        if (applyCouponToCartResponse.getData() != null) {
                            // When the server declines the coupon, its motivation is shown in a
                            // dialog and the screen stays open.
                            if (applyCouponToCartResponse.getData().isApplied()) {
                                goBackSuccess(applyCouponToCartResponse.getData().getCoupon());
                            } else {
                                showSimpleDialog(applyCouponToCartResponse.getData().getMotivation());
                            }
                            break;
                        }
                    // Reached both on a real error and on SUCCESS with null data, via the
                    // fall-through above.
                    case ERROR:
                        binding.dol.setLoaded();
                        // The cart id and token captured at start-up are reported with the
                        // operation name, so the failing cart can be identified.
                        CrashlyticsUtils.reportCheckoutGenericServerError(new CartIdAndToken(cartId, cartToken),
                                "applyCouponToCart", applyCouponToCartResponse.getServerError());

                        if (applyCouponToCartResponse.getServerError() != null) {
                            switch (applyCouponToCartResponse.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    showSnackBar(R.string.error_connection, binding.coordinator);
                                    break;
                                case GENERIC:
                                    showSnackBar(R.string.error_comm_server, binding.coordinator);
                                    break;
                                case SESSION_FAULT:
                                    showSessionFaultDialog((dialog, which) -> {
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                            }
                        } else {
                            showSnackBar(R.string.error_comm_server, binding.coordinator);
                        }
                        break;
                }
            }
        });

        // Retry buttons reload only their own section.
        binding.dolPocket.setOnRetryClickListener(v ->
                viewModel.getPocketBalance()
        );
        binding.dolCoupon.setOnRetryClickListener(v ->
                viewModel.getUserCoupons()
        );

        binding.btnProceed.setOnClickListener(v->{
            addNewCoupon();
        });

        binding.btnSeeExpiryDates.setOnClickListener(v->{
            startActivity(PocketDeadlinesActivity.getIntent(this));
        });

        // Both loads start only after all observers are attached, so the LOADING states are seen
        // by the UI.
        viewModel.getPocketBalance();
        viewModel.getUserCoupons();
    }

    /**
     * The balance is shown as a plain float string, and the expiry button appears only when the
     * balance is positive; for example 12.5 shows "12.5" with the button, while 0.0 shows "0.0"
     * without it.
     */
    private void showPocketCredit(Float amount) {
        binding.btnSeeExpiryDates.setVisibility(amount > 0f ? View.VISIBLE : View.GONE);

        String pocketMex = amount + "";
        binding.txvPocketBalance.setText(pocketMex);
    }

    /**
     * An empty code is rejected locally with a snackbar anchored on the toolbar, and no request is
     * sent.
     */
    public void addNewCoupon() {
        if(!TextUtils.isEmpty(String.valueOf(binding.etNewCode.getText()))) {
            viewModel.addCoupon(String.valueOf(binding.etNewCode.getText()));
        }else{
            showSnackBar(R.string.add_coupon_not_valid, findViewById(R.id.toolbar));
        }
    }

    /**
     * An empty list shows the empty state, and the adapter is only swapped when there is at least
     * one coupon.
     */
    private void showCoupons(List<Coupon> coupons) {
        if (coupons.size() == 0) {
            binding.dolCoupon.setEmpty();
        } else {
            adapter.swap(coupons);
            binding.dolCoupon.setLoaded();
        }
    }

    /**
     * Returns the applied coupon code to the caller under "coupon_code" with RESULT_OK and closes
     * this screen.
     */
    public void goBackSuccess(String code) {
        Intent intent = new Intent();
        intent.putExtra("coupon_code", code);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * The cart icon is hidden in the toolbar of this screen.
     */
    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
