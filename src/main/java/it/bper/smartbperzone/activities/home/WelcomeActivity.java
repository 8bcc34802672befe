/*
 * Hosts the welcome, sign-in and sign-up fragments in one container and carries out the actions
 * they report through SignViewModel.SignListener. Facebook and Google sign-in run through their
 * SDKs; the token each returns goes to the view model, and the result arrives in onActivityResult.
 * Two LiveData observers, one for sign-in and one for password recovery, share a single progress
 * dialog. The recorded login type decides which error message is shown. A successful login
 * finalizes the session, opens HomeActivity and closes this screen. Toolbar visibility follows the
 * back stack: hidden on the welcome fragment, shown on sign-in and sign-up.
 */
package it.bper.smartbperzone.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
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
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import it.bper.model.ServerError;
import it.bper.model.utils.CmsType;
import it.bper.model.utils.LoginType;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.WebContentActivity;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityWelcomeBinding;
import it.bper.smartbperzone.fragment.SignInFragment;
import it.bper.smartbperzone.fragment.SignUpFragment;
import it.bper.smartbperzone.fragment.WelcomeFragment;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.SignViewModel;

import java.util.Arrays;

public class WelcomeActivity extends BaseActivity {

    //region variables
    private ActivityWelcomeBinding binding;

    /**
     * Receives the listener set in onCreate. It also keeps the current login type, which the error
     * reporting and showSignError rely on.
     */
    private SignViewModel viewModel;

    /**
     * Created on the first Facebook request and then reused. onActivityResult forwards results
     * that are not from Google only when it exists.
     */
    private CallbackManager callbackManager;
    /**
     * Kept in a field so the client can sign out after the ID token has been read in
     * onActivityResult.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * Request code that separates the Google sign-in result from Facebook's in onActivityResult.
     */
    private static final int ACTIVITY_GOOGLE_PLUS = 252;

    /**
     * Shared by both observers. Each LOADING status creates a new dialog, and SUCCESS or ERROR
     * dismiss the current one only if it is showing.
     */
    private MaterialDialog progressDialog;
    //endregion

