/*
 * Model with no fields, holding no state beyond a public no-argument constructor.
 */
package it.bper.smartbperzone.pay.model;

public class PayAutoMotoModel {

    public PayAutoMotoModel() {}

}
