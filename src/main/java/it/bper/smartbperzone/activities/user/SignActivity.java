/*
 * Hosts the sign-in and sign-up fragments and carries out the logins they request. Requests arrive
 * through the SignListener set on SignViewModel. Registration swaps in the sign-up fragment on the
 * back stack. Social requests start the Facebook or Google flow. The forgot-password dialog sends
 * a valid email to the view model. Results from the external flows come back in onActivityResult
 * and become token logins on the view model. Two observers react to the sign and forgot-password
 * responses with one shared progress dialog; a sign success finalizes the login and finishes with
 * RESULT_OK, and showSignError maps failures to dialogs.
 */
package it.bper.smartbperzone.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;

import it.bper.model.ServerError;
import it.bper.model.utils.CmsType;
import it.bper.model.utils.LoginType;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.WebContentActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivitySignBinding;
import it.bper.smartbperzone.fragment.SignInFragment;
import it.bper.smartbperzone.fragment.SignUpFragment;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.SignViewModel;

import java.util.Arrays;

public class SignActivity extends BaseActivity {

    public static final String TAG = "SignActivity";
    /**
     * Request code that picks out the Google sign-in result in onActivityResult; other results go
     * to the Facebook callback manager.
     */
    private static final int ACTIVITY_GOOGLE_PLUS = 252;

    private ActivitySignBinding binding;
    private SignViewModel viewModel;
    /**
     * Created on the first Facebook request and then kept; onActivityResult forwards results to it
     * only once it exists.
     */
    private CallbackManager callbackManager;
    /**
     * Shared by both observers: created on the first LOADING, after which only its text changes.
     */
    private MaterialDialog progressDialog;

