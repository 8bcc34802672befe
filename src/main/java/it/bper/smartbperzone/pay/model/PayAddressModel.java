/*
 * Address model that holds one private country value and has only a no-argument constructor.
 */
package it.bper.smartbperzone.pay.model;

import it.bper.smartbperzone.pay.server.model.PayCountry;

public class PayAddressModel {

    private PayCountry country;

    public PayAddressModel() {
    }

}
