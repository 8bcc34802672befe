/*
 * Coupon redemption screen. The user types a code of up to 32 characters, the redeem button is
 * enabled only while the field is non-empty, and a tap sends the code through
 * PocketViewModel.addCoupon. The add-coupon observer reloads the user's coupons and shows a
 * snackbar on success, or reports and shows an error, while DownloadOptionsLayout shows the
 * loading, empty and error states. A top-up response observer and a local broadcast receiver,
 * registered only between onStart and onStop, drive a result dialog showing pending, success or
 * failure.
 */
package it.bper.smartbperzone.pay.ui.pay_home;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.adapter.coupon_pocket.CouponAdapter;
import it.bper.smartbperzone.pay.enums.PayNotificationType;
import it.bper.smartbperzone.pay.enums.PayResultType;
import it.bper.smartbperzone.pay.helper.ReadyListener;
import it.bper.smartbperzone.pay.helper.ReadyWrapper;
import it.bper.smartbperzone.pay.model.PayPushNotification;
import it.bper.smartbperzone.pay.result.PayResultHandler;
import it.bper.smartbperzone.pay.view_model.PayTopupViewModel;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.viewmodel.PocketViewModel;

public class PayRewardsActivity extends BaseActivity implements ReadyListener {

    /**
     * Upper bound for the coupon field, applied through an InputFilter.LengthFilter. Typing or
     * pasting 40 characters keeps only the first 32.
     */
    private static final int MAX_COUPON_LENGTH = 32;

