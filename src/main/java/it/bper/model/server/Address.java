/*
 * Holds a street address read from or written to JSON under Italian key names (Indirizzo, Cap,
 * Presso, Civico, SiglaPaese), and serves as the base class for Billing.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("Indirizzo")
    private String address;

    @SerializedName("Cap")
    private String cap;

    @SerializedName("Presso")
    private String careOf;

    @SerializedName("Civico")
    private String houseNumber;

    @SerializedName("SiglaPaese")
    private String country;

    public Address(String address, String cap, String careOf, String houseNumber) {
        this.address = address;
        this.cap = cap;
        this.careOf = careOf;
        this.houseNumber = houseNumber;
        // The constructor always fixes the country code to IT and takes no country argument, so an
        // Address built in code cannot carry another country.
        this.country = "IT";
    }

    public String getAddress() {
        return address;
    }

    public String getCap() {
        return cap;
    }

    public String getCareOf() {
        return careOf;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getCountry() {
        return country;
    }
}
