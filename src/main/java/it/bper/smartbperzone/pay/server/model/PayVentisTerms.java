package it.bper.smartbperzone.pay.server.model;

/**
 * Legal text of the wallet provider; no field is read.
 */
public class PayVentisTerms {
}
