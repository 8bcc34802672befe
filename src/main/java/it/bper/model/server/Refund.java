/*
 * Return request as sent by the server. Refund holds the summary keys, and the inner Detail
 * subclass adds the request data, contact details, attachments, returned items, replies and state.
 * Product and State are mutable beans. Product keeps an isSelected flag outside the server keys
 * and compares by productId, so items can be matched across lists. The inner classes tie each
 * instance to an enclosing Refund, so Java code creates them as refund.new Product(), while Gson
 * fills fields from the @SerializedName keys.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Refund {
    @SerializedName("IDReso")
    private int refundId;
    @SerializedName("IDOrdine")
    private int orderId;
    @SerializedName("NumOrdine")
    private String orderNumber;
    @SerializedName("NumReso")
    private String refundNumber;
    /**
     * Numeric state id. Detail also carries a State object with its own "IDStato", and nothing
     * here keeps the two equal.
     */
    @SerializedName("IDStato")
    private int stateId;

    public Refund(int refundId, int orderId, String orderNumber, String refundNumber, int stateId) {
        this.refundId = refundId;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.refundNumber = refundNumber;
        this.stateId = stateId;
    }

    public int getRefundId() {
        return refundId;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * orderId and orderNumber are the only summary fields with setters. refundId, refundNumber and
     * stateId have none and keep their constructed or parsed values.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRefundNumber() {
        return refundNumber;
    }

    public int getStateId() {
        return stateId;
    }

    /**
     * Full refund view. As an inner subclass it holds its own inherited Refund fields and also a
     * separate enclosing Refund instance, which is needed to create it.
     */
    public class Detail extends Refund {
        @SerializedName("Categoria")
        private CausalCategory category;
        @SerializedName("DataRichiesta")
        private Date requestDate;
        @SerializedName("DataRimborso")
        private Date refundDate;
        @SerializedName("Email")
        private String email;
        @SerializedName("Nome")
        private String name;
        @SerializedName("Cognome")
        private String surname;
        @SerializedName("Telefono")
        private String phone;
        @SerializedName("Motivazione")
        private String motivation;
        @SerializedName("Attachments")
        private List<String> attachments;
        /**
         * Flag read from "CanReply" as sent. Nothing here derives it from the state or the
         * replies.
         */
        @SerializedName("CanReply")
        private boolean canReply;
        @SerializedName("Articoli")
        private List<Product> products;
        @SerializedName("Repliche")
        private List<Reply> replies;
        @SerializedName("Stato")
        private State state;

        /**
         * Passes the five summary values to Refund first, then stores the rest as given, keeping
         * the lists by reference.
         */
        public Detail(int refundId, int orderId, String orderNumber, String refundNumber, int stateId, CausalCategory category, Date requestDate, Date refundDate, String email, String name, String surname, String phone, String motivation, List<String> attachments, boolean canReply, List<Product> products, List<Reply> replies, State state) {
            super(refundId, orderId, orderNumber, refundNumber, stateId);
            this.category = category;
            this.requestDate = requestDate;
            this.refundDate = refundDate;
            this.email = email;
            this.name = name;
            this.surname = surname;
            this.phone = phone;
            this.motivation = motivation;
            this.attachments = attachments;
            this.canReply = canReply;
            this.products = products;
            this.replies = replies;
            this.state = state;
        }

        public CausalCategory getCategory() {
            return category;
        }

        public Date getRequestDate() {
            return requestDate;
        }

        public Date getRefundDate() {
            return refundDate;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getPhone() {
            return phone;
        }

        public String getMotivation() {
            return motivation;
        }

        public List<String> getAttachments() {
            return attachments;
        }

        public boolean isCanReply() {
            return canReply;
        }

        public List<Product> getProducts() {
            return products;
        }

        public List<Reply> getReplies() {
            return replies;
        }

        public State getState() {
            return state;
        }

    }

    /**
     * Returned item line. Its setters let any value change after parsing.
     */
    public class Product {
        @SerializedName("Immagine")
        private String image;
        private boolean isSelected;
        @SerializedName("Prezzo")
        private float price;
        @SerializedName("IDArticoliOrdine")
        private int productId;
        @SerializedName("NomeProdotto")
        private String productName;
        @SerializedName("Qta")
        private int quantity;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Two items are equal when the other object is a Product with the same productId, whatever
         * their name, price, quantity or selection. For example, two items both with id 42 are
         * equal, so List.contains and List.remove match them by id alone.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Product && ((Product) obj).getProductId() == productId;
        }
    }

    /**
     * State of the refund, with its id under "IDStato" and its text under "Descrizione". Both can
     * be set.
     */
    public class State {
        @SerializedName("Descrizione")
        private String description;
        @SerializedName("IDStato")
        private int stateId;

        public int getStateId() {
            return stateId;
        }

        public void setStateId(int stateId) {
            this.stateId = stateId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
