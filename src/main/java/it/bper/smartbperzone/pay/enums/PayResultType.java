/*
 * Three-state enum without numeric codes or Gson annotations; identified only by constant name.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayResultType {
    PENDING,
    SUCCESS,
    FAIL
}