    //region getIntent
    public static Intent getIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }
    //endregion

    //region override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar starts hidden because the welcome fragment comes first. The listener methods
        // show it once sign-in or sign-up replaces that fragment.
        binding.toolbar.setBackground(null);
        defineToolbar(binding.toolbar, true, true);
        binding.toolbar.setVisibility(View.GONE);

        viewModel = new ViewModelProvider(this).get(SignViewModel.class);
        viewModel.setSignListener(new SignViewModel.SignListener() {
            @Override
            public void onRegistrationClick(boolean addToBackStack) {
                // Replacing, rather than adding, keeps one fragment in the container. With
                // addToBackStack, back returns to the previous fragment, and onBackPressed hides
                // the toolbar again once the stack is empty.
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, SignUpFragment.newInstance(), "registration");
                if (addToBackStack) {
                    transaction.addToBackStack("");
                }
                transaction.commit();
                binding.toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginClick(boolean addToBackStack) {
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                        .replace(R.id.container, SignInFragment.newInstance(), "login");
                if (addToBackStack) {
                    transaction.addToBackStack("");
                }
                transaction.commit();
                binding.toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSocialLogin(LoginType type) {
                // The type is recorded before any SDK flow starts, so errors reported later are
                // attributed to the right provider.
                viewModel.setActualLoginType(type);
                switch (type) {
                    case FACEBOOK:
                        if (callbackManager == null)
                            callbackManager = CallbackManager.Factory.create();

                        LoginManager loginManager = LoginManager.getInstance();
                        // On success, only the access token string is passed to facebookLogin. A
                        // cancel does nothing, and an SDK error shows the Facebook error dialog.
                        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                viewModel.facebookLogin(loginResult.getAccessToken().getToken());
                            }

                            @Override
                            public void onCancel() {
                                //Nothing to do
                            }

                            @Override
                            public void onError(FacebookException error) {
                                showOkDialog(R.string.dialog_alert, R.string.error_facebook_sdk, true);
                            }
                        });

                        // The login screen's result comes back through onActivityResult, which
                        // hands it to callbackManager so the callback above fires.
                        loginManager.logInWithReadPermissions(WelcomeActivity.this, Arrays.asList("public_profile", "email"));
                        break;
                    case GOOGLE:
                        // Asks for an ID token, the profile scope and the email. The token is read
                        // from the result and passed to googleLogin.
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestScopes(new Scope(Scopes.PROFILE))
                                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                                .requestEmail()
                                .build();

                        googleSignInClient = GoogleSignIn.getClient(WelcomeActivity.this, gso);
                        startActivityForResult(googleSignInClient.getSignInIntent(), ACTIVITY_GOOGLE_PLUS);
                        break;
                    case LOGIN:
                    case REGISTER:
                    // For LOGIN and REGISTER only the type is recorded here.
                    default:
                        break;
                }
            }

            @Override
            public void onForgottenPasswordClick() {
                // On an invalid address the recovery dialog stays open and a message is shown, so
                // the email can be corrected. Only a valid address dismisses it and starts the
                // request.
                showForgottenPasswordDialog((dialog, email) -> {
                    if (Utils.isEmailValid(email)) {
                        dialog.dismiss();
                        viewModel.forgotPassword(email.toString());
                    } else {
                        showSimpleDialog(R.string.dialog_not_valid_email);
                    }
                });
            }

            @Override
            public void onTermsClick() {
                startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, WelcomeActivity.this));
            }

            @Override
            public void onPrivacyClick() {
                startActivity(WebContentActivity.getIntent(CmsType.CMS_PRIVACY_POLICY, WelcomeActivity.this));
            }

            @Override
            public void onSkipClick() {
                goToHome(false);
            }
        });
        // SUCCESS finalizes the login before it dismisses the progress dialog and opens home with
        // the login snackbar.
        viewModel.getSignResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        progressDialog = getProgressDialog(R.string.dialog_sign_in);
                        progressDialog.show();
                        break;
                    case SUCCESS:
                        if (response.getData() != null) {
                            LoginHelper.finalizeLogin(WelcomeActivity.this, response.getData());
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            goToHome(true);
                            break;
                        }
                        // success without data is handled as an error
                    case ERROR:
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        // The failure is reported together with the current login type before the
                        // dialog is shown, and the server error may be null.
                        CrashlyticsUtils.reportSignServerError(viewModel.getActualLoginType(), response.getServerError());
                        showSignError(response.getServerError());
                        break;
                }

            }
        });

        // A CONNECTION server error gets the connection message. Any other error type, or a null
        // server error, gets the generic server message.
        viewModel.getForgotPasswordResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        progressDialog = getProgressDialog(R.string.wait);
                        progressDialog.show();
                        break;
                    case SUCCESS:
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        showOkDialog(R.string.recover_password_title, R.string.recover_password_success_message, true);
                        break;
                    case ERROR:
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (response.getServerError() != null) {
                            switch (response.getServerError().getServerErrorType()) {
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

        // This is skipped when the container already holds a fragment, for instance after
        // recreation with welcome, sign-in or sign-up open.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // Fading in is animated the same way as the replacements done in the listener.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .add(R.id.container, WelcomeFragment.newInstance(), "welcome")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar is hidden once super has popped the last fragment and the welcome fragment
        // is back on screen.
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            binding.toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_GOOGLE_PLUS) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed result or a missing account shows the Google error dialog. On success, the
            // token is sent first and then the client signs out, so a later request starts a new
            // sign-in.
            if (result.isSuccess() && result.getSignInAccount() != null) {
                String idToken = result.getSignInAccount().getIdToken();
                viewModel.googleLogin(idToken);
                // The field is null if the activity was recreated while sign-in was open. In that
                // case a client with the default options is built just to sign out.
                if (googleSignInClient == null) {
                    googleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
                }
                googleSignInClient.signOut();
            } else {
                showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
            }
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Called on every path, after the Google or Facebook handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
    //endregion

    //region custom functions
    public void goToHome(boolean isLogin) {
        if (isLogin) {
            startActivity(HomeActivity.getShowLoginSnackBarIntent(this));
        } else {
            startActivity(HomeActivity.getIntent(this));
        }
        finish();
    }

    private void showSignError(ServerError serverError) {
        // For example, a REGISTER error with code 409 and an empty message skips the first branch.
        // If it is not a connection error, it shows the already-registered dialog.
        boolean isAlreadyRegisteredUser = serverError != null && serverError.getErrorCode() == 409 && (viewModel.getActualLoginType().equals(LoginType.REGISTER));
        // A registration error whose server message is not empty takes priority, so that message
        // is shown as is.
        if (viewModel.getActualLoginType().equals(LoginType.REGISTER) && serverError != null && !Utils.isNullOrEmpty(serverError.getErrorMessage())) {
            showOkDialog("Attenzione", serverError.getErrorMessage(), true);
        } else if (serverError != null && serverError.getServerErrorType().equals(ServerError.ServerErrorType.CONNECTION)) {
            showOkDialog(R.string.dialog_alert, R.string.error_connection, true);
        } else if (isAlreadyRegisteredUser) {
            showOkDialog(R.string.dialog_alert, R.string.error_sign_up_already_registered, true);
        } else {
            // The fallback picks a generic message based on the login type recorded when the
            // attempt started.
            switch (viewModel.getActualLoginType()) {
                case LOGIN:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in, true);
                    break;
                case FACEBOOK:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_facebook, true);
                    break;
                case GOOGLE:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_in_google, true);
                    break;
                case REGISTER:
                    showOkDialog(R.string.dialog_alert, R.string.error_sign_up_generic, true);
                    break;
            }
        }
    }
    //endregion
}
