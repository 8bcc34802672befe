/*
 * Email and password sign-in screen that also offers Facebook and Google login, registration,
 * password recovery and an FAQ page. ButterKnife wires clicks to the @OnClick methods, and most of
 * them forward to the sign listener held by the activity-scoped SignViewModel, leaving the
 * navigation decisions to the activity. The login button and the Enter key on the password field
 * both run onLogin, which validates both inputs before calling viewModel.login. A visibility icon
 * toggles the password between masked and plain text.
 */
package it.bper.smartbperzone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.model.utils.LoginType;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.helpdesk.FaqActivity;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.SignViewModel;

/**
 * Fragment for email/facebook/google login
 *
 * @see SignViewModel
 */
public class SignInFragment extends BaseFragment {

    @BindView(R.id.met_email) TextInputEditText metEmail;
    @BindView(R.id.met_password) TextInputEditText metPassword;

    @BindView(R.id.imv_visibility) ImageView imvVisibility;

    @BindView(R.id.txv_forgotten_password) TextView txvForgottenPassword;
    @BindView(R.id.txv_not_registered) TextView txvNoRegistered;
    @BindView(R.id.txv_faq) TextView txvFaq;

    private static final String TAG = "SignInFragment";

    private SignViewModel viewModel;

    /**
     * Tracks whether the password is masked so the icon click knows which way to toggle; it is
     * reset to true for every new view.
     */
    private boolean isPasswordHidden;

    /**
     * Create a new sign in fragment
     *
     * @return fragment
     */
    public static Fragment newInstance() {
        return new SignInFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);

        ButterKnife.bind(this, view);

        viewModel = new ViewModelProvider(requireActivity()).get(SignViewModel.class);

        isPasswordHidden = true;

        imvVisibility.setEnabled(true);
        // The icon's brightness mirrors the state: alpha 125 while the password is masked and 255
        // while it is readable.
        imvVisibility.setImageAlpha(125);
        imvVisibility.setOnClickListener(view1 -> {
            if (isPasswordHidden) {
                metPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                imvVisibility.setImageAlpha(255);

                isPasswordHidden = false;
            } else {
                metPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                imvVisibility.setImageAlpha(125);

                isPasswordHidden = true;
            }
        });

        // Only the Enter key-down event triggers login and is consumed; the key-up and any other
        // key return false and keep their default handling.
        metPassword.setOnKeyListener((view12, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                onLogin();

                // The keyboard is hidden even when validation fails and the field errors are
                // shown.
                hideKeyboard(getActivity());

                return true;
            }

            return false;
        });

        return view;
    }

    @OnClick(R.id.txv_not_registered)
    void onNoRegisteredClick() {
        viewModel.getSignListener().onRegistrationClick(false);
    }

    @OnClick(R.id.txv_forgotten_password)
    void onForgottenPasswordClick() {
        viewModel.getSignListener().onForgottenPasswordClick();
    }

    @OnClick(R.id.fab_facebook)
    void onFacebookLogin() {
        viewModel.getSignListener().onRequestSocialLogin(LoginType.FACEBOOK);
    }

    @OnClick(R.id.fab_google)
    void onGoogleLogin() {
        viewModel.getSignListener().onRequestSocialLogin(LoginType.GOOGLE);
    }

    @OnClick(R.id.btn_login)
    void onLogin() {
        // Validation errors are set on the fields themselves, so a failed check sends nothing and
        // only shows them.
        if (areInputsCorrect())
            viewModel.login(metEmail.getText().toString(), metPassword.getText().toString());
    }

    @OnClick(R.id.txv_faq)
    void onFaqClick() {
        startActivity(FaqActivity.getIntent(getActivity()));
    }

    /**
     * Checks both fields without stopping at the first failure, so the email and password errors
     * can appear together.
     */
    private boolean areInputsCorrect() {
        boolean isOk = true;

        if (!Utils.isEmailValid(String.valueOf(metEmail.getText()))) {
            isOk = false;

            metEmail.setError(getString(R.string.dialog_not_valid_email));
        }

        if (TextUtils.isEmpty(String.valueOf(metPassword.getText()))) {
            isOk = false;

            metPassword.setError(getString(R.string.dialog_not_valid_password));
        }

        return isOk;
    }
}
