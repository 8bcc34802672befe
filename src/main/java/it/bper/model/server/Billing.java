/*
 * Extends Address with the name, surname, city, telephone and province needed for a billing
 * address, each under its own Italian JSON key.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class Billing extends Address {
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

    public Billing(String address, String cap, String careOf, String houseNumber, String name, String surname, String city, String telephone, String province) {
        // The parent constructor stores the street fields and sets country to IT, so a Billing
        // built here always has that country code.
        super(address, cap, careOf, houseNumber);
        this.name = name;
        this.surname = surname;
        this.city = city;
        this.telephone = telephone;
        this.province = province;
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

    public String getProvince() {
        return province;
    }
}
