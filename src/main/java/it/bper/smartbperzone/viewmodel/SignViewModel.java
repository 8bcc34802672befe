/*
 * Drives sign-in, registration and password recovery for a sign screen. Each public action packs
 * its arguments into a SignRequest and pushes it into signRequest. signResponse, built with
 * Transformations.switchMap, then asks UserRepository.sign for a result LiveData and swaps it in,
 * so observers of getSignResponse follow only the latest attempt. Password recovery works the same
 * way through forgotPasswordRequest and recoverPassword. actualLoginType and the SignListener are
 * plain state held for the view.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.LoginData;
import it.bper.model.utils.LoginType;
import it.bper.smartbperzone.repositories.UserRepository;

public class SignViewModel extends AndroidViewModel {
    private final MutableLiveData<SignRequest> signRequest = new MutableLiveData<>();
    private final MutableLiveData<String> forgotPasswordRequest = new MutableLiveData<>();
    /**
     * Starts as LOGIN. login and register overwrite it, while the social-login methods leave it as
     * it is, so it keeps whatever setActualLoginType last stored.
     */
    private LoginType actualLoginType = LoginType.LOGIN;
    /**
     * Every SignRequest field is passed to sign by position. The lambda runs only while
     * signResponse has an active observer. Each new request replaces the previous repository
     * source, so a late result from an earlier attempt no longer reaches observers.
     */
    private final LiveData<GenericResponse<LoginData>> signResponse = Transformations.switchMap(signRequest, request -> UserRepository.getInstance().sign(request.isRegistration, request.email, request.password, request.loginType, request.socialToken, request.isMale, request.name, request.surname, request.identifier, request.phone, request.signToNewsletter, request.marketingAccepted));
    private final LiveData<GenericResponse<Void>> forgotPasswordResponse = Transformations.switchMap(forgotPasswordRequest, mail -> UserRepository.getInstance().recoverPassword(mail));
    private SignListener signListener;

    public SignViewModel(Application application) {
        super(application);
    }

    public void setActualLoginType(LoginType loginType) {
        this.actualLoginType = loginType;
    }

    public LoginType getActualLoginType() {
        return actualLoginType;
    }

    public void facebookLogin(String facebookToken) {
        // Uses the social constructor, so email and password are empty strings, isRegistration
        // stays false and the token travels in socialToken.
        signRequest.setValue(new SignRequest(LoginType.FACEBOOK, facebookToken));
    }

    public void googleLogin(String googleToken) {
        signRequest.setValue(new SignRequest(LoginType.GOOGLE, googleToken));
    }

    public void login(String email, String password) {
        // The type is set before the request is pushed, so it already reads LOGIN when a response
        // for this request arrives. setValue must be called on the main thread.
        setActualLoginType(LoginType.LOGIN);
        signRequest.setValue(new SignRequest(email, password));
    }

    public void register(String email, String password, String name, String surname, String identifier, String phone, boolean isMale, boolean signToNewsletter, boolean marketingAccepted) {
        // Same ordering as login, with REGISTER. The request built below also marks itself as a
        // registration.
        setActualLoginType(LoginType.REGISTER);
        signRequest.setValue(new SignRequest(email, password, name, surname, identifier, phone, isMale, signToNewsletter, marketingAccepted));
    }

    public void forgotPassword(String email) {
        // Each call triggers a new recoverPassword call, even for the same address, because
        // LiveData dispatches every setValue.
        forgotPasswordRequest.setValue(email);
    }

    public LiveData<GenericResponse<LoginData>> getSignResponse() {
        return signResponse;
    }

    public LiveData<GenericResponse<Void>> getForgotPasswordResponse() {
        return forgotPasswordResponse;
    }

    public SignListener getSignListener() {
        return signListener;
    }

    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }

    /**
     * Callbacks the view implements for the sign screen's buttons. The ViewModel only stores the
     * listener and never calls it.
     */
    public interface SignListener {
        void onRegistrationClick(boolean isEnabled);
        void onForgottenPasswordClick();
        void onLoginClick(boolean isLoginValid);
        void onRequestSocialLogin(LoginType loginType);
        void onPrivacyClick();
        void onTermsClick();
        void onSkipClick();
    }

    /**
     * Snapshot of one sign attempt. The three constructors cover registration, email login and
     * social login. Fields a constructor doesn't set stay null or false.
     */
    private class SignRequest {
        private String email;
        private String password;
        private String name;
        private String surname;
        private String identifier;
        private String phone;
        private boolean isMale;
        private boolean signToNewsletter;
        private boolean marketingAccepted;
        private boolean isRegistration;
        private LoginType loginType;
        private String socialToken;

        SignRequest(String email, String password, String name, String surname, String identifier, String phone, boolean isMale, boolean sign, boolean marketing) {
            this.email = email;
            this.password = password;
            this.isMale = isMale;
            this.name = name;
            this.surname = surname;
            this.identifier = identifier;
            this.phone = phone;
            this.signToNewsletter = sign;
            // Fixed to a registration with type REGISTER, whatever the arguments are.
            this.isRegistration = true;
            this.loginType = LoginType.REGISTER;
            this.marketingAccepted = marketing;

        }

        SignRequest(String email, String password) {
            this.email = email;
            this.password = password;
            this.isRegistration = false;
            loginType = LoginType.LOGIN;
        }

        SignRequest(LoginType loginType, String socialToken) {
            this.email = "";
            this.password = "";
            this.loginType = loginType;
            this.socialToken = socialToken;
        }

    }
}
