package it.bper.smartbperzone.pay.server.model;

/**
 * The country of a PayAddressModel; no field is read.
 */
public class PayCountry {
}
