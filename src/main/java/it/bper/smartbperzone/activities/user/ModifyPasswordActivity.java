/*
 * Lets a logged-in user change their password in two server steps. onSaveClick checks the new and
 * confirm fields locally, then logs in with the stored email and the typed current password
 * through SignViewModel. The new password is sent through UserViewModel only after that login
 * succeeds. The modify observer then stores the returned login data and finishes with RESULT_OK,
 * or shows a snackbar with a retry. Both observers drive the same status layout, so its overlay
 * stays up across both requests until one ends in error or the screen closes.
 */
package it.bper.smartbperzone.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import it.bper.model.server.ModifyPassword;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityModifyPasswordBinding;
import it.bper.smartbperzone.viewmodel.SignViewModel;
import it.bper.smartbperzone.viewmodel.UserViewModel;

public class ModifyPasswordActivity extends BaseActivity {

    private static final String TAG = "ModifyPasswordActivity";

    private ActivityModifyPasswordBinding binding;
    private UserViewModel userViewModel;
    private SignViewModel signViewModel;

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, ModifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModifyPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        signViewModel = new ViewModelProvider(this).get(SignViewModel.class);
        defineToolbar(binding.toolbar.toolbar, false, true, R.string.modify_password);

        userViewModel.getModifyPasswordObservable().observe(this, responseResource1 -> {
            if (responseResource1 != null) {
                switch (responseResource1.getStatus()) {

                    case SUCCESS:
                        if (responseResource1.getData() != null) {
                            // The returned login data replaces the stored one, so later calls use
                            // what the server sent back after the change.
                            Shared.setLoginData(this, responseResource1.getData());
                            setResult(RESULT_OK);
                            finish();
                            break;
                        }
                        // no data: handled as an error
                    case ERROR:
                        // Clears the overlay set during loading so the form can be used again.
                        binding.dol.setLoaded();
                        showSnackBar(R.string.error_modify_password, binding.coordinator, R.string.try_again, v -> {
                            // The retry runs the whole save again, including the input checks
                            // and the current-password check.
                            onSaveClick();
                        });
                        break;
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;
                }
            }
        });

        // The current password is verified through a login before changing it
        signViewModel.getSignResponse().observe(this, responseResource -> {
            if (responseResource != null) {
                switch (responseResource.getStatus()) {

                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;
                    case SUCCESS:
                        // The new password is read from the field again here, not kept from when
                        // checkInput ran; the email comes from the stored login data.
                        userViewModel.modifyPassword(new ModifyPassword(Shared.getUserEmail(this), String.valueOf(binding.metNewPassword.getText())));
                        break;
                    case ERROR:
                        binding.dol.setLoaded();
                        // Any login error is reported as a wrong current password, whatever its
                        // cause, including a connection failure.
                        showSnackBar(R.string.old_password_uncorrect, binding.coordinator);
                        break;
                }
            }
        });


        binding.btnSavePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
    }

    void onSaveClick() {
        if (checkInput()) {
            // Shows the overlay at once instead of waiting for the LOADING status from the login.
            binding.dol.setLoadingWithOverlay();
            signViewModel.login(Shared.getUserEmail(this), String.valueOf(binding.metCurrentPassword.getText()));
        }
    }

    private boolean checkInput() {
        // Rules in order: at least 8 characters, then an exact match with the confirm field. For
        // example, new 'abc12345' with confirm 'abc1234' passes the length check and fails the
        // match, so only the confirm field gets an error.
        if (String.valueOf(binding.metNewPassword.getText()).length() < 8) {
            binding.metNewPassword.setError(getString(R.string.dialog_password_too_short));
            return false;
        } else if (!String.valueOf(binding.metConfirmNewPassword.getText()).equals(String.valueOf(binding.metNewPassword.getText()))) {
            binding.metConfirmNewPassword.setError(getString(R.string.dialog_not_valid_confirm_password));
            return false;
        }
        return true;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

}
