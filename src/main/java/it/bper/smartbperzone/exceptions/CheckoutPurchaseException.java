/*
 * Checked exception prepending a stack frame for class Checkout and the given method name.
 */
package it.bper.smartbperzone.exceptions;

public class CheckoutPurchaseException extends CustomException {

    public CheckoutPurchaseException(String message, String methodName) {
        super(message, "CheckoutPurchaseException", "Checkout", methodName);
    }

}
