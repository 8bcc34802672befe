/*
 * Wraps the user and cart address APIs as LiveData for view models. Each public method creates its
 * own MutableLiveData, sets it to loading, starts a call through UserApiCall or CartApiCall and
 * returns the LiveData at once; the callbacks later replace loading with success or with a
 * ServerError built from the HTTP code and message or from the thrown exception. Adding and
 * editing an address chain a second updateOrder call on the id the server returned, and only that
 * call's outcome decides success. Confirming a shipping address fires updateOrder without waiting
 * for it.
 */
package it.bper.smartbperzone.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.Billing;
import it.bper.model.server.Shipping;
import it.bper.model.server.UserKey;
import it.bper.smartbperzone.server.CartApiCall;
import it.bper.smartbperzone.server.UserApiCall;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressRepository {
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unlocked first check of getInstance.
     */
    private static volatile AddressRepository INSTANCE = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from building two instances.
     */
    public static AddressRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (AddressRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AddressRepository();
                }
            }
        }
        return INSTANCE;
    }

    private AddressRepository() {
    }

    /**
     * Every call creates a new LiveData, so observers of an earlier result never receive later
     * lists; callers must observe the value returned by each call.
     */
    public LiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> getShippingAddressList(
            final UserKey userKey
    ) {

        MutableLiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> shippingAddressList =
                new MutableLiveData<>();

        // Loading is set synchronously with setValue, which LiveData only allows on the main
        // thread, so this method must be called from there; observers see loading first.
        shippingAddressList.setValue(GenericResponse.loading());

        UserApiCall.getAddresses(userKey.getSessionId(), userKey.getUserToken(),
                new Callback<List<Shipping.ShippingAddressOrdered>>() {
                    @Override
                    public void onResponse(
                            @NonNull final Call<List<Shipping.ShippingAddressOrdered>> call,
                            @NonNull final Response<List<Shipping.ShippingAddressOrdered>> response) {
                        List<Shipping.ShippingAddressOrdered> responseData = response.body();

                        // Success needs both a 2xx status and a body. Example: a 204 reply has a
                        // null body in Retrofit, so it lands in the error branch as
                        // ServerError(204, message).
                        if (response.isSuccessful() && responseData != null) {
                            shippingAddressList.setValue(GenericResponse.success(responseData,
                                    response.message()));
                        } else {
                            shippingAddressList.setValue(GenericResponse.error(
                                            new ServerError(response.code(), response.message())
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(
                            @NonNull final Call<List<Shipping.ShippingAddressOrdered>> call,
                            @NonNull final Throwable t) {
                        // A network or conversion failure has no HTTP status, so the error is
                        // built from the Throwable alone.
                        shippingAddressList.setValue(GenericResponse.error(new ServerError(t)));
                    }
                });

        return shippingAddressList;
    }

    public LiveData<GenericResponse<Void>> confirmAddress(
            Shipping shippingAddress,
            String paymentId,
            String shippingMethodId,
            UserKey userKey
    ) {
        final MutableLiveData<GenericResponse<Void>> confirmAddressResponse =
                new MutableLiveData<>();

        confirmAddressResponse.setValue(GenericResponse.loading());

        // The cart receives the address in the form produced by toCartAddress, along with the
        // chosen payment and shipping method ids.
        CartApiCall.setShippingInformation(
                userKey.getUserToken(),
                userKey.getSessionId(),
                paymentId,
                shippingMethodId,
                shippingAddress.toCartAddress(),
                new Callback<Void>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<Void> call,
                            @NonNull Response<Void> response
                    ) {
                        // Success is emitted before updateOrder starts, so the caller is never
                        // told whether linking the address to the order worked.
                        if (response.isSuccessful()) {
                            confirmAddressResponse.setValue(GenericResponse.success(
                                    null,
                                    response.message()));
                            // The null callback makes updateOrder install a no-op one, so its
                            // result and any failure are dropped; the id comes from the Shipping
                            // passed in, not from the reply.
                            updateOrder(userKey, shippingAddress.getId(), null);
                        } else {
                            confirmAddressResponse.setValue(GenericResponse.error(
                                            new ServerError(
                                                    response.code(),
                                                    response.message()))
                            );
                        }
                    }

                    @Override
                    public void onFailure(
                            @NonNull Call<Void> call,
                            @NonNull final Throwable t) {
                        // On failure updateOrder is not sent.
                        confirmAddressResponse.setValue(GenericResponse.error(
                                new ServerError(t)
                        ));
                    }
                }
        );

        return confirmAddressResponse;
    }

    /**
     * The edit result alone is not enough: success is emitted only after the follow-up updateOrder
     * for the returned address also answers 2xx, so observers stay on loading across both calls.
     */
    public LiveData<GenericResponse<Void>> editAddress(Shipping shipping, UserKey userKey) {
        final MutableLiveData<GenericResponse<Void>> editAddressResponse =
                new MutableLiveData<>();

        editAddressResponse.setValue(GenericResponse.loading());

        UserApiCall.editAddress(
                userKey.getSessionId(),
                userKey.getUserToken(),
                shipping,
                new Callback<Shipping>() {
                    @Override
                    public void onResponse(
                            @NonNull Call<Shipping> call,
                            @NonNull Response<Shipping> response) {
                        Shipping responseData = response.body();
                        // The id comes from the Shipping the server returned, not from the
                        // argument; a 2xx reply without a body is treated as an error and no
                        // updateOrder is made.
                        if (response.isSuccessful() && responseData != null) {
                            //Reference address id
                            UserApiCall.updateOrder(userKey.getSessionId(), userKey.getUserToken(),
                                    responseData.getId(), 0,
                                    new Callback<Shipping>() {
                                        @Override
                                        public void onResponse(
                                                @NonNull Call<Shipping> call,
                                                @NonNull Response<Shipping> response) {
                                            // This response parameter shadows the edit response,
                                            // so the status and message reported from here belong
                                            // to updateOrder; its body is not checked.
                                            if (response.isSuccessful()) {
                                                editAddressResponse.setValue(
                                                        GenericResponse.success(
                                                                null, response.message())
                                                );
                                            } else {
                                                editAddressResponse.setValue(GenericResponse.error(
                                                                        new ServerError(
                                                                                response.code(),
                                                                                response.message()
                                                                        )
                                                                )
                                                        );
                                            }
                                        }

                                        @Override
                                        public void onFailure(
                                                @NonNull Call<Shipping> call,
                                                @NonNull Throwable t) {
                                            // The address edit has already gone through at this
                                            // point; the error describes only the failed link to
                                            // the order.
                                            editAddressResponse.setValue(GenericResponse.error(
                                                    new ServerError(t)
                                            ));
                                        }
                                    });
                        } else {
                            // Reached for a non-2xx edit or a 2xx edit with no body; the second
                            // call is never made.
                            editAddressResponse.setValue(GenericResponse.error(
                                            new ServerError(
                                                    response.code(),
                                                    response.message()
                                            )
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(
                            @NonNull Call<Shipping> call,
                            @NonNull Throwable t) {
                        editAddressResponse.setValue(GenericResponse.error(
                                new ServerError(t)
                        ));
                    }
                });

        return editAddressResponse;
    }

    /**
     * Same two-step flow as editAddress, but the second call goes through the private updateOrder
     * with an explicit callback, so success again depends on linking the new address.
     */
    public LiveData<GenericResponse<Void>> addAddress(Shipping shipping, UserKey userKey) {
        final MutableLiveData<GenericResponse<Void>> liveDataResponse = new MutableLiveData<>();

        liveDataResponse.setValue(GenericResponse.loading());

        UserApiCall.addAddress(userKey.getSessionId(), userKey.getUserToken(), shipping,
                new Callback<Shipping>() {

                    @Override
                    public void onResponse(@NonNull Call<Shipping> call,
                            @NonNull Response<Shipping> response) {
                        Shipping responseData = response.body();

                        // The id linked to the order is the one in the server's reply; the
                        // Shipping passed in is not read again.
                        if (response.isSuccessful() && responseData != null) {
                            //Reference address id
                            updateOrder(userKey, responseData.getId(), new Callback<Shipping>() {
                                @Override
                                public void onResponse(
                                        @NonNull Call<Shipping> call,
                                        @NonNull Response<Shipping> response) {
                                    // This inner response shadows the add response; any 2xx counts
                                    // as success because its body is not checked.
                                    if (response.isSuccessful()) {
                                        liveDataResponse.setValue(GenericResponse.success(
                                                null,
                                                response.message()));
                                    } else {
                                        liveDataResponse.setValue(GenericResponse.error(
                                                new ServerError(response.code(), response.message()))
                                        );
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<Shipping> call,
                                        @NonNull Throwable t) {
                                    // The address exists by now even though the LiveData reports
                                    // an error; only the link failed.
                                    liveDataResponse.setValue(GenericResponse.error(
                                            new ServerError(t)
                                    ));
                                }
                            });
                        } else {
                            liveDataResponse.setValue(GenericResponse.error(
                                    new ServerError(response.code(), response.message()))
                            );
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Shipping> call, @NonNull Throwable t) {
                        liveDataResponse.setValue(GenericResponse.error(
                                new ServerError(t)
                        ));
                    }
                });

        return liveDataResponse;
    }

    /**
     * Success needs only a 2xx status, since the Void call has no body to check.
     */
    public LiveData<GenericResponse<Void>> deleteAddress(
            final int addressId,
            final UserKey userKey) {
        final MutableLiveData<GenericResponse<Void>> deleteAddressResponse =
                new MutableLiveData<>();

        deleteAddressResponse.setValue(GenericResponse.loading());

        UserApiCall.deleteAddress(userKey.getSessionId(), userKey.getUserToken(), addressId,
                new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call,
                            @NonNull Response<Void> response) {
                        if (response.isSuccessful()) {
                            deleteAddressResponse.setValue(GenericResponse.success(
                                            null,
                                            response.message()
                                    )
                            );
                        } else {
                            deleteAddressResponse.setValue(GenericResponse.error(
                                    new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        deleteAddressResponse.setValue(GenericResponse.error(
                                new ServerError(t)
                        ));
                    }
                });

        return deleteAddressResponse;
    }

    /**
     * Shared by confirmAddress, which passes null and ignores the outcome, and addAddress, which
     * passes a callback that completes its LiveData. Session id comes before token here, as in
     * every UserApiCall call in this class.
     */
    private void updateOrder(
            final UserKey userKey,
            final int addressId,
            Callback<Shipping> callback
    ) {
        UserApiCall.updateOrder(userKey.getSessionId(), userKey.getUserToken(), addressId, 0,
                callback != null ? callback : new Callback<Shipping>() {
                    @Override
                    public void onResponse(@NonNull Call<Shipping> call,
                            @NonNull Response<Shipping> response) {
                        // do nothing
                    }

                    @Override
                    public void onFailure(@NonNull Call<Shipping> call, @NonNull Throwable t) {
                        // do nothing
                    }
                });
    }

    /**
     * Success needs only a 2xx status; the Void reply carries no body.
     */
    public LiveData<GenericResponse<Void>> confirmBilling(
            Billing billing, String paymentId,
            String shippingId, UserKey userKey
    ) {

        final MutableLiveData<GenericResponse<Void>> billingResponse = new MutableLiveData<>();
        billingResponse.setValue(GenericResponse.loading());

        // The Billing object is sent as it is, with no conversion like the one confirmAddress
        // applies to Shipping.
        CartApiCall.setBillingInformation(userKey.getUserToken(),
                userKey.getSessionId(), paymentId, shippingId, billing, new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call,
                            @NonNull Response<Void> response) {
                        if (response.isSuccessful()) {
                            billingResponse.setValue(GenericResponse.success(
                                    null, response.message()
                            ));
                        } else {
                            billingResponse.setValue(GenericResponse.error(
                                    new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        billingResponse.setValue(GenericResponse.error(
                                new ServerError(t)
                        ));
                    }
                });
        return billingResponse;
    }

    /**
     * Unlike confirmBilling, a 2xx reply counts only if it carries a Billing body.
     */
    public LiveData<GenericResponse<Billing>> getBillingAddress(
            String paymentId,
            String shippingId,
            UserKey userKey) {
        final MutableLiveData<GenericResponse<Billing>> getBillingResponse =
                new MutableLiveData<>();
        getBillingResponse.setValue(GenericResponse.loading());

        // The token comes first, as in the two CartApiCall setters above.
        CartApiCall.getBillingAddress(userKey.getUserToken(), userKey.getSessionId(),
                paymentId, shippingId,
                new Callback<Billing>() {
                    @Override
                    public void onResponse(@NonNull Call<Billing> call,
                            @NonNull Response<Billing> response) {
                        Billing billing = response.body();
                        // A 2xx reply with a null body is reported as an error carrying that 2xx
                        // code.
                        if (response.isSuccessful() && billing != null) {
                            getBillingResponse.setValue(
                                    GenericResponse.success(billing, response.message())
                            );
                        } else {
                            getBillingResponse.setValue(GenericResponse.error(
                                            new ServerError(
                                                    response.code(), response.message()
                                            )
                                    )
                            );
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Billing> call, @NonNull Throwable t) {
                        getBillingResponse.setValue(GenericResponse.error(
                                new ServerError(t)
                        ));
                    }
                });
        return getBillingResponse;
    }
}
