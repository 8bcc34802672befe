/*
 * Wraps the user-related calls of UserApiCall, such as profile, password, coupons, login,
 * registration and password recovery, as LiveData of GenericResponse. Every method follows the
 * same pattern: it creates a LiveData, sets it to loading, starts the asynchronous call and
 * returns at once. Later, the Retrofit callback replaces the value with either success or an error
 * built from a ServerError. The repository holds no state apart from its single instance. Login
 * and registration chain a second call that fetches the user's details, and the result is combined
 * into LoginData.
 */
package it.bper.smartbperzone.repositories;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.LoginData;
import it.bper.model.server.ModifyPassword;
import it.bper.model.server.SignUpResponse;
import it.bper.model.server.UserDetails;
import it.bper.model.server.UserKey;
import it.bper.model.server.coupon_pocket.Coupon;
import it.bper.model.utils.LoginType;
import it.bper.smartbperzone.server.UserApiCall;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to every thread.
     */
    private static volatile UserRepository INSTANCE;
    public static UserRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (UserRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserRepository();
                }
            }
        }
        return INSTANCE;
    }

    private UserRepository() {

    }

    public LiveData<GenericResponse<UserDetails>> getUserDetails(UserKey userKey) {
        final MutableLiveData<GenericResponse<UserDetails>> responseData = new MutableLiveData<>();
        // Observers see loading first, before the network call starts, and then exactly one of
        // success or error, set by the callback.
        responseData.setValue(GenericResponse.loading());
        UserApiCall.getUserData(userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                // A response counts as success only when it is a 2xx with a non-null body. Any
                // other HTTP result becomes an error carrying its status code and message.
                if (response.isSuccessful() && response.body() != null)
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                // Network or conversion failures carry no HTTP code, so the ServerError is built
                // from the Throwable instead.
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }


    /*
    * Returns same data as getUserDetails but paired with the user key*/
    public LiveData<GenericResponse<Pair<UserDetails, UserKey>>> getUserDetailsForLogin(UserKey userKey) {
        final MutableLiveData<GenericResponse<Pair<UserDetails, UserKey>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        UserApiCall.getUserData(userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                // The key paired with the details is the one the caller passed in, not anything
                // read from the response.
                if (response.isSuccessful() && response.body() != null)
                    responseData.setValue(GenericResponse.success(new Pair<>(response.body(), userKey), response.message()));
                else
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    public LiveData<GenericResponse<Void>> modifyUserDetails(UserKey userKey, UserDetails userDetails) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        UserApiCall.modifyUserData(userKey, userDetails, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Unlike getUserDetails, this checks only the status, so a 2xx yields success with
                // a null body, as expected for a Void response.
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    public LiveData<GenericResponse<UserKey>> modifyPassword(UserKey userKey, ModifyPassword modifyPassword) {
        final MutableLiveData<GenericResponse<UserKey>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        UserApiCall.modifyPassword(userKey, modifyPassword, new Callback<UserKey>() {
            @Override
            public void onResponse(Call<UserKey> call, Response<UserKey> response) {
                // Only the status is checked here, so a successful response without a body reaches
                // observers as success with a null UserKey.
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<UserKey> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    public LiveData<GenericResponse<List<Coupon>>> getUserCoupons(UserKey userKey) {
        final MutableLiveData<GenericResponse<List<Coupon>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        UserApiCall.getUserCoupons(userKey, new Callback<List<Coupon>>() {
            @Override
            public void onResponse(Call<List<Coupon>> call, Response<List<Coupon>> response) {
                // A 2xx with no body is likewise passed on as success with a null list.
                if (response.isSuccessful()) {
                responseData.setValue(GenericResponse.success(response.body(), response.message())); }
                else
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<List<Coupon>> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Runs either a registration or a login, chosen by isRegistration, and in both cases then
     * loads the user's details to build LoginData. The returned LiveData first holds loading and
     * then ends in one success or one error. Error tags name the stage that failed: "Register" or
     * "Login" for the first call, and "GetUserData" for the follow-up call.
     */
    public LiveData<GenericResponse<LoginData>> sign(boolean isRegistration, String usernameOrEmail, String password, LoginType registrationLoginProviderString, String refreshedToken,
                                  boolean acceptsTerms, String firstName, String lastName, String username, String email, boolean isActive, boolean marketingConsent) {
        MutableLiveData<GenericResponse<LoginData>> liveData = new MutableLiveData<>();

        liveData.setValue(GenericResponse.loading());
        // Used after signIn. The UserKey returned by the server is used at once to fetch the
        // details, and the same key goes into LoginData together with the email, id and name from
        // those details and the provider passed in.
        Callback<UserKey> loginCallback = new Callback<UserKey>() {
            @Override
            public void onResponse(Call<UserKey> call, Response<UserKey> response) {
                if (response.isSuccessful() && response.body() != null) {
                    UserKey userKey = response.body();
                    UserApiCall.getUserData(userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
                        @Override
                        public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                            if (response.isSuccessful() && response.body() != null)
                                liveData.setValue(GenericResponse.success(new LoginData(userKey, response.body().getEmail(),
                                        response.body().getId(), response.body().getName(), registrationLoginProviderString), response.message()));

                            else
                                liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message(), "GetUserData")));
                        }

                        @Override
                        public void onFailure(Call<UserDetails> call, Throwable t) {
                            liveData.setValue(GenericResponse.error(new ServerError(t, "GetUserData")));
                        }
                    });

                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message(),
                            isRegistration ? "Register" : "Login")));
                }
            }

            @Override
            public void onFailure(Call<UserKey> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t, isRegistration ? "Register" : "Login")));
            }
        };
        // Used after signUp. A 2xx response can still report failures inside its body, so
        // hasErrors is checked before the session id and user token are used to load the details.
        Callback<SignUpResponse> signUpCallback = new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SignUpResponse signUpResponse = response.body();
                    if (!signUpResponse.hasErrors())
                        UserApiCall.getUserData(signUpResponse.getSessionId(), signUpResponse.getUserToken(), new Callback<UserDetails>() {
                            @Override
                            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                                if (response.isSuccessful() && response.body() != null)
                                    liveData.setValue(GenericResponse.success(new LoginData(new UserKey(signUpResponse.getUserToken(), signUpResponse.getSessionId()),
                                            response.body().getEmail(), response.body().getId(), response.body().getName(), registrationLoginProviderString), response.message()));
                                else
                                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message(), "GetUserData")));
                            }

                            @Override
                            public void onFailure(Call<UserDetails> call, Throwable t) {
                                liveData.setValue(GenericResponse.error(new ServerError(t, "GetUserData")));
                            }
                        });
                    else
                        liveData.setValue(GenericResponse.error(new ServerError(signUpResponse.getErrors().get(0).getCode(), signUpResponse.getErrors().get(0).getResult(),
                                "Register")));
                } else
                        liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message(),
                                isRegistration ? "Register" : "Login")));

            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t, isRegistration ? "Register" : "Login")));
            }
        };

        // Registration uses the name, username, email and consent arguments, and login ignores
        // them. Login instead sends the provider's getName() and refreshedToken, so the provider
        // must be non-null on this path.
        if (isRegistration) {
            UserApiCall.signUp(usernameOrEmail, password, firstName, lastName, username, email, acceptsTerms, isActive, marketingConsent, signUpCallback);
        } else
            UserApiCall.signIn(usernameOrEmail, password, registrationLoginProviderString.getName(), refreshedToken, loginCallback);

        return liveData;
    }

    /**
     * Success depends only on the HTTP status, because the Void body carries nothing.
     */
    public LiveData<GenericResponse<Void>> recoverPassword(String email) {
        MutableLiveData<GenericResponse<Void>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        UserApiCall.recoverPassword(email, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful())
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return liveData;
    }
}
