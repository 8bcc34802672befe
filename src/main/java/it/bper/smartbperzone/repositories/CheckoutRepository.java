/*
 * Wraps each cart, card and payment call from CartApiCall and UserApiCall in a new MutableLiveData
 * that is returned at once and filled later by a Retrofit callback. Most methods first publish a
 * loading state. The callback then sets one of three values: a success carrying the body and HTTP
 * message; an error holding a ServerError built from the status code and message on a non-2xx
 * reply; or a ServerError wrapping the Throwable when the call fails outright. The class has no
 * instance fields, so nothing is shared between calls and each caller gets its own stream from the
 * single instance returned by getInstance.
 */
package it.bper.smartbperzone.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.CartResponse;
import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.CreditCard;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.Cart;
import it.bper.model.server.cart_checkout.FinalizeErrorDescriptionResponse;
import it.bper.model.server.cart_checkout.ProcessPaymentResponse;
import it.bper.smartbperzone.server.CartApiCall;
import it.bper.smartbperzone.server.UserApiCall;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutRepository {

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, which the JVM
     * does once and thread-safely on the first getInstance call, not when CheckoutRepository
     * itself is loaded.
     */
    private static class SingletonHelper {
        private static final CheckoutRepository INSTANCE = new CheckoutRepository();
    }

    /**
     * Returns the same object on every call; since the repository keeps no per-request fields,
     * sharing it across view models carries no state from one request to the next.
     */
    public static CheckoutRepository getInstance() {
        return CheckoutRepository.SingletonHelper.INSTANCE;
    }

    /**
     * Unlike most methods here, no loading value is set first, so the returned LiveData holds no
     * value and its observers receive nothing until the reply arrives; the result is a
     * CartResponse built from either the Cart body or a ServerError.
     */
    LiveData<CartResponse> getCart(UserKey userKey) {
        // setValue throws when called off the main thread, so the callbacks below must be
        // delivered on it.
        final MutableLiveData<CartResponse> data = new MutableLiveData<>();

        CartApiCall.getRectifiedCart(
                userKey,
                new Callback<Cart>() {
                    @Override
                    public void onResponse(Call<Cart> call, Response<Cart> response) {
                        // isSuccessful is true only for status codes 200 to 299; a 404, for
                        // example, becomes ServerError(404, message) and the body is not read.
                        if(response.isSuccessful())
                            data.setValue(new CartResponse(response.body()));
                        else
                            data.setValue(new CartResponse(new ServerError(response.code(), response.message())));
                    }

                    // Reached when no HTTP reply was obtained, such as a network or conversion
                    // failure; the Throwable itself is kept inside the ServerError.
                    @Override
                    public void onFailure(Call<Cart> call, Throwable e) {
                        data.setValue(new CartResponse(new ServerError(e)));
                    }
                }
        );
        // Returned before the callback has run, so getValue is still null here; callers must
        // observe the LiveData rather than read it immediately.
        return data;
    }

    /**
     * Sets loading synchronously before the request starts, so an observer attached right away
     * sees loading first and then one success or error, as Retrofit calls exactly one of
     * onResponse or onFailure.
     */
    LiveData<GenericResponse<List<CreditCard>>> getCreditCardList(UserKey userKey) {
        final MutableLiveData<GenericResponse<List<CreditCard>>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // userKey must be non-null because it is dereferenced here before any request is sent;
        // newGetCreditCards takes the session id before the user token, the reverse of
        // deleteCreditCard below, so keep each order as written.
        UserApiCall.newGetCreditCards(
                userKey.getSessionId(),
                userKey.getUserToken(),
                new Callback<List<CreditCard>>(){
                    @Override
                    public void onResponse(Call<List<CreditCard>> call, Response<List<CreditCard>> response) {
                        if(response.isSuccessful()) {
                            // A successful reply can still have a null body, which is passed on
                            // unchanged as the payload.
                            data.setValue(GenericResponse.success(response.body(),response.message()));
                        }
                        else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CreditCard>> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }

    /**
     * Deletes one saved card by id; with a Void response type the success payload from
     * response.body() is always null, so observers should check only for success or error.
     */
    LiveData<GenericResponse<Void>> deleteCreditCard(String idCreditCard, UserKey userKey) {
        final MutableLiveData<GenericResponse<Void>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // Token first, then session id, the reverse of the newGetCreditCards call above.
        UserApiCall.deleteCreditCard(userKey.getUserToken(), userKey.getSessionId(), idCreditCard, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(),response.message()));
                }
                else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable e) {
                data.setValue(GenericResponse.error(new ServerError(e)));
            }
        });
        return data;
    }


    /**
     * Returns a raw GenericResponse whose success payload is the OkHttp ResponseBody, so observers
     * must cast it; no loading value is set first, so nothing is emitted until the reply arrives.
     */
    LiveData<GenericResponse> removeCoupon(String cartId,
                                           String userToken,
                                           String couponCode)
    {
        final MutableLiveData<GenericResponse> data = new MutableLiveData<>();

        // CartApiCall.removeCoupon takes the token before the cart id, while this method takes the
        // cart id first.
        CartApiCall.removeCoupon(
                userToken,
                cartId,
                couponCode,
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful())
                            data.setValue(GenericResponse.success(response.body(),response.message()));
                        else
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                }
        );
        return data;
    }


    /**
     * Sends a new card and reports success with a null payload, or an error, then always resets
     * the stream to waiting.
     */
    LiveData<GenericResponse<Void>> addCard(CreditCard.CreditCardRequest ccRequest, UserKey userKey){
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        CartApiCall.addCreditCard(ccRequest,
                userKey.getSessionId(),
                userKey.getUserToken(),
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(response.isSuccessful()) {
                            // The Void body is discarded and only the HTTP message reaches the
                            // success value.
                            responseData.setValue(GenericResponse.success(null,response.message()));
                        }
                        else {
                            responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                        // Set after the result in both branches. An active observer receives the
                        // result and then waiting, because setValue dispatches synchronously, but
                        // an observer that becomes active later gets only the latest value.
                        // Example: success arrives, the screen is paused and resumed, and the
                        // observer then sees waiting only, so the result is not replayed.
                        responseData.setValue(GenericResponse.waiting());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable e) {
                        responseData.setValue(GenericResponse.error(new ServerError(e)));
                        // Same reset after a transport failure, so every outcome of this call ends
                        // in waiting.
                        responseData.setValue(GenericResponse.waiting());
                    }
                });
        return responseData;
    }


    /**
     * Sets the payment type and amount for a cart; amount is an int forwarded unchanged with no
     * range check here, and the raw GenericResponse success carries the null Void body.
     */
    LiveData<GenericResponse> setPaymentType(UserKey userKey,
                                             String idCart,
                                             String paymentTypeCode,
                                             int amount,
                                             String originCode){
        final MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.setPaymentType( userKey,
                idCart, paymentTypeCode, amount, originCode, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(),response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(),
                            response.message())));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable e) {
                data.setValue(GenericResponse.error(new ServerError(e)));
            }
        });
        return data;
    }
    /**
     * Takes cartId then userToken, but CartApiCall.processNoPayPayment receives them in the
     * opposite order; the success payload is the ProcessPaymentResponse body.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> processNoPayPayment(String cartId, String userToken){
        final MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.processNoPayPayment(userToken, cartId, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if(response.isSuccessful()){
                    data.setValue(GenericResponse.success(response.body(),response.message()));
                }else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(),
                            response.message())));
                }
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable e) {
                data.setValue(GenericResponse.error(new ServerError(e)));
            }
        });
        return data;
    }

    /**
     * Parameter order differs from the CartApiCall call: redirectUrl comes first here but is
     * passed last, after paymentId, cartId and userKey.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> processCreditCardPayment(String redirectUrl,
                                                                               String cartId,
                                                                               String paymentId,
                                                                               UserKey userKey){
        final MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.processCreditCardPayment(paymentId, cartId, userKey, redirectUrl,
                new Callback<ProcessPaymentResponse>() {
                    @Override
                    public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                        if(response.isSuccessful()){
                            data.setValue(GenericResponse.success(response.body(),response.message()));
                        }else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProcessPaymentResponse> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }

    /**
     * Same flow as processCreditCardPayment. The LiveData uses the raw GenericResponse type while
     * the callback receives a ProcessPaymentResponse, so observers get that body only as an
     * untyped payload.
     */
    LiveData<GenericResponse> processSatispayPayment(String redirectUrl,
                                                                 String cartId,
                                                                 String paymentId,
                                                                 UserKey userKey){
        final MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.processSatispayPayment(paymentId, cartId, userKey, redirectUrl,
                new Callback<ProcessPaymentResponse>() {
                    @Override
                    public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                        if(response.isSuccessful()){
                            data.setValue(GenericResponse.success(response.body(),response.message()));
                        }else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProcessPaymentResponse> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }

    /**
     * Takes userKey first, unlike processCreditCardPayment, yet forwards paymentId, cartId,
     * userKey to CartApiCall in the same order as that method does.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> finalizeCreditCardPayment(UserKey userKey,
                                                                       String cartId,
                                                                       String paymentId) {
        final MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.finalizeCreditCardPayment(paymentId, cartId, userKey,
                new Callback<ProcessPaymentResponse>() {
                    @Override
                    public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                        if (response.isSuccessful()) {
                            data.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProcessPaymentResponse> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }

    /**
     * payerId is the last parameter here but is passed second to CartApiCall, right after
     * paymentId.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> processPayPalPayment(String paymentId,
                                                                           UserKey userKey,
                                                                           String cartId,
                                                                           String payerId){
        final MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.processPayPalPayment(paymentId, payerId, cartId, userKey,
                new Callback<ProcessPaymentResponse>() {
                    @Override
                    public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                        if (response.isSuccessful()) {
                            data.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProcessPaymentResponse> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }

    /**
     * Same parameter order and argument mapping as processPayPalPayment: payerId moves to second
     * place when forwarded.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> finalizePayPalPayment(String paymentId,
                                                                            UserKey userKey,
                                                                            String cartId,
                                                                            String payerId) {
        final MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.finalizePayPalPayment(paymentId, payerId, cartId, userKey,
                new Callback<ProcessPaymentResponse>() {
                    @Override
                    public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                        if (response.isSuccessful()) {
                            data.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProcessPaymentResponse> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }

    /**
     * userKey comes first here; CartApiCall.finalizeSatispayPayment receives paymentId, cartId,
     * then userKey.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> finalizeSatispayPayment(UserKey userKey,
                                                                              String cartId,
                                                                              String paymentId){
        final MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.finalizeSatispayPayment(paymentId, cartId, userKey,
                new Callback<ProcessPaymentResponse>() {
                    @Override
                    public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                        if (response.isSuccessful()) {
                            data.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProcessPaymentResponse> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }

    /**
     * Fetches a FinalizeErrorDescriptionResponse for a cart; the token and cart id are swapped
     * relative to this method's parameters when passed on.
     */
    LiveData<GenericResponse<FinalizeErrorDescriptionResponse>> getFinalizeErrorDescription(String cartId,
                                                                                            String userToken) {
        final MutableLiveData<GenericResponse<FinalizeErrorDescriptionResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.getFinalizeErrorDescription(userToken, cartId,
                new Callback<FinalizeErrorDescriptionResponse>() {
                    @Override
                    public void onResponse(Call<FinalizeErrorDescriptionResponse> call, Response<FinalizeErrorDescriptionResponse> response) {
                        if (response.isSuccessful()) {
                            data.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(),
                                    response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<FinalizeErrorDescriptionResponse> call, Throwable e) {
                        data.setValue(GenericResponse.error(new ServerError(e)));
                    }
                });
        return data;
    }
}
