/*
 * Checked checkout exception that prepends a stack frame for class Checkout; the second
 * constructor also keeps an underlying cause for chained traces.
 */
package it.bper.smartbperzone.exceptions;

public class CheckoutGenericException extends CustomException {

    public CheckoutGenericException(String message, String methodName) {
        super(message, "CheckoutGenericException", "Checkout", methodName);
    }

    public CheckoutGenericException(String message, Throwable cause, String methodName) {
        super(message, cause, "CheckoutGenericException", "Checkout", methodName);
    }

}
