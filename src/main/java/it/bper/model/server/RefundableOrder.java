/*
 * Gson model of a returnable order. The base type holds the id, number and date under the server's
 * Italian keys. The nested Detail subclass adds the buyer's contact fields and the list of
 * returnable items. Gson includes superclass fields, so a Detail read from JSON carries the base
 * keys as well as its own.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * An order that can still be returned.
 */
public class RefundableOrder {

    @SerializedName("IDOrdine")
    private int orderId;

    @SerializedName("NumOrdine")
    private String orderNumber;

    @SerializedName("DataOrdine")
    private Date orderDate;

    public RefundableOrder(int orderId, String orderNumber, Date orderDate) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderDate = orderDate;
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
     * The order with the buyer's contact data and its returnable items.
     */
    public static class Detail extends RefundableOrder {

        @SerializedName("Nome")
        private String name;

        @SerializedName("Cognome")
        private String surname;

        @SerializedName("Email")
        private String email;

        @SerializedName("Telefono")
        private String phone;

        @SerializedName("Articoli")
        private List<Refund.Product> products;

        /**
         * Passes the base fields up to RefundableOrder, so getOrderId and the other base getters
         * also work on a Detail built in code.
         */
        public Detail(int orderId, String orderNumber, Date orderDate, String name, String surname, String email, String phone, List<Refund.Product> products) {
            super(orderId, orderNumber, orderDate);
            this.name = name;
            this.surname = surname;
            this.email = email;
            this.phone = phone;
            this.products = products;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public List<Refund.Product> getProducts() {
            return products;
        }
    }
}
