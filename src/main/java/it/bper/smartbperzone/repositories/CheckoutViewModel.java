/*
 * Gives checkout screens LiveData for the cart, pocket credit, saved cards, coupon removal and
 * payment steps by delegating each to CheckoutRepository or CartRepository. Card list, add and
 * delete use request-driven pipelines: a setter pushes a value into a request MutableLiveData, and
 * Transformations.switchMap turns each new value into a fresh repository call using the UserKey
 * read once in the constructor. The remaining methods start a new request on every call and return
 * its LiveData directly, so callers must observe each returned instance.
 */
package it.bper.smartbperzone.repositories;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.CartResponse;
import it.bper.model.GenericResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.FinalizeErrorDescriptionResponse;
import it.bper.model.server.cart_checkout.ProcessPaymentResponse;
import it.bper.model.utils.Shared;

import java.util.List;

public class CheckoutViewModel extends AndroidViewModel{
    public LiveData<CartResponse> getCartResponseObservable(UserKey userKey) {
        return CheckoutRepository.getInstance().getCart(userKey);
    }

    /**
     * Delegates to CartRepository and takes the UserKey as an argument, unlike the card pipelines,
     * which use the key captured in the constructor.
     */
    public LiveData<GenericResponse<Float>> getPocketCredit(UserKey userKey) {
        return CartRepository.getInstance().getPocketBalance(userKey);
    }

    public LiveData<GenericResponse<Void>> getAssignPocketToCartResponse(Float credit, UserKey userKey, String idCart, String idPocket){
        return CartRepository.getInstance().assignPocketToCart(credit, userKey, idCart, idPocket);
    }

    /**
     * Inputs for the switchMap pipelines built in the constructor; what matters is each new value
     * set on them, not the value they hold.
     */
    private final MutableLiveData<CreditCard.CreditCardRequest> addCardRequest;
    /**
     * Holds the LiveData of the latest removeCoupon, setPaymentType or Satispay call; each of
     * those calls replaces it, so it refers only to the most recent such request.
     */
    private LiveData<GenericResponse> genericResponseObservable;
    /**
     * Kept as MutableLiveData so getDeleteCardObservable can write waiting into it directly.
     */
    private final MutableLiveData<GenericResponse<Void>> deleteCardObservable;
    private final MutableLiveData<String> deleteCardRequest;

    private final LiveData<GenericResponse<Void>> addCardObservable;
    /**
     * Void trigger whose only value is null; each setValue(null) still counts as a new value for
     * switchMap and starts a new fetch.
     */
    private final MutableLiveData<Void> creditCardListRequest;
    private final LiveData<GenericResponse<List<CreditCard>>> creditCardListObservable;
    /**
     * Nothing is fetched until getCardListObservable has an active observer, because switchMap
     * only listens to the trigger while its result is observed; when one attaches, the latest
     * trigger is picked up once.
     */
    public void refreshCreditCardList() {
        creditCardListRequest.setValue(null);
    }
    public LiveData<GenericResponse<List<CreditCard>>> getCardListObservable() {
        return creditCardListObservable;
    }

    /**
     * Each new id replaces the previous delete pipeline, so a late reply to an earlier delete is
     * no longer forwarded.
     */
    public void deleteCreditCard(String creditCardId) {
        deleteCardRequest.setValue(creditCardId);
    }

    /**
     * Writes waiting before returning, so an observer attached now sees waiting instead of the
     * previous delete's result; a delete still in flight will overwrite it when its repository
     * LiveData emits.
     */
    public LiveData<GenericResponse<Void>> getDeleteCardObservable() {
        deleteCardObservable.setValue(GenericResponse.waiting());
        return deleteCardObservable;
    }

    public LiveData<GenericResponse<Void>> getAddCardObservable() {
        return addCardObservable;
    }

    /**
     * Each call starts one add request, and the waiting value that the repository sets after every
     * outcome is forwarded through this pipeline.
     */
    public void addCreditCard(CreditCard.CreditCardRequest ccRequest) {
        addCardRequest.setValue(ccRequest);
    }

