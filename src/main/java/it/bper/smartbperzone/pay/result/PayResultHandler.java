/*
 * Turns a ServerError or result code into feedback for the user. It either shows a dialog, or, for
 * authentication codes, deletes the stored auth data and requests a new access token. The error
 * message may be JSON that parses into PayClientTexts; otherwise the message itself becomes the
 * title. doAuth reuses the public key stored in PayShared or creates one through RSACrypt, sends
 * it with the user's session id and token to the oauth endpoint, stores the returned bearer token
 * and, when the context is a HomeActivity, asks PayAccountsViewModel to reload the account. Every
 * method is static and keeps no state.
 */
package it.bper.smartbperzone.pay.result;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.bper.model.ServerError;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.pay.helper.Base64;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.helper.RSACrypt;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayAccessToken;
import it.bper.smartbperzone.pay.server.model.PayClientTexts;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;

import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayResultHandler {

    /**
     * The int error code goes through PayResultCode.get, so any unknown code is shown as
     * UNDEFINED_ERROR.
     */
    public static void show(Activity activity, ServerError error) {
        PayResultCode code = PayResultCode.get(Long.valueOf(error.getErrorCode()));
        show(activity, code, error.getErrorMessage());
    }

    public static void show(Activity activity, PayResultCode code, String errorMessage) {
        show(activity, code, errorMessage, null);
    }

    /**
     * Steps run in a fixed order: the texts are parsed first, then authentication codes end the
     * method with no dialog, then a missing connection overrides the title and text, and finally
     * an empty message gets a default text.
     */
    public static void show(Activity activity, PayResultCode code, String errorMessage, DialogInterface.OnDismissListener dismissListener) {
        String title, text;

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<PayClientTexts>() {
            }.getType();

            // A plain-text message such as "Timeout" is not a JSON object, so Gson throws and
            // "Timeout" becomes the title with empty text. An empty message makes fromJson return
            // null, and reading from that null lands in the same catch.
            PayClientTexts clientTexts = gson.fromJson(errorMessage, type);
            title = clientTexts.getClientTitle();
            text = clientTexts.getClientText();
        } catch (Exception e) {
            title = errorMessage;
            text = "";
        }

        // For these codes no dialog appears and dismissListener is never called. The stored auth
        // data is deleted before doAuth requests a new token.
        if (code == PayResultCode.AUTH_ERROR || code == PayResultCode.AUTH_INCORRECT_TOKEN_ERROR
                || code == PayResultCode.AUTH_TOKEN_GENERAL_ERROR) {
            // Session expired!
            PayShared.deleteAuthData(activity);
            doAuth(activity);
            return;
        }
        // With no connected network, the connection strings replace any parsed title and text,
        // whatever the code.
        if (!isInternetConnection(activity)) {
            title = activity.getString(R.string.error_connection_title);
            text = activity.getString(R.string.error_connection);
        } else if (errorMessage == null || errorMessage.isEmpty()) {
            text = activity.getString(R.string.pay_result_undefined_error);
        }
        showSimpleDialog(activity, title, text, dismissListener);
    }

    /**
     * Shows a light-themed dialog with a single OK button. dismissListener may be null when called
     * through the three-argument show.
     */
    private static void showSimpleDialog(Context c, String title, String text, DialogInterface.OnDismissListener dismissListener) {
        new MaterialDialog.Builder(c)
                .theme(Theme.LIGHT)
                .titleColor(c.getResources().getColor(R.color.md_text_darkest))
                .title(title)
                .content(text)
                .positiveText(R.string.dialog_ok)
                .dismissListener(dismissListener)
                .show();
    }

    /**
     * Does nothing unless a user is logged in. The oauth request runs asynchronously, so the new
     * token is stored only after this method has returned.
     */
    public static void doAuth(final Context context) {
        if (Shared.isUserLogged(context)) {
            // get user data
            UserKey key = Shared.getUserData(context);
            final String sessionToken = key.getSessionId();
            final String userToken = key.getUserToken();

            String publicKey = PayShared.getPublicKey(context);
            // A key is created only when none is stored yet. Any exception is just logged, which
            // leaves publicKey null, and the oauth request is still sent.
            if (publicKey == null) {
                RSACrypt crypt = new RSACrypt();
                try {
                    crypt.init();
                    PublicKey pubKey = crypt.getPublicKey();
                    publicKey = Base64.encodeBytes(pubKey.getEncoded());

                    PayShared.setPublicKey(context, publicKey);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // auth
            PayApiCall.oauth("password", "YOUR_CLIENT_SECRET", "YOUR_CLIENT_ID",
                    PayUtils.getDeviceUniqueID(context), PayUtils.getDeviceName(), 0, userToken, sessionToken, publicKey,
                    2, new Callback<PayAccessToken>() {
                        @Override
                        public void onResponse(Call<PayAccessToken> call, Response<PayAccessToken> response) {
                            if (response.isSuccessful()) {
                                PayAccessToken payAccessToken = response.body();
                                // The token is stored with the standard OAuth "Bearer " prefix
                                // already attached.
                                String auth = "Bearer " + payAccessToken.getAccessToken();

                                PayShared.setAuthData(context, auth);

                                // Only a HomeActivity is used as the ViewModel owner here. For any
                                // other context the token is stored but the account is not
                                // reloaded.
                                if(context instanceof HomeActivity) {
                                    new ViewModelProvider((HomeActivity) context).get(PayAccountsViewModel.class).getAccount();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PayAccessToken> call, Throwable t) {
                            // A failure is only logged: there is no retry and no dialog.
                            t.printStackTrace();
                        }
                    });
        }

    }

    /**
     * Returns false when there is no active network or the active one is not connected.
     */
    private static boolean isInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
