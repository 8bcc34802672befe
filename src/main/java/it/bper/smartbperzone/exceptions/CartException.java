/*
 * Checked exception tagged with a leading stack frame for class Cart.
 */
package it.bper.smartbperzone.exceptions;

public class CartException extends CustomException {

    public CartException(String message, String methodName) {
        super(message, "CartException", "Cart", methodName);
    }

}
