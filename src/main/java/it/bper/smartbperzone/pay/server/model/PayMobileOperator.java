package it.bper.smartbperzone.pay.server.model;

/**
 * A phone operator offered for phone top-ups. The app only lists them; no field is read.
 */
public class PayMobileOperator {
}
