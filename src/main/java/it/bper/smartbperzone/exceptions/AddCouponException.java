/*
 * Checked exception tagged with a leading stack frame for class Pocket.
 */
package it.bper.smartbperzone.exceptions;

public class AddCouponException extends CustomException {

    public AddCouponException (String message, String methodName) {
        super(message, "AddCouponException", "Pocket", methodName);
    }

}
