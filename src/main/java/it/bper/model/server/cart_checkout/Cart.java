/*
 * Gson maps the server's cart JSON onto this model through the SerializedName keys, and the
 * constructor fills the same fields directly. The session id and token are passed to
 * CartIdAndToken through super. Getters return the stored values unchanged, except getPaymentType,
 * which turns null into PaymentType.NULL. Three methods work on the stored lists:
 * getVariantsNumber adds up product quantities, and hasPromoBcc and getPromoBcc search the
 * promotions with the same match against a string resource. Because of that match, both promotion
 * methods need an Android Context.
 */
package it.bper.model.server.cart_checkout;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import it.bper.model.R;
import it.bper.model.server.Billing;

import java.util.List;

/**
 * Extends CartIdAndToken, so the SessionID and Mac values live in the parent and are read through
 * its getId, getCartToken and isValid.
 */
public class Cart extends CartIdAndToken {

    /* ---------- DATI DEL VALUE CLASS ------------------------------------------------------------------------ */

    /**
     * @var PaymentType Valore dalla classe <code>PaymentType</code> che rappresenta il Tipo di Pagamento
     *                  che è stato inserito sul <code>Cart</code>.
     */
    @SerializedName("TipoPagamentoId")
    private PaymentType paymentType;

    /**
     * Satispay data is kept as a plain string. Its getter returns it unchanged, so it is null when
     * the JSON has no such key.
     */
    @SerializedName("PaymentDataSatispay")
    private String paymentDataSatispay;

    @SerializedName("PaymentDataCC")
    private PaymentDataCreditCard paymentDataCC;

    /**
     * These amounts are floats stored exactly as received, and nothing here derives them from the
     * products. Total and AllTotale hold whatever the server sent.
     */
    @SerializedName("Sconto")
    private float discount;

    @SerializedName("Cashback")
    private float cashback;

    @SerializedName("Spedizione")
    private float shippingCost;

    @SerializedName("Totale")
    private float total;

    @SerializedName("AllTotale")
    private float allTotal;

    /**
     * The recipient uses CartShipping while the sender uses Billing. CartShipping.toBilling copies
     * a recipient's fields into a new Billing when one is needed in that form.
     */
    @SerializedName("Destinatario")
    private CartShipping shippingAddress;

    @SerializedName("Mittente")
    private Billing billingAddress;

    /**
     * May be null. getVariantsNumber guards against that, but getProducts hands the list back as
     * it is.
     */
    @SerializedName("Item")
    private List<CartProduct> products;

    @SerializedName("OrderNumber")
    private String orderNumber;

    @SerializedName("Coupon")
    private CartCoupon coupon;

    /**
     * The Java name is spelled isSalable, but it binds to the JSON key IsSellable.
     */
    @SerializedName("IsSellable")
    private boolean isSalable;

    @SerializedName("MotivationNotSellable")
    private String motivationNotSalable;

    @SerializedName("IsCardBcc")
    private boolean isCardBcc;

    /**
     * Read only by hasPromoBcc and getPromoBcc, which treat a null list the same as no promotions.
     */
    @SerializedName("Promotions")
    private List<Promotion> promotions;

    @SerializedName("PocketCredit")
    private float pocketCredit;

    @SerializedName("NeedAgeValidation")
    private boolean needAgeValidation;

    /* -------------------------------------------------------------------------------------------- DATI DEL VALUE CLASS ---------- */

    /**
     * Crea un nuovo oggetto di tipo <code>Cart</code>.
     * <p>
     *
     * @param paymentType {@link Cart#paymentType}
     * @param id          {@link CartIdAndToken#id}
     * @param cartToken   {@link CartIdAndToken#cartToken}
     */
    public Cart(PaymentType paymentType, String id, String cartToken, String paymentDataSatispay, PaymentDataCreditCard paymentDataCC,
                float discount, float cashback, float shippingCost, float total, float allTotal, CartShipping shippingAddress,
                Billing billingAddress, List<CartProduct> products, String orderNumber, CartCoupon coupon, boolean isSalable,
                String motivationNotSalable, boolean isCardBcc, List<Promotion> promotions, float pocketCredit, boolean needAgeValidation) {
        // The id and cart token go to the parent constructor, which has to run before any field
        // here is assigned.
        super(id, cartToken);

        // Each argument is assigned with no checks, and the lists are stored by reference. Later
        // changes a caller makes to them show up in this Cart.
        this.paymentType= paymentType;
        this.paymentDataSatispay =paymentDataSatispay;
        this.paymentDataCC = paymentDataCC;
        this.discount = discount;
        this.cashback = cashback;
        this.shippingCost = shippingCost;
        this.total = total;
        this.allTotal = allTotal;
        this.shippingAddress = shippingAddress;
        this.billingAddress = billingAddress;
        this.products = products;
        this.orderNumber = orderNumber;
        this.coupon = coupon;
        this.isSalable = isSalable;
        this.motivationNotSalable = motivationNotSalable;
        this.isCardBcc = isCardBcc;
        this.promotions = promotions;
        this.pocketCredit = pocketCredit;
        this.needAgeValidation = needAgeValidation;
    }