    private GoogleSignInClient googleSignInClient;

    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, SignActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SignViewModel.class);
        // onSkipClick is left empty, so a skip request has no effect on this screen.
        viewModel.setSignListener(new SignViewModel.SignListener() {
            @Override
            public void onRegistrationClick(boolean fromBottomSheet) {
                // Replaces the current fragment and records the change on the back stack, so back,
                // and onLoginClick through onBackPressed, returns to sign-in.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, SignUpFragment.newInstance())
                        .addToBackStack("")
                        .commit();
            }

            @Override
            public void onLoginClick(boolean fromBottomSheet) {
                onBackPressed();
            }

            @Override
            public void onSkipClick() {
            }

            @Override
            public void onRequestSocialLogin(LoginType type) {
                // Stored first so that showSignError and the crash report can tell which login
                // path failed.
                viewModel.setActualLoginType(type);
                switch (type) {
                    case FACEBOOK: {
                        if (callbackManager == null) {
                            callbackManager = CallbackManager.Factory.create();
                        }
                        LoginManager facebookManager = LoginManager.getInstance();
                        facebookManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                // Only the token string is passed on; the server login then
                                // reports through getSignResponse.
                                viewModel.facebookLogin(loginResult.getAccessToken().getToken());
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError(FacebookException error) {
                                showOkDialog(R.string.dialog_alert, R.string.error_facebook_sdk, true);

                            }
                        });
                        // Asks for public profile and email; the result comes back through
                        // onActivityResult to the callback manager.
                        facebookManager.logInWithReadPermissions(
                                SignActivity.this,
                                Arrays.asList("public_profile", "email"));
                    }
                    break;
                    case GOOGLE: {
                        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestScopes(new Scope("profile"))
                                .requestIdToken("GOOGLE_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com")
                                .requestEmail()
                                .build();
                        googleSignInClient = GoogleSignIn.getClient(SignActivity.this, googleSignInOptions);
                        // The account picker returns under ACTIVITY_GOOGLE_PLUS to
                        // onActivityResult.
                        startActivityForResult(googleSignInClient.getSignInIntent(), ACTIVITY_GOOGLE_PLUS);
                    }
                    break;
                }
            }

            @Override
            public void onForgottenPasswordClick() {
                showForgottenPasswordDialog(
                        (dialog, input) -> {
                            // An invalid address keeps the input dialog open and shows a separate
                            // message, so the user can correct it.
                            if (Utils.isEmailValid(input)) {
                                dialog.dismiss();
                                viewModel.forgotPassword(input.toString());
                            } else {
                                showSimpleDialog(R.string.dialog_not_valid_email);
                            }
                        }
                );
            }

            @Override
            public void onTermsClick() {
                startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, SignActivity.this));
            }

            @Override
            public void onPrivacyClick() {
                startActivity(WebContentActivity.getIntent(CmsType.CMS_PRIVACY_POLICY, SignActivity.this));
            }
        });

        viewModel.getSignResponse().observe(this, responseResource -> {
            if (responseResource != null) {
                switch (responseResource.getStatus()) {
                    case LOADING:
                        // For example, a LOADING after a forgot-password request reuses that
                        // dialog and only changes its text to the sign-in message.
                        if (progressDialog == null) {
                            progressDialog = getProgressDialog(R.string.dialog_sign_in);
                        } else {
                            progressDialog.setContent(R.string.dialog_sign_in);
                        }
                        progressDialog.show();
                        break;
                    case SUCCESS:
                        if (responseResource.getData() != null) {
                            // Finalizing comes before the dialog is dismissed and the screen
                            // returns RESULT_OK to its caller.
                            LoginHelper.finalizeLogin(SignActivity.this, responseResource.getData());
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            goBackSuccess();
                            break;
                        }
                        // no data: handled as an error
                    case ERROR:
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        // Every sign error is reported with the login type that produced it before
                        // the user sees a dialog.
                        CrashlyticsUtils.reportSignServerError(viewModel.getActualLoginType(), responseResource.getServerError());
                        showSignError(responseResource.getServerError());
                        break;
                }
            }

        });

        viewModel.getForgotPasswordResponse().observe(this, responseResource -> {
            if (responseResource != null) {
                switch (responseResource.getStatus()) {
                    case LOADING:
                        if (progressDialog == null) {
                            progressDialog = getProgressDialog(R.string.wait);
                        } else {
                            progressDialog.setContent(R.string.wait);
                        }
                        progressDialog.show();
                        break;
                    case SUCCESS:
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        showOkDialog(R.string.recover_password_title, R.string.recover_password_success_message, true);
                        break;
                    case ERROR:
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        // Only a connection error gets its own message; every other error type,
                        // and a missing error, shows the generic server message.
                        if (responseResource.getServerError() != null) {
                            switch (responseResource.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    showOkDialog(R.string.dialog_alert, R.string.error_connection, true);
                                    break;
                                default:
                                    showOkDialog(R.string.dialog_alert, R.string.error_comm_server, true);
                                    break;
                            }
                        } else {
                            showOkDialog(R.string.dialog_alert, R.string.error_comm_server, true);
                        }
                        break;
                }
            }
        });


        binding.toolbar.setBackground(null);
        Utils.resetUnreadTicketsUpdate(this);
        defineToolbar(binding.toolbar, true, true);

        // After a recreation the fragment manager restores the tagged fragment, so adding it again
        // would stack a second sign-in fragment.
        if (getSupportFragmentManager().findFragmentByTag("login") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, SignInFragment.newInstance(), "login")
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_GOOGLE_PLUS) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled pick shows the Google error dialog and starts no server login.
            if (result.isSuccess() && result.getSignInAccount() != null) {
                // The ID token from the account is what goes to the server login.
                final String accessToken = result.getSignInAccount().getIdToken();
                viewModel.googleLogin(accessToken);
                // The field is not saved with the activity, so after a recreation it can be null
                // here; a default client is built just to sign out.
                if (googleSignInClient == null) {
                    googleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
                }
                // Signing the local Google client out means the next Google request shows the
                // account picker again instead of reusing this account.
                googleSignInClient.signOut();
            } else
                showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
        } else if (callbackManager != null) {
            // The Facebook SDK needs the raw result to complete its login and call the registered
            // callback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goBackSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void showSignError(ServerError error) {
        // The choice order matters: during registration any non-empty server message is shown as
        // is first. So the already-registered dialog is reached only for a 409 with an empty
        // message that is not a connection error, e.g. REGISTER, code 409, message "".
        boolean fromRegistration = error != null && error.getErrorCode() == 409 && viewModel.getActualLoginType().equals(LoginType.REGISTER);

        if (viewModel.getActualLoginType().equals(LoginType.REGISTER) && error != null && !Utils.isNullOrEmpty(error.getErrorMessage())) {
            showOkDialog("Attenzione", error.getErrorMessage(), true);
        } else if (error != null && error.getServerErrorType().equals(ServerError.ServerErrorType.CONNECTION)) {
            showOkDialog(R.string.dialog_alert, R.string.error_connection, true);
        } else if (fromRegistration) {
            showOkDialog(R.string.dialog_alert, R.string.error_sign_up_already_registered, true);
        } else {

            // Fallback by login type for errors with no server object or nothing more specific to
            // show.
            switch (viewModel.getActualLoginType()) {
                case FACEBOOK:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_facebook, true);
                    break;
                case GOOGLE:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
                    break;
                case REGISTER:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_up_generic, true);
                    break;
                case LOGIN:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in, true);
                    break;
            }
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
