/*
 * Two-valued enum with no numeric code; only the constant name identifies each value.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayRequestReactType {
    ACCEPT,
    REJECT
}