    /**
     * @return il <code>PaymentType</code> presente nel <code>Cart</code>.
     * In caso esso sia <code>null</code>, restituisce un <code>PaymentType.NULL</code>.
     */
    public PaymentType getPaymentType() {
        // This null-object fallback lets callers compare or switch on the result without a null
        // check. For example, a cart whose JSON lacks TipoPagamentoId yields PaymentType.NULL.
        return paymentType == null ? PaymentType.NULL : paymentType;
    }

    /**
     * Returned as stored, so this is null when the server sent no promotions.
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

    public String getPaymentDataSatispay() {
        return paymentDataSatispay;
    }

    public PaymentDataCreditCard getPaymentDataCC() {
        return paymentDataCC;
    }

    /**
     * @return {@link Cart#discount}
     */
    public float getDiscount() {
        return discount;
    }

    /**
     * @return {@link Cart#cashback}
     */
    public float getCashback() {
        return cashback;
    }

    /**
     * @return {@link Cart#shippingCost}
     */
    public float getShippingCost() {
        return shippingCost;
    }

    /**
     * @return {@link Cart#total}
     */
    public float getTotal() {
        return total;
    }

    /**
     * @return {@link Cart#allTotal}
     */
    public float getAllTotal() {
        return allTotal;
    }

    /**
     * @return {@link Cart#shippingAddress}
     */
    public CartShipping getShippingAddress() {
        return shippingAddress;
    }

    /**
     * @return {@link Cart#billingAddress}
     */
    public Billing getBillingAddress() {
        return billingAddress;
    }

    /**
     * @return {@link Cart#products}
     */
    public List<CartProduct> getProducts() {
        return products;
    }

    /**
     * @return {@link Cart#orderNumber}
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * @return {@link Cart#coupon}
     */
    public CartCoupon getCoupon() {
        return coupon;
    }

    /**
     * @return {@link Cart#isSalable}
     */
    public boolean isSalable() {
        return isSalable;
    }

    /**
     * @return {@link Cart#motivationNotSalable}
     */
    public String getMotivationNotSalable() {
        return motivationNotSalable;
    }

    /**
     * @return {@link Cart#isCardBcc}
     */
    public boolean isCardBcc() {
        return isCardBcc;
    }

    /**
     * @return {@link Cart#pocketCredit}
     */
    public float getPocketCredit() {
        return pocketCredit;
    }

    /**
     * @return {@link Cart#needAgeValidation}
     */
    public boolean isNeedAgeValidation() {
        return needAgeValidation;
    }

    /**
     * @return Ritorna la somma totale dei prodotti all'interno del carrello.
     */
    public int getVariantsNumber() {
        // Counts units, not product lines. Two products with quantities 2 and 3 give 5, and a null
        // or empty product list gives 0.
        int number = 0;
        if(getProducts() != null && !getProducts().isEmpty()) {
            for(CartProduct cartProduct : getProducts()){
                number += cartProduct.getQuantity();
            }
        }
        return number;
    }

    /**
     * Looks up the promo code resource through the Context on each pass and compares it with each
     * promotion's type. It returns true at the first match.
     */
    public boolean hasPromoBcc(Context context) {
        if(promotions != null) {
            for(Promotion promotion : promotions) {
                if(promotion.getType().equals(context.getString(R.string.promo_bcc_code))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same match as hasPromoBcc and returns the first matching description. With no
     * match, or no promotions, it returns an empty string, so hasPromoBcc is what tells no
     * promotion apart from a promotion whose description is empty.
     */
    public String getPromoBcc(Context context) {
        if(promotions != null) {
            for(Promotion promotion : promotions) {
                if(promotion.getType().equals(context.getString(R.string.promo_bcc_code))) {
                    return promotion.getDescription();
                }
            }
        }
        return "";
    }

    /**
     * Holds one promotion entry as a type, from Tipo, and a text, from Descrizione. Only the type
     * takes part in the promo matching.
     */
    private class Promotion {
        @SerializedName("Tipo")
        private final String type;

        @SerializedName("Descrizione")
        private final String description;

        public Promotion(String type, String description) {
            this.type = type;
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Holds the coupon code from Coupon and its amount from Importo. It is a non-static inner
     * class, so code that builds one needs an enclosing Cart instance.
     */
    public class CartCoupon {
        @SerializedName("Coupon")
        private final String coupon;

        @SerializedName("Importo")
        private final float value;

        public CartCoupon(String coupon, float value) {
            this.coupon = coupon;
            this.value = value;
        }

        /**
         * @return {@link CartCoupon#coupon}
         */
        public String getCoupon() {
            return coupon;
        }

        /**
         * @return {@link CartCoupon#value}
         */
        public float getValue() {
            return value;
        }
    }
}
