/*
 * Gson maps one product line of the cart onto this model: identifiers, name, ordered quantity,
 * prices, display attributes, stock and an estimated delivery. There is no explicit constructor
 * and no setter, so the fields get values only through reflection-based deserialization. Every
 * getter returns its field unchanged, and no value is derived or checked here.
 */
package it.bper.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.Order;

public class CartProduct {

    /**
     * Uses the same JSON key, Mac, that CartIdAndToken uses for the cart token, but here it is
     * stored per product.
     */
    @SerializedName("Mac")
    private String mac;

    @SerializedName("IDProdotto")
    private int id;

    @SerializedName("SKU")
    private String sku;

    @SerializedName("NomeProdotto")
    private String name;

    /**
     * Cart.getVariantsNumber adds this up across every line to get the cart's unit count.
     */
    @SerializedName("QtaOrdinata")
    private int quantity;

    /**
     * The unit price, discount and line total are stored as sent. Nothing here recomputes the
     * total from price times quantity.
     */
    @SerializedName("PrezzoUnitario")
    private float price;

    @SerializedName("Sconto")
    private float discount;

    @SerializedName("TotaleProdotto")
    private float totalPrice;

    @SerializedName("Immagine")
    private String image;

    @SerializedName("Colore")
    private String color;

    @SerializedName("Taglia")
    private String size;

    @SerializedName("Brand")
    private String brand;

    /**
     * Stock is stored alongside quantity, but the two are never compared here.
     */
    @SerializedName("Stock")
    private int stock;

    /**
     * Bound to the JSON key IsVentisCity.
     */
    @SerializedName("IsVentisCity")
    private boolean isCity;

    @SerializedName("EstimatedDelivery")
    private Order.EstimatedDelivery estimatedDelivery;


    /**
     * @return {@link CartProduct#mac}
     */
    public String getMac() {
        return mac;
    }

    /**
     * @return {@link CartProduct#id}
     */
    public int getId() {
        return id;
    }

    /**
     * @return {@link CartProduct#sku}
     */
    public String getSku() {
        return sku;
    }

    /**
     * @return {@link CartProduct#name}
     */
    public String getName() {
        return name;
    }

    /**
     * @return {@link CartProduct#quantity}
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * @return {@link CartProduct#price}
     */
    public float getPrice() {
        return price;
    }

    /**
     * @return {@link CartProduct#discount}
     */
    public float getDiscount() {
        return discount;
    }

    /**
     * @return {@link CartProduct#totalPrice}
     */
    public float getTotalPrice() {
        return totalPrice;
    }

    /**
     * @return {@link CartProduct#image}
     */
    public String getImage() {
        return image;
    }

    /**
     * @return {@link CartProduct#color}
     */
    public String getColor() {
        return color;
    }

    /**
     * @return {@link CartProduct#size}
     */
    public String getSize() {
        return size;
    }

    /**
     * @return {@link CartProduct#brand}
     */
    public String getBrand() {
        return brand;
    }

    public int getStock() {
        return stock;
    }

    /**
     * @return {@link CartProduct#isCity}
     */
    public boolean isCity() {
        return isCity;
    }

    /**
     * @return {@link CartProduct#id}
     */
    public int getIdLocal() {
        // Reads the same id field as getId, so the two always return the same number.
        return id;
    }

    /**
     * @return {@link CartProduct#estimatedDelivery}
     */
    public Order.EstimatedDelivery getEstimatedDelivery() {
        return estimatedDelivery;
    }
}
