package it.bper.smartbperzone.pay.server.model;

/**
 * A saved phone top-up. The wallet home only keeps the list; no field is read.
 */
public class PayMobileTopupTemplate {
}
