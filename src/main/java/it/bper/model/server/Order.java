/*
 * Holds one order as the server sends it. Gson maps each JSON key named in @SerializedName to a
 * final field. Nested types cover the detailed order view, the purchased lines, the tracking link,
 * the delivery message and the VentisCity purchase with its deal. Data flows one way: JSON is read
 * into these objects and read back through getters, since no type here has a setter. Every nested
 * type is an inner class, so each instance carries a reference to an enclosing Order, and Java
 * code must create it through an existing Order, as in order.new Product(...).
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable, so an order can be passed along whole. The inner classes are Serializable too, and
 * serializing one of them also writes the Order that encloses it.
 */
public class Order implements Serializable {
    @SerializedName("IdOrdine")
    private final int orderId;
    @SerializedName("NumOrdine")
    private final String orderNumber;
    @SerializedName("DataOrdine")
    private final Date orderDate;
    /**
     * Null when the no-argument constructor is used or when the "DettagliResources" key is absent,
     * so check it before iterating.
     */
    @SerializedName("DettagliResources")
    private final List<Product> products;
    /**
     * Read as its own value from "ProductCount". No code here derives it from products, so it is
     * not kept equal to the list size.
     */
    @SerializedName("ProductCount")
    private final int productCount;
    @SerializedName("StatoOrdine")
    private final String orderStatus;