    private PayTopupViewModel topupViewModel;
    private PocketViewModel pocketViewModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coupon_numbers)
    EditText couponnumbers;
    @BindView(R.id.coins)
    RelativeLayout coins;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.btn_redeem)
    Button btn_redeem;
    @BindView(R.id.dol_coupon)
    DownloadOptionsLayout dolCoupon;
    @BindView(R.id.coordinator)
    ConstraintLayout coordinator;

    private CouponAdapter adapter;
    private BroadcastReceiver receiver;
    private Dialog dialog;

    /**
     * Last code submitted with the redeem button. It starts empty and is overwritten on each tap
     * made while the field is non-empty.
     */
    private String currentCoupon = "";

    public static Intent getIntent(Context context){
        return new Intent(context, PayRewardsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_rewards);

        // Must run after setContentView so the @BindView fields find their views. Every later step
        // in onCreate uses them.
        ButterKnife.bind(this);

        defineToolbar(toolbar, true, true, getString(R.string.pay_rewards_title));

        topupViewModel = new ViewModelProvider(this).get(PayTopupViewModel.class);
        pocketViewModel = new ViewModelProvider(this).get(PocketViewModel.class);

        ReadyWrapper.wrapEditText(this, couponnumbers);

        // SUCCESS clears the coupon field and opens the dialog in the pending state, and the final
        // outcome arrives later through the broadcast receiver. ERROR hands the server error to
        // PayResultHandler.
        topupViewModel.getTopupResponse().observe(this, resource -> {
            if(resource != null) {
                switch (resource.getStatus()) {
                    case LOADING:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case SUCCESS:
                        progressBar.setVisibility(View.GONE);

                        couponnumbers.setText("");

                        showResult(PayResultType.PENDING);
                        break;
                    case ERROR:
                        progressBar.setVisibility(View.GONE);

                        PayResultHandler.show(this, resource.getServerError());

                        break;
                }
            }

        });

        /*************************************** COUPONS ***************************************/

        //Load get Coupons from pocketApi
        pocketViewModel.getUserCouponsResponse().observe(this, res -> {
            if(res != null) {
                switch (res.getStatus()) {
                    case SUCCESS:

                        // The panel is marked loaded first and then switched to empty when no data
                        // came back, so a null payload ends in the empty state.
                        dolCoupon.setLoaded();

                        if(res.getData() == null) {
                            dolCoupon.setEmpty();
                        }

                        break;
                    case LOADING: dolCoupon.setDownloading(); break;
                    case ERROR:
                        if(res.getServerError() != null) {
                            switch (res.getServerError().getServerErrorType()) {
                                // On a session fault the screen finishes with RESULT_SESSION_FAULT
                                // once the user dismisses the dialog. Connection and generic
                                // errors only change the panel's message.
                                case SESSION_FAULT: showSessionFaultDialog((dialog, which) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                }); break;
                                case CONNECTION: dolCoupon.setError(getString(R.string.error_connection)); break;
                                case GENERIC: dolCoupon.setError(); break;
                            }
                        } else {
                            // An error without server details is shown as a generic error.
                            dolCoupon.setError();
                        }

                        break;
                }
            }
        });

        pocketViewModel.getAddCouponResponse().observe(this, res -> {
            if(res != null) {
                switch (res.getStatus()) {
                    case SUCCESS:
                        dolCoupon.setLoaded();

                        // Only HTTP 200 counts as added, and the coupon list is then reloaded so
                        // it includes the new entry.
                        if(res.getData() != null && res.getData().getHttpStatusCode() == 200) {
                            pocketViewModel.getUserCoupons();
                            showSnackBar(R.string.add_coupon , coordinator);

                            return;
                        }
                    // There is no break above, so a SUCCESS without data or with another status
                    // code falls through into this branch and is handled as a failed add.
                    case ERROR:

                        dolCoupon.setLoaded();

                        // Logs the typed code together with the server error, which can be null
                        // here as the next check shows.
                        CrashlyticsUtils.reportAddCouponServerError(couponnumbers.getText().toString() , res.getServerError());

                        if(res.getServerError() != null) {
                            switch (res.getServerError().getServerErrorType()) {
                                case SESSION_FAULT: showSessionFaultDialog((dialog, which) -> {
                                    setResult(RESULT_SESSION_FAULT);
                                    finish();
                                }); break;
                                case CONNECTION:

                                    showSnackBar(R.string.error_connection, coordinator);

                                    break;
                                case GENERIC:

                                    showSnackBar(R.string.error_add_coupon, coordinator);

                                    break;
                            }
                        } else {
                            showSnackBar(R.string.error_add_coupon, coordinator);
                        }

                        break;

                    case LOADING:
                        // Shows the loading overlay on the coupon panel while the add request
                        // runs. SUCCESS and ERROR both clear it with setLoaded.
                        dolCoupon.setLoadingWithOverlay();

                        break;
                }
            }
        });

        // DISPOSITIVE SIZE
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        btn_redeem.setOnClickListener((read) -> {
            // An empty field shows a not-valid snackbar anchored on the toolbar and sends no
            // request. The keyboard is hidden only after a request is sent.
            if (!TextUtils.isEmpty(String.valueOf(couponnumbers.getText()))) {
                currentCoupon = String.valueOf(couponnumbers.getText());

                pocketViewModel.addCoupon(currentCoupon);

                hideKeyboard();

            } else {
                showSnackBar(R.string.add_coupon_not_valid, findViewById(R.id.toolbar));
            }
        });

        couponnumbers.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_COUPON_LENGTH)});

        // Handles pay_notification broadcasts. TOPUP_COINS_COMPLETED opens the success dialog, the
        // four failure types open the failure dialog, and any other type is ignored. Exceptions,
        // such as a failed cast of the extra, are caught and printed, so a malformed broadcast
        // does not crash the screen.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    PayPushNotification notification = (PayPushNotification)intent.getSerializableExtra("pay_extra_notification");
                    if(notification != null && notification.getType() != null) {
                        if(PayNotificationType.get(notification.getType()) == PayNotificationType.TOPUP_COINS_COMPLETED) {
                            showResult(PayResultType.SUCCESS);
                        } else if (PayNotificationType.get(notification.getType()) == PayNotificationType.TOPUP_COINS_FAILED_COUPON_ALREADY_USED ||
                                PayNotificationType.get(notification.getType()) == PayNotificationType.TOPUP_COINS_FAILED_COUPON_IS_FOR_OTHER ||
                                PayNotificationType.get(notification.getType()) == PayNotificationType.TOPUP_COINS_FAILED_COUPON_NOT_FOUND ||
                                PayNotificationType.get(notification.getType()) == PayNotificationType.TOPUP_COINS_FAILED) {
                            showResult(PayResultType.FAIL);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Sets the redeem button's starting state from the field's current contents.
        checkReady();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On an OK result for request code 552, the redeem click is replayed and resends whatever
        // code the field holds at that moment.
        if(requestCode == 552) {
            if(resultCode == Activity.RESULT_OK) {
                btn_redeem.performClick();
            }
        }
    }

    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so result dialogs open only while the
        // activity is visible. Broadcasts sent while it is stopped are not received here.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("pay_notification"));
    }

    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    /**
     * Builds a new result dialog for the given outcome. PENDING shows the processing view and
     * hides the done button, while SUCCESS and FAIL set the matching icon and title. The layout's
     * coins and amount views are always hidden on this screen.
     */
    private void showResult(PayResultType type) {

        View resultView = getLayoutInflater().inflate(R.layout.pay_result_dialog, null, false);
        View doneButton = resultView.findViewById(R.id.btn_done);
        TextView txvAmount  = resultView.findViewById(R.id.amount);
        TextView txvTitle  = resultView.findViewById(R.id.title);
        View coins = resultView.findViewById(R.id.coins);
        View close = resultView.findViewById(R.id.close);
        ImageView icon = resultView.findViewById(R.id.icon);
        View processing = resultView.findViewById(R.id.processing_main);
        processing.setVisibility(View.GONE);

        switch (type) {
            case PENDING:

                icon.setImageDrawable(null);
                processing.setVisibility(View.VISIBLE);

                doneButton.setVisibility(View.GONE);
                txvTitle.setText(getString(R.string.pay_notification_panding));
                break;
            case SUCCESS:

                icon.setImageResource(R.drawable.pay_ic_status_done);
                txvTitle.setText(getString(R.string.pay_topup_success));

                break;
            case FAIL:

                icon.setImageResource(R.drawable.pay_ic_status_failed);
                txvTitle.setText(R.string.pay_topup_failed);
                break;
        }

        coins.setVisibility(View.GONE);
        txvAmount.setVisibility(View.GONE);

        hideKeyboard();

        // Cancels any dialog still open, so at most one result dialog is shown. For example, the
        // pending dialog is replaced when the success broadcast arrives.
        if(dialog != null) {
            dialog.cancel();
        }

        dialog = new Dialog(this, R.style.PayThemeDialogCustom);
        dialog.setContentView(resultView);
        dialog.setCancelable(true);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }

        // Done returns to HomeActivity. CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity
        // instance in the task and removes the activities above it, and then this screen finishes.
        doneButton.setOnClickListener((View.OnClickListener) view -> {
            dialog.cancel();

            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        // Close only dismisses the dialog and leaves the user on this screen.
        close.setOnClickListener((View.OnClickListener) view -> dialog.cancel());


    }

    @Override
    public void notReadyMode() {
        btn_redeem.setEnabled(false);
        // The disabled state is also shown by dimming the button to 20% opacity.
        btn_redeem.setAlpha(0.2f);
    }

    @Override
    public void readyMode() {
        btn_redeem.setEnabled(true);
        btn_redeem.setAlpha(1f);
    }

    @Override
    public void checkReady() {
        // Any non-empty text, even a single space, counts as ready, which matches the emptiness
        // check in the redeem click.
        if(couponnumbers.length() > 0)
            readyMode();
        else
            notReadyMode();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