    public CheckoutViewModel(Application application){
        super(application);
        // Read once and captured by the three lambdas below, so any UserKey obtained later is not
        // used by this instance's card operations.
        UserKey userKey = Shared.getUserData(application);
        addCardRequest = new MutableLiveData<>();
        deleteCardRequest = new MutableLiveData<>();
        creditCardListRequest = new MutableLiveData<>();
        // switchMap returns a MediatorLiveData, which extends MutableLiveData, so this cast
        // succeeds and lets getDeleteCardObservable call setValue.
        deleteCardObservable = (MutableLiveData<GenericResponse<Void>>) Transformations.switchMap(deleteCardRequest,
                creditCardId -> CheckoutRepository.getInstance().deleteCreditCard(creditCardId, userKey));
        addCardObservable = Transformations.switchMap(addCardRequest,
                request -> CheckoutRepository.getInstance().addCard(request, userKey));
        // v is always null and ignored; the trigger only marks when to fetch.
        creditCardListObservable = Transformations.switchMap(creditCardListRequest,
                v -> CheckoutRepository.getInstance().getCreditCardList(userKey));
    }

    /**
     * Arguments go in the order CheckoutRepository.removeCoupon declares, with the cart id first.
     */
    public LiveData<GenericResponse> getRemoveCouponResponse(String cartId,
                                                             String userToken,
                                                             String couponCode) {
        genericResponseObservable =
                CheckoutRepository.getInstance().removeCoupon( cartId, userToken, couponCode );
        return genericResponseObservable;
    }

    /**
     * Replaces genericResponseObservable with a new LiveData on every call; observers already
     * attached to the previous one stay attached to it.
     */
    public LiveData<GenericResponse> setPaymentTypeResponse(UserKey userKey,
                                                            String idCart,
                                                            String paymentTypeCode,
                                                            int amoutToPay,
                                                            String originCode){
        genericResponseObservable = CheckoutRepository.getInstance().setPaymentType(userKey, idCart, paymentTypeCode, amoutToPay, originCode);
        return genericResponseObservable;
    }

    /**
     * Returned directly without touching genericResponseObservable, unlike the Satispay variant
     * below.
     */
    public LiveData<GenericResponse<ProcessPaymentResponse>> processCreditCardPayment(String redirectUrl,
                                                                                   String cartId,
                                                                                   String paymentId,
                                                                                   UserKey userKey) {
        return CheckoutRepository.getInstance().processCreditCardPayment(redirectUrl, cartId, paymentId, userKey);
    }

    public LiveData<GenericResponse> processSatispayPayment(String redirectUrl,
                                                                     String cartId,
                                                                     String paymentId,
                                                                     UserKey userKey) {
        genericResponseObservable =
                CheckoutRepository.getInstance().processSatispayPayment(redirectUrl, cartId, paymentId, userKey);
        return genericResponseObservable;
    }

    /**
     * Passes cartId then userToken, matching the repository signature, which swaps them for
     * CartApiCall.
     */
    public LiveData<GenericResponse<ProcessPaymentResponse>> processNoPayPayment(String cartId, String userToken){
        return CheckoutRepository.getInstance().processNoPayPayment(cartId, userToken);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> processPayPalPayment(String paymentId,
                                                                                  UserKey userKey,
                                                                                  String cartId,
                                                                                  String payerId) {
        return CheckoutRepository.getInstance().processPayPalPayment(paymentId, userKey, cartId, payerId);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> finalizeCreditCardPayment(UserKey userKey,
                                                                                     String cartId,
                                                                                     String paymentId) {
        return CheckoutRepository.getInstance().finalizeCreditCardPayment(userKey, cartId, paymentId);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> finalizeSatispayPayment(UserKey userKey,
                                                                       String cartId,
                                                                       String paymentId) {
        return CheckoutRepository.getInstance().finalizeSatispayPayment(userKey, cartId, paymentId);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> finalizePayPalPayment(String paymentId,
                                                                                    UserKey userKey,
                                                                                    String cartId,
                                                                                    String payerId) {
        return CheckoutRepository.getInstance().finalizePayPalPayment(paymentId, userKey, cartId, payerId );
    }

    /**
     * Maps to CheckoutRepository.getFinalizeErrorDescription with the same argument order, cart id
     * first.
     */
    public LiveData<GenericResponse<FinalizeErrorDescriptionResponse>> getFinalizeErrorResponse(String cartId,
                                                                                                String userToken){
        return CheckoutRepository.getInstance().getFinalizeErrorDescription(cartId, userToken);
    }
}
