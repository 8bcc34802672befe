package it.bper.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.Address;
import it.bper.model.server.Billing;

/**
 * Classe value object rappresentante la struttura JSON ottenuta come risposta all'api del Cart.
 *
 * @note Il primo oggetto "Destinatario" è di tipo CartShipping
 */

public class CartShipping extends Address {

    @SerializedName("Nome")
    private String name;

    @SerializedName("Cognome")
    private String surname;

    @SerializedName("Citta")
    private String city;

    @SerializedName("Telefono")
    private String telephone;

    @SerializedName("SiglaProvincia")
    private String province;

    /**
     * The first four arguments go to Address; the rest are kept here.
     */
    public CartShipping(String address, String cap, String careOf, String houseNumber, String name, String surname, String city, String telephone, String province) {
        super(address, cap, careOf, houseNumber);
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.telephone = telephone;
        this.province = province;
    }

    /**
     * Passes values to Billing by position, and all of them are Strings. The order must match
     * Billing's constructor exactly, because a swap still compiles and silently moves data between
     * fields.
     */
    public Billing toBilling() {
        return new Billing(getAddress(), getCap(), getCareOf(), getHouseNumber(), getName(), getSurname(), getCity(),
                getTelephone(), getProvince());
    }

    /**
     * @return {@link CartShipping#province}
     */
    public String getProvince() {
        return province;
    }

    /**
     * @return {@link CartShipping#name}
     */
    public String getName() {
        return name;
    }

    /**
     * @return {@link CartShipping#surname}
     */
    public String getSurname() {
        return surname;
    }

    /**
     * @return {@link CartShipping#city}
     */
    public String getCity() {
        return city;
    }

    /**
     * @return {@link CartShipping#telephone}
     */
    public String getTelephone() {
        return telephone;
    }
}
