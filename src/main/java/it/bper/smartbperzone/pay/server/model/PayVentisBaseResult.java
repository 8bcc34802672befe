package it.bper.smartbperzone.pay.server.model;

import java.io.Serializable;

/**
 * Base of the card and pocket replies; callers only check that a body came. Serializable so that
 * PayPocketBalance can travel in an Intent extra.
 */
public class PayVentisBaseResult implements Serializable {
}
