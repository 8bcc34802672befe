/*
 * Shows the signed-in user's account details and links to the address, card and edit screens. The
 * UserViewModel's user-details LiveData drives a download/error overlay and, on success, fills the
 * text views through showUserData. Loads start in makeUserDataCall: once in onCreate, from the
 * overlay's retry button, and again after UserDataEditActivity returns RESULT_OK. A session fault
 * logs the user out and closes the screen with RESULT_SESSION_FAULT.
 */
package it.bper.smartbperzone.activities.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import it.bper.model.server.UserDetails;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.cart_checkout.ShippingActivity;
import it.bper.smartbperzone.databinding.ActivityUserDataBinding;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.UserViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserDataActivity extends BaseActivity {

    private static final String TAG = UserDataActivity.class.getSimpleName();
    private ActivityUserDataBinding binding;
    /**
     * Matched in onActivityResult to recognise the return from UserDataEditActivity, which is
     * started with this code in onEditClick.
     */
    private static final int MODIFY_DATA_REQUEST_CODE = 12;
    private UserViewModel userViewModel;

    public static Intent getIntent(Context context) {
        return new Intent(context, UserDataActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ViewModel is scoped to this activity, so its LiveData outlives configuration changes
        // and the observer below is re-attached to the same state.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        defineToolbar(binding.toolbar.toolbar, false, true, R.string.my_account);

        // Retry re-runs the same connectivity check and request as the first load.
        binding.dol.setOnRetryClickListener(view -> makeUserDataCall());

        // One observer handles every state of the details request: LOADING shows the overlay
        // spinner, SUCCESS fills the screen, and ERROR maps the server error type to a message or
        // a logout.
        userViewModel.getUserDetailsObservable().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        binding.dol.setDownloading();
                        break;
                    case SUCCESS:
                        binding.dol.setLoaded();
                        // The break sits inside this if, so a SUCCESS with null data runs on into
                        // the ERROR branch; the overlay has already been set to loaded, and a
                        // message appears only when a server error is attached.
                        if (response.getData() != null) {
                            showUserData(response.getData());
                            break;
                        }
                    case ERROR:
                        if (response.getServerError() != null) {
                            switch (response.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case SESSION_FAULT:
                                    // The logout, the RESULT_SESSION_FAULT result and finish run
                                    // only when the user answers the dialog, so the screen stays
                                    // open until then.
                                    showSessionFaultDialog((dialog, which) -> {
                                        LoginHelper.requestLogout(this);
                                        setResult(RESULT_SESSION_FAULT);
                                        finish();
                                    });
                                    break;
                                case GENERIC:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                            }
                        }
                        break;
                }
            }
        });

        // First load; later loads come only from the retry button and from a successful edit.
        makeUserDataCall();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save on the edit screen triggers the confirmation and a reload; a
        // cancelled edit leaves the shown data unchanged.
        if (requestCode == MODIFY_DATA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            showSnackBar(R.string.user_data_saved, binding.coordinator);
            makeUserDataCall();
        }
    }

    private void makeUserDataCall() {
        // When offline, no request is made and the overlay shows the connection error with its
        // retry button.
        if (Utils.isDeviceConnected(this))
            userViewModel.refreshUserDetails();
        else
            binding.dol.setError(getString(R.string.error_connection));

    }

    private void showUserData(UserDetails data) {

        // Name, surname and phone fall back to placeholder strings when null or empty, while
        // identifier and email are shown as received.
        if (Utils.isNullOrEmpty(data.getName()))
            binding.txvName.setText(R.string.user_data_no_name);
        else
            binding.txvName.setText(data.getName());
        if (Utils.isNullOrEmpty(data.getSurname()))
            binding.txvSurname.setText(R.string.user_data_no_surname);
        else
            binding.txvSurname.setText(data.getSurname());
        if (Utils.isNullOrEmpty(data.getPhone()))
            binding.txvPhone.setText(R.string.user_data_no_phone);
        else
            binding.txvPhone.setText(data.getPhone());

        binding.txvIdentifier.setText(data.getIdentifier());
        binding.txvEmail.setText(data.getEmail());

        if (data.getBirthDate() != null) {
            // The date pattern comes from a string resource and is applied with the device's
            // default locale, so month names or order can follow the user's settings.
            SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.user_data_date_pattern), Locale.getDefault());
            binding.txvBirthday.setText(sdf.format(data.getBirthDate()));
        } else {
            binding.txvBirthday.setText(R.string.user_data_no_bithday);
        }

        // Sex is two-valued here: any user for whom isMale is false is shown as female.
        binding.txvSex.setText(data.isMale() ? R.string.male : R.string.female);
        binding.txvNewsletter.setText(data.isNewsletter() ? R.string.active : R.string.not_active);
        binding.txvSms.setText(data.isSms() ? R.string.sms_active : R.string.sms_not_active);

        // The navigation listeners are attached only once data has loaded, so the links do nothing
        // before the first success; each later load replaces the previous listeners.
        binding.lltMyAddresses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMyAddressesClick();
            }
        });
        binding.txvMyCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMyCardsClick();
            }
        });
        binding.txvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditClick();
            }
        });
        // The notifications entry opens the same edit screen as the edit link, where the
        // newsletter and SMS switches are changed.
        binding.txvHandleNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditClick();
            }
        });
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }


    public void onMyAddressesClick() {
        startActivity(ShippingActivity.getIntent(this, null, null, false, true));
    }

    public void onMyCardsClick() {
        startActivity(UserCreditCardActivity.getIntent(this));
    }

    public void onEditClick() {
        // Started for a result so onActivityResult can show the saved message and reload.
        startActivityForResult(UserDataEditActivity.getIntent(this), MODIFY_DATA_REQUEST_CODE);
    }
}
