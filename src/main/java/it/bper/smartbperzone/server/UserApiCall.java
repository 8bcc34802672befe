/*
 * Wraps the account backend: sign-in and sign-up, password recovery, profile, orders, addresses,
 * saved cards, device info, coupons and the refund flow. Two Retrofit instances share one Gson
 * converter. retrofit targets the user host and serves most calls, while retrofitRefunds targets
 * the refund base path and serves refunds, refundable orders, causals, refund image uploads and
 * replies. Each method creates a UserAppApi proxy, maps its arguments onto the interface method
 * and enqueues the call; methods that return the Call let callers cancel a pending request.
 * Per-user calls need the token and session id held in the UserKey that sign-in yields.
 */
package it.bper.smartbperzone.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.DeviceInfo;
import it.bper.model.server.Causal;
import it.bper.model.server.CreditCard;
import it.bper.model.server.ModifyPassword;
import it.bper.model.server.Order;
import it.bper.model.server.OrderResources;
import it.bper.model.server.Refund;
import it.bper.model.server.RefundableOrder;
import it.bper.model.server.Shipping;
import it.bper.model.server.SignUpResponse;
import it.bper.model.server.UserDetails;
import it.bper.model.server.UserKey;
import it.bper.model.server.coupon_pocket.Coupon;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserApiCall {
    private static final String USER_API = "https://user.api.shopbackend.example";
    /**
     * Ends with a slash so relative paths resolve under it; the user base has no path, so it needs
     * none.
     */
    private static final String REFUNDS_API = "https://app.api.shopbackend.example/api/v1/TENANT/";

    private static final Retrofit retrofit;
    private static final Retrofit retrofitRefunds;

    static {
        // This Gson is not set lenient, unlike the ones in CmsApiCall and ServerPushApiCall, so
        // the converter parses responses strictly; both Retrofit instances share it.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(USER_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        retrofitRefunds = new Retrofit.Builder()
                .baseUrl(REFUNDS_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Returns the enqueued Call so the caller can cancel a sign-in still in flight; the raw return
     * type drops the UserKey parameter.
     */
    public static Call signIn(String username, String password, String deviceId, String deviceName, Callback<UserKey> callback) {
        Call<UserKey> call = retrofit.create(UserAppApi.class).signIn(username, password, deviceId, deviceName);
        call.enqueue(callback);
        return call;
    }

    public static Call signUp(String username,
                              String password,
                              String name,
                              String surname,
                              String phone,
                              String birthdate,
                              boolean mandatoryAgreement,
                              boolean profiling,
                              boolean privacy,
                              Callback<SignUpResponse> callback) {
        // The two leading true values are fixed flags sent with every sign-up, placed ahead of
        // profiling and privacy, and mandatoryAgreement goes last. For example, mandatoryAgreement
        // true, profiling false and privacy true sends the flags true, true, false, true, then
        // true last.
        Call<SignUpResponse> call = retrofit.create(UserAppApi.class).signUp(
                username, password,
                true, true, profiling, privacy,
                name, surname, phone, birthdate,
                mandatoryAgreement);
        call.enqueue(callback);
        return call;
    }

    public static Call signUpBIN(String username,
                                 String password,
                                 String owner,
                                 String holder,
                                 String cardNumber,
                                 String exp,
                                 String pin,
                                 boolean newsletter,
                                 Callback<UserKey> callback) {
        // Three flags are always sent as true, and newsletter is forwarded last, after the card
        // owner, holder, number, expiry and pin.
        Call<UserKey> call = retrofit.create(UserAppApi.class).signUpBIN(
                username,
                password,
                true,
                true,
                true,
                owner,
                holder,
                cardNumber,
                exp,
                pin,
                newsletter);

        call.enqueue(callback);
        return call;
    }

    public static Call recoverPassword(String username, Callback<Void> callback) {
        // The login path is passed as a full address built from USER_API. The body is plain text
        // that ApiUtils.getRawBodyAsString builds from parallel key and value arrays, here the
        // single pair Email and the username.
        Call<Void> call = retrofit.create(UserAppApi.class).recoverPassword(
                USER_API + "/api/TENANT/login",
                RequestBody.create(MediaType.parse("text/plain"), ApiUtils.getRawBodyAsString(new String[]{"Email"}, new String[]{username})));
        call.enqueue(callback);
        return call;
    }

    public static void getOrders(String userToken, String sessionId, Callback<List<Order>> callback) {
        retrofit.create(UserAppApi.class).getOrders(userToken, sessionId).enqueue(callback);
    }

    /**
     * Paged variant: offset and limit are forwarded unchanged, and the answer is an OrderResources
     * wrapper instead of a bare list.
     */
    public static void getOrdersOffset(String userToken, String sessionId, int offset, int limit, Callback<OrderResources> callback) {
        retrofit.create(UserAppApi.class).getOrdersOffset(userToken, sessionId, offset, limit).enqueue(callback);
    }

    public static void getOrderDetail(String userToken, String sessionId, int orderId, Callback<Order.Detail> callback) {
        retrofit.create(UserAppApi.class).getOrderDetail(userToken, sessionId, orderId).enqueue(callback);
    }

    /**
     * Maps to modifyOrder and sends the chosen point-of-sale id for the order; the updated
     * Shipping comes back.
     */
    public static void updateOrder(String userToken, String sessionId, int orderId, int pointOfSaleId, Callback<Shipping> callback) {
        retrofit.create(UserAppApi.class).modifyOrder(userToken, sessionId, orderId, pointOfSaleId).enqueue(callback);
    }

    public static void getAddresses(String userToken, String sessionId, Callback<List<Shipping.ShippingAddressOrdered>> callback) {
        retrofit.create(UserAppApi.class).getAddresses(userToken, sessionId).enqueue(callback);
    }

    public static void addAddress(String userToken, String sessionId, Shipping address, Callback<Shipping> callback) {
        retrofit.create(UserAppApi.class).addAddress(userToken, sessionId, address).enqueue(callback);
    }

    public static void editAddress(String userToken, String sessionId, Shipping address, Callback<Shipping> callback) {
        retrofit.create(UserAppApi.class).editAddress(userToken, sessionId, address).enqueue(callback);
    }

    public static void deleteAddress(String userToken, String sessionId, int addressId, Callback<Void> callback) {
        retrofit.create(UserAppApi.class).deleteAddress(userToken, sessionId, addressId).enqueue(callback);
    }

    public static Call getUserData(String username, String password, Callback<UserDetails> callback) {
        // The wrapper takes the username first but forwards the password first, so a change to
        // either signature must keep this pairing.
        Call<UserDetails> call = retrofit.create(UserAppApi.class).getUser(password, username);
        call.enqueue(callback);
        return call;
    }

    /**
     * The token and session come from the UserKey, which must be non-null.
     */
    public static void modifyUserData(UserKey userKey, UserDetails detail, Callback<Void> callback) {
        retrofit.create(UserAppApi.class).updateUser(userKey.getUserToken(), userKey.getSessionId(), detail).enqueue(callback);
    }

    public static void modifyPassword(UserKey userKey, ModifyPassword modifyPassword, Callback<UserKey> callback) {
        retrofit.create(UserAppApi.class).modifyPassword(userKey.getUserToken(), userKey.getSessionId(), modifyPassword).enqueue(callback);
    }

    /**
     * This method and every refund method after it, down to sendReply, use retrofitRefunds and so
     * the refund base path.
     */
    public static void getRefundList(String userToken, String sessionId, Callback<List<Refund>> callback) {
        retrofitRefunds.create(UserAppApi.class).getRefundList(userToken, sessionId).enqueue(callback);
    }

    public static void getRefundDetail(String userToken, String sessionId, int refundId, Callback<Refund.Detail> callback) {
        retrofitRefunds.create(UserAppApi.class).getRefundDetail(userToken, sessionId, refundId).enqueue(callback);
    }

    public static void getRefundableOrderList(String userToken, String sessionId, Callback<List<RefundableOrder>> callback) {
        retrofitRefunds.create(UserAppApi.class).getRefundableOrderList(userToken, sessionId).enqueue(callback);
    }

    public static void getRefundableOrderDetail(String userToken, String sessionId, int refundableOrderId, Callback<RefundableOrder.Detail> callback) {
        retrofitRefunds.create(UserAppApi.class).getRefundableOrderDetail(userToken, sessionId, refundableOrderId).enqueue(callback);
    }

    public static void getCausals(Callback<List<Causal>> callback) {
        retrofitRefunds.create(UserAppApi.class).getCausals().enqueue(callback);
    }

    public static void uploadImage(MultipartBody.Part image, int refundId, String userToken, String sessionId, Callback<List<String>> callback) {
        retrofitRefunds.create(UserAppApi.class).addImage(image, refundId, userToken, sessionId).enqueue(callback);
    }

    /**
     * The names and ids lists are forwarded as given, together with the refund id and the causal
     * id.
     */
    public static void addRefund(String userToken, String sessionId, int refundId, int refundCausalId, String description,
                                 String customerName, String customerSurname, String customerType, String iban, List<String> names,
                                 List<Integer> ids, Callback<Void> callback) {
        retrofitRefunds.create(UserAppApi.class).addRefund(userToken, sessionId, refundId, refundCausalId, description,
                                                           customerName, customerSurname, customerType, iban, names, ids).enqueue(callback);
    }

    /**
     * Takes refundId first but forwards the token and session first, as the other refund calls do.
     */
    public static void sendReply(int refundId, String message, List<String> fileNames, String userToken, String sessionId, Callback<Void> callback) {
        retrofitRefunds.create(UserAppApi.class).sendReply(userToken, sessionId, refundId, message, fileNames).enqueue(callback);
    }

    public static void newGetCreditCards(String userToken, String sessionId, Callback<List<CreditCard>> callback) {
        // Unlike the other per-user calls, the session id is passed before the token.
        retrofit.create(UserAppApi.class).newGetCreditCards(sessionId, userToken).enqueue(callback);
    }

    public static void deleteCreditCard(String userToken, String sessionId, String creditCard, Callback<Void> callback) {
        retrofit.create(UserAppApi.class).deleteCreditCard(userToken, sessionId, creditCard).enqueue(callback);
    }

    public static void sendDeviceInfo(String userToken, String sessionId, DeviceInfo info, Callback<Void> callback) {
        retrofit.create(UserAppApi.class).sendDeviceInfo(userToken, sessionId, info).enqueue(callback);
    }

    /**
     * Returns the enqueued Call so a pending coupon request can be cancelled.
     */
    public static Call getUserCoupons(UserKey userKey, Callback<List<Coupon>> callback) {
        Call<List<Coupon>> call = retrofit.create(UserAppApi.class).getCoupons(
                userKey.getUserToken(),
                userKey.getSessionId());
        call.enqueue(callback);
        return call;
    }
}
