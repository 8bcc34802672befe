/*
 * Checked exception that prepends a stack frame naming class Checkout and the caller's method.
 */
package it.bper.smartbperzone.exceptions;

public class CheckoutInitiateException extends CustomException {

    public CheckoutInitiateException(String message, String methodName) {
        super(message, "CheckoutInitiateException", "Checkout", methodName);
    }

}
