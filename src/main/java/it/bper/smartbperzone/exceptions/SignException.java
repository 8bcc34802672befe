/*
 * Checked exception prepending a stack frame for class Account.
 */
package it.bper.smartbperzone.exceptions;

public class SignException extends CustomException {

    public SignException(String message, String methodname) {
        super(message, "SignException", "Account", methodname);
    }

}
