/*
 * Serializable pair of a display title and a verification economic type. The constructor sets both
 * values, and the setters can replace either one later. Holders that share an instance therefore
 * see each other's changes.
 */
package it.bper.smartbperzone.pay.model;

import it.bper.smartbperzone.pay.enums.PayVerificationEconomicType;

import java.io.Serializable;

public class PayEconomicTypeModel implements Serializable {

    private String title;
    private PayVerificationEconomicType economicType;

    public PayEconomicTypeModel(String title, PayVerificationEconomicType economicType) {
        this.title = title;
        this.economicType = economicType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PayVerificationEconomicType getEconomicType() {
        return economicType;
    }

    public void setEconomicType(PayVerificationEconomicType economicType) {
        this.economicType = economicType;
    }
}
