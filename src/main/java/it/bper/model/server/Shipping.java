/*
 * Saved shipping address as sent by the server. It extends Address with name, surname, city,
 * phone, province and id. toCartAddress copies it into a CartShipping for the cart and checkout
 * model, and ShippingAddressOrdered adds an "Ordinamento" position to the same data.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.cart_checkout.CartShipping;

public class Shipping extends Address {
    @SerializedName("Nome")
    private String name;
    @SerializedName("Cognome")
    private String surname;
    @SerializedName("Citta")
    private String city;
    @SerializedName("Telefono")
    private String telephone;
    @SerializedName("SiglaProv")
    private String province;
    @SerializedName("ID")
    private int id;

    /**
     * The first four values go to Address; the rest are stored here as given.
     */
    public Shipping(String address, String cap, String careOf, String houseNumber, String name, String surname, String city, String telephone, String province, int id) {
        super(address, cap, careOf, houseNumber);
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.telephone = telephone;
        this.province = province;
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getCity() {
        return city;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Passes nine values in the order the CartShipping constructor takes them. The id is not
     * carried over, so the cart copy has no link back to this saved address.
     */
    public CartShipping toCartAddress() {
        return new CartShipping(getAddress(), getCap(), getCareOf(), getHouseNumber(), getName(), getSurname(), getCity(), getTelephone(), getProvince());
    }

    /**
     * Static nested, so unlike an inner class it needs no enclosing Shipping instance to be
     * created.
     */
    public static class ShippingAddressOrdered extends Shipping {
        @SerializedName("Ordinamento")
        private int order;

        public ShippingAddressOrdered(String address, String cap, String careOf, String houseNumber, String name, String surname, String city, String telephone, String province, int id, int order) {
            super(address, cap, careOf, houseNumber, name, surname, city, telephone, province, id);
            this.order = order;
        }

        public int getOrder() {
            return order;
        }

    }
}