    /**
     * Stores every argument as given, with no null checks and no copies, so the caller's list and
     * Date stay shared with this order.
     */
    public Order(int orderId, String orderNumber, Date orderDate, List<Product> products, int productCount, String orderStatus) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderDate = orderDate;
        this.products = products;
        this.productCount = productCount;
        this.orderStatus = orderStatus;
    }

    /**
     * Placeholder order with id 0, an empty number, the date of the moment of construction, and
     * null products and status, so getters on it need null handling.
     */
    public Order() {
        this.orderId = 0;
        this.orderNumber = "";
        this.orderDate = new Date();
        this.products = null;
        this.productCount = 0;
        this.orderStatus = null;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    /**
     * Returns the stored list itself, so a change made through it is seen by every holder of this
     * order.
     */
    public List<Product> getProducts() {
        return products;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Full order view that adds notes, costs and the shipping address to the base fields. As an
     * inner subclass it has its own inherited Order fields plus a separate enclosing Order
     * instance, and that instance is needed to create it.
     */
    public class Detail extends Order {
        @SerializedName("NoteOrdine")
        private final String orderNotes;
        @SerializedName("Totale")
        private final float orderTotalCost;
        /**
         * None of these amounts is computed from another here; each is read as sent, and a missing
         * key leaves it at 0.
         */
        @SerializedName("Spedizione")
        private final float shippingCost;
        @SerializedName("Cashback")
        private final float creditsCashback;
        @SerializedName("PocketCredit")
        private final float pocketCredit;
        @SerializedName("Sconto")
        private final float couponDiscount;
        @SerializedName("ShippingAddress")
        private final String shippingAddress;

        /**
         * The parameter order differs from the field order: creditsCashback comes fifth, before
         * productCount, so positional calls must follow this signature and not the field layout.
         */
        public Detail(int orderId, String orderNumber, Date orderDate, List<Product> products, float creditsCashback, int productCount, String orderStatus, String orderNotes, float orderTotalCost, float shippingCost, float pocketCredit, float couponDiscount, String shippingAddress) {
            // Java requires this call first. It fills the six base fields before the detail fields
            // are set.
            super(orderId, orderNumber, orderDate, products, productCount, orderStatus);
            this.orderNotes = orderNotes;
            this.orderTotalCost = orderTotalCost;
            this.shippingCost = shippingCost;
            this.creditsCashback = creditsCashback;
            this.pocketCredit = pocketCredit;
            this.couponDiscount = couponDiscount;
            this.shippingAddress = shippingAddress;
        }

        public String getOrderNotes() {
            return orderNotes;
        }

        public float getOrderTotalCost() {
            return orderTotalCost;
        }

        public float getShippingCost() {
            return shippingCost;
        }

        public float getPocketCredit() {
            return pocketCredit;
        }

        public float getCouponDiscount() {
            return couponDiscount;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public float getCreditsCashback() {
            return creditsCashback;
        }
    }

    /**
     * One purchased line: its identity, variant attributes, sale price, and optional shipment,
     * delivery and VentisCity sections. Each section stays null when its key is missing.
     */
    public class Product implements Serializable {

        @SerializedName("IdProdotto")
        private final int productId;
        @SerializedName("NomeProdotto")
        private final String productName;
        @SerializedName("Sku")
        private final String sku;
        /**
         * Quantity and unit price are kept apart, and no line total is computed here.
         */
        @SerializedName("Qta")
        private final int quantity;
        @SerializedName("PrezzoVendita")
        private final float price;
        @SerializedName("Immagine")
        private final String imageUrl;
        @SerializedName("Colore")
        private final String color;
        @SerializedName("Taglia")
        private final String size;
        @SerializedName("BrandName")
        private final String brand;
        /**
         * Nested objects are parsed from their own JSON objects; an absent key leaves the
         * reference null, so callers check before calling getUrl and similar getters.
         */
        @SerializedName("Tracking")
        private final Tracking tracking;
        @SerializedName("EstimatedDelivery")
        private final EstimatedDelivery estimatedDelivery;
        @SerializedName("VentisCityOrder")
        private final VentisCityOrder ventisCityOrder;

        /**
         * brand is the third parameter even though its field is declared later, so positional
         * calls must pass it right after productName.
         */
        public Product(int productId, String productName, String brand, String sku, int quantity, float price, String imageUrl, String color, String size, Tracking tracking, EstimatedDelivery estimatedDelivery, VentisCityOrder ventisCityOrder) {
            this.productId = productId;
            this.productName = productName;
            this.sku = sku;
            this.quantity = quantity;
            this.price = price;
            this.imageUrl = imageUrl;
            this.color = color;
            this.size = size;
            this.brand = brand;
            this.tracking = tracking;
            this.estimatedDelivery = estimatedDelivery;
            this.ventisCityOrder = ventisCityOrder;
        }

        public EstimatedDelivery getEstimatedDelivery() {
            return estimatedDelivery;
        }

        public String getProductName() {
            return productName;
        }

        public String getSku() {
            return sku;
        }

        public int getQuantity() {
            return quantity;
        }

        public float getPrice() {
            return price;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public Tracking getTracking() {
            return tracking;
        }

        public int getProductId() {
            return productId;
        }

        public VentisCityOrder getVentisCityOrder() {
            return ventisCityOrder;
        }

        public String getBrand() {
            return brand;
        }
    }

    /**
     * Wraps the single "Url" key of the shipment tracking object.
     */
    public class Tracking implements Serializable {
        @SerializedName("Url")
        private final String url;

        public Tracking(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Wraps the "ShortMessage" text that the server gives for the expected delivery.
     */
    public class EstimatedDelivery implements Serializable {
        @SerializedName("ShortMessage")
        private final String shortMessage;

        public EstimatedDelivery(String shortMessage) {
            this.shortMessage = shortMessage;
        }

        public String getShortMessage() {
            return shortMessage;
        }
    }

    /**
     * VentisCity purchase tied to a product line: a QR image link, a code, a summary and the deal
     * it came from.
     */
    public class VentisCityOrder implements Serializable {

        @SerializedName("QrCodeUrl")
        private final String qrCodeUrl;
        @SerializedName("Code")
        private final String code;
        @SerializedName("Deal")
        private final VentisCityOrderDeal deal;
        @SerializedName("Summary")
        private final String summary;

        public VentisCityOrder(String qrCodeUrl, String code, VentisCityOrderDeal deal, String summary) {
            this.qrCodeUrl = qrCodeUrl;
            this.code = code;
            this.deal = deal;
            this.summary = summary;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getCode() {
            return code;
        }

        public VentisCityOrderDeal getDeal() {
            return deal;
        }

        public String getSummary() {
            return summary;
        }
    }

    /**
     * Deal shown with a VentisCity purchase. Its five values are read as sent and cannot change
     * after construction.
     */
    public class VentisCityOrderDeal implements Serializable {
        @SerializedName("ImageUrl")
        private final String imageUrl;
        @SerializedName("CompleteDescription")
        private final String completeDescription;
        @SerializedName("ShortDescription")
        private final String shortDescription;
        /**
         * Read from the "ValidThrough" key. Which date strings parse depends on how the Gson
         * instance is configured for Date.
         */
        @SerializedName("ValidThrough")
        private final Date validUntil;
        @SerializedName("TermsAndConditions")
        private final String termsAndConditions;

        public VentisCityOrderDeal(String imageUrl, String completeDescription, String shortDescription, Date validUntil, String termsAndConditions) {
            this.imageUrl = imageUrl;
            this.completeDescription = completeDescription;
            this.shortDescription = shortDescription;
            this.validUntil = validUntil;
            this.termsAndConditions = termsAndConditions;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getCompleteDescription() {
            return completeDescription;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public Date getValidUntil() {
            return validUntil;
        }

        public String getTermsAndConditions() {
            return termsAndConditions;
        }
    }
}
