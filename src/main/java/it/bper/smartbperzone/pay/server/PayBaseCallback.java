package it.bper.smartbperzone.pay.server;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.smartbperzone.pay.result.PayResultCode;
import it.bper.smartbperzone.pay.server.model.PayBaseResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the outcome of a wallet call that carries no data: LOADING as soon as it is made, then
 * SUCCESS or ERROR. Retrofit delivers the callbacks on the main thread, so setValue is safe.
 * <p>
 * A reply is a success when it is 2xx, has a body and its result code is OK (or absent). Any
 * other result code, or the one in the body of a non-2xx reply, becomes the error code, else the
 * HTTP status does (so 401 resolves to AUTH_TOKEN_GENERAL_ERROR). The screens hand the error to
 * PayResultHandler, which logs in again silently on the auth codes.
 */
public class PayBaseCallback implements Callback<PayBaseResult> {

    private final MutableLiveData<GenericResponse<Void>> liveData;

    public PayBaseCallback(MutableLiveData<GenericResponse<Void>> liveData) {
        this.liveData = liveData;
        liveData.setValue(GenericResponse.loading());
    }

    @Override
    public void onResponse(Call<PayBaseResult> call, Response<PayBaseResult> response) {
        ServerError error = getError(response);
        if (error == null) {
            liveData.setValue(GenericResponse.success(null, response.message()));
        } else {
            liveData.setValue(GenericResponse.error(error));
        }
    }

    @Override
    public void onFailure(Call<PayBaseResult> call, Throwable t) {
        liveData.setValue(GenericResponse.error(getFailure()));
    }

    /**
     * Transport failures carry no server text: code -1 with an empty message, as in the card and
     * pocket calls.
     */
    static ServerError getFailure() {
        return new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "");
    }

    /**
     * Returns null for a successful reply. The message is the clientTexts JSON when the server
     * sent one (PayResultHandler shows it as title and text), else its plain message, else the
     * HTTP reason phrase of a non-2xx reply.
     */
    static ServerError getError(Response<? extends PayBaseResult> response) {
        if (response.isSuccessful()) {
            PayBaseResult body = response.body();
            if (body == null) {
                return new ServerError(response.code(), response.message());
            }
            Long code = body.getResultCode();
            if (code == null || code == PayResultCode.OK.getCode()) {
                return null;
            }
            return new ServerError(code.intValue(), getMessage(body));
        }

        PayBaseResult errorBody = parseErrorBody(response.errorBody());
        int code = response.code();
        String message = response.message();
        if (errorBody != null) {
            if (errorBody.getResultCode() != null) {
                code = errorBody.getResultCode().intValue();
            }
            String bodyMessage = getMessage(errorBody);
            if (bodyMessage != null && !bodyMessage.isEmpty()) {
                message = bodyMessage;
            }
        }
        return new ServerError(code, message);
    }

    private static String getMessage(PayBaseResult result) {
        if (result.getClientTexts() != null) {
            return new Gson().toJson(result.getClientTexts());
        }
        return result.getResultMessage();
    }

    /**
     * An empty or non-JSON error body gives null.
     */
    private static PayBaseResult parseErrorBody(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body.charStream(), PayBaseResult.class);
        } catch (Exception e) {
            return null;
        } finally {
            body.close();
        }
    }
}
