/*
 * Checked exception whose prepended stack frame names class Home.
 */
package it.bper.smartbperzone.exceptions;

public class TrendException extends CustomException {

    public TrendException(String message, String methodname) {
        super(message, "TrendException", "Home", methodname);
    }

}
