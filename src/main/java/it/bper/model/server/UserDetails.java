/*
 * Holds a user profile that Gson maps from JSON, where two facts can arrive in two forms: gender
 * as a string or as a boolean flag, and phone as a mobile or a fixed number. isMale() and
 * getPhone() pick one value from each pair, so callers see a single answer. The constructor sets
 * only the final fields, so id, gender, email, identifier and cellphone stay null unless Gson
 * fills them.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserDetails {
    @SerializedName(value = "userId")
    private String id;
    @SerializedName(value = "Nome")
    private final String name;
    @SerializedName(value = "Cognome")
    private final String surname;
    @SerializedName(value = "Sesso")
    private String gender;
    @SerializedName(value = "Email")
    private String email;
    @SerializedName(value = "PartitaIva")
    private String identifier;
    @SerializedName(value = "DataNascita")
    private final Date birthDate;
    @SerializedName(value = "cellulare")
    private String cellphone;
    @SerializedName(value = "Telefono")
    private final String phone;
    @SerializedName(value = "Uomo")
    private final boolean isMale;
    @SerializedName(value = "Newsletter")
    private final boolean newsletter;
    @SerializedName(value = "NewsletterSms")
    private final boolean sms;

    public UserDetails(String name, String surname, Date birthDate, String phone, boolean isMale, boolean newsletter, boolean sms) {
        this.name = name;
        this.surname = surname;
        this.birthDate = birthDate;
        this.phone = phone;
        this.isMale = isMale;
        this.newsletter = newsletter;
        this.sms = sms;
    }

    public String getId() {
        return id;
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

    public String getIdentifier() {
        return identifier;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    // The gender string takes precedence over the boolean flag when present
    public boolean isMale() {
        // The match is exact and case-sensitive: "male" gives true, while "Male" or "female" gives
        // false, and the flag is used only when gender is null.
        return gender == null ? isMale : gender.equals("male");
    }

    // The cellphone number takes precedence over the landline when present
    public String getPhone() {
        // Only null falls back to phone, so an empty cellphone string is returned as is.
        return cellphone == null ? phone : cellphone;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public boolean isSms() {
        return sms;
    }

}
