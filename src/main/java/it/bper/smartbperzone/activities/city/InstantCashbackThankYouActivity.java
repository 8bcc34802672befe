/*
 * Shows the outcome of an instant cashback booking or payment. Callers build the intent with
 * getSuccessIntent, which sends an empty error message and a claim id, or with getErrorIntent,
 * which sends a message and no claim id. onCreate treats an empty or missing message as success.
 * The type then picks the title and text, the analytics event, and whether the "see booking" link
 * is shown; that link opens the booking detail for the stored claimId. Both outcomes also log to
 * Crashlytics.
 */
package it.bper.smartbperzone.activities.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityInstantCashbackThankYouBinding;
import it.bper.smartbperzone.exceptions.InstantCashbackException;
import it.bper.smartbperzone.shared.FirebaseHelper;
import it.bper.smartbperzone.utils.AnalyticsUtils;

/**
 * It is the activity that shows the result of the Instant Cashback's booking or payment
 */
public class InstantCashbackThankYouActivity extends BaseActivity {

    private static final String TAG = "InstantCashbackThankYouActivity";

    private static final String THANK_YOU_TYPE_EXTRA = "type";
    private static final String ERROR_MESSAGE_EXTRA = "error_message";
    private static final String CLAIM_ID_EXTRA = "claim_id";

    private ActivityInstantCashbackThankYouBinding binding;
    /**
     * Read from the extras only on a successful booking; in every other case it stays 0, and that
     * is the value the logs carry.
     */
    private int claimId;

    /**
     * The empty error message is what makes onCreate take the success branch.
     */
    public static Intent getSuccessIntent(Context context, InstantCashbackWebViewActivity.Type type, int claimId) {
        Intent intent = new Intent(context, InstantCashbackThankYouActivity.class);
        intent.putExtra(THANK_YOU_TYPE_EXTRA, type.getValue());
        intent.putExtra(ERROR_MESSAGE_EXTRA, "");
        intent.putExtra(CLAIM_ID_EXTRA, claimId);

        return intent;
    }

    /**
     * No claim id is stored, so error screens log claim id 0.
     */
    public static Intent getErrorIntent(Context context, InstantCashbackWebViewActivity.Type type, String errorMessage) {
        Intent intent = new Intent(context, InstantCashbackThankYouActivity.class);
        intent.putExtra(THANK_YOU_TYPE_EXTRA, type.getValue());
        intent.putExtra(ERROR_MESSAGE_EXTRA, errorMessage);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstantCashbackThankYouBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        InstantCashbackWebViewActivity.Type type = InstantCashbackWebViewActivity.Type.getTypeByValue(intent.getIntExtra(THANK_YOU_TYPE_EXTRA, -1));
        String errorMessage = intent.getStringExtra(ERROR_MESSAGE_EXTRA);

        // TextUtils.isEmpty is true for both null and "", so an intent without the message extra
        // is also shown as a success.
        boolean isSuccess = TextUtils.isEmpty(errorMessage);
        if (isSuccess) {
            binding.txvCircleSuccess.setVisibility(View.VISIBLE);
            binding.imvCircleError.setVisibility(View.GONE);

            switch (type) {
                case BOOKING:
                    // Only a booking reads the claim id, because only a booking offers the link to
                    // its detail.
                    claimId = intent.getIntExtra(CLAIM_ID_EXTRA, -1);
                    binding.txvResultTitle.setText(R.string.instant_cashback_success_booking);
                    binding.txvResultMessage.setText(R.string.instant_cashback_success_booking_text);
                    binding.txvSeeBooking.setVisibility(View.VISIBLE);

                    // Analytics Call
                    AnalyticsUtils.logInstantCashbackBookingComplete(this, true);
                    break;
                case PAYMENT:
                    binding.txvResultTitle.setText(R.string.instant_cashback_success_payment);
                    binding.txvResultMessage.setText(R.string.instant_cashback_success_payment_text);
                    binding.txvSeeBooking.setVisibility(View.GONE);

                    // Analytics Call
                    AnalyticsUtils.logInstantCashbackPaymentComplete(this, true);
                    break;
            }

            // Any type other than BOOKING is labelled as a payment in the Crashlytics log.
            int typeString = type == InstantCashbackWebViewActivity.Type.BOOKING ? R.string.instant_cashback_booking : R.string.payment;
            FirebaseCrashlytics.getInstance().log(getString(R.string.crashlytics_instant_cashback_thank_you_success, getString(typeString), claimId));

        } else {
            switch (type) {
                case BOOKING:
                    // Passing false selects the booking error title in showError.
                    showError(errorMessage, false);

                    // Analytics Call
                    AnalyticsUtils.logInstantCashbackBookingComplete(this, false);
                    break;
                case PAYMENT:
                    showError(errorMessage, true);

                    // Analytics Call
                    AnalyticsUtils.logInstantCashbackPaymentComplete(this, false);
                    break;
            }
        }

        binding.txvBackToShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackToShopClick();
            }
        });
        binding.txvSeeBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeeBookingClick();
            }
        });
    }

    /**
     * Hides the see-booking link, so onSeeBookingClick can only be reached after a successful
     * booking. Also records a non-fatal exception carrying the type, the message and claimId.
     */
    private void showError(String errorMessage, boolean isPayment) {
        binding.txvSeeBooking.setVisibility(View.GONE);

        if (isPayment) {
            binding.txvResultTitle.setText(R.string.error_instant_cashback_payment);
        } else {
            binding.txvResultTitle.setText(R.string.error_instant_cashback_booking);
        }

        FirebaseHelper.logException(new InstantCashbackException(getString(R.string.crashlytics_instant_cashback_thank_you_error, getString(isPayment ? R.string.payment : R.string.instant_cashback_booking), errorMessage, claimId)));

        // The caller's error message is shown verbatim as the body text.
        binding.txvResultMessage.setText(errorMessage);
        binding.txvCircleSuccess.setVisibility(View.GONE);
        binding.imvCircleError.setVisibility(View.VISIBLE);
    }

    public void onBackToShopClick() {
        finish();
    }

    /**
     * Finishing after opening the detail means Back from the detail does not return to this result
     * screen.
     */
    public void onSeeBookingClick() {
        startActivity(InstantCashbackDetailActivity.getIntent(this, claimId));
        finish();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
