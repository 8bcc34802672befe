/*
 * Checked exception whose prepended stack frame uses a caller-supplied class and method; the
 * second constructor also chains a cause.
 */
package it.bper.smartbperzone.exceptions;

public class PushException extends CustomException {

    public PushException(String message, String classname, String methodname) {
        super(message, "PushException", classname, methodname);
    }

    public PushException(String message, String classname, String methodname, Throwable cause) {
        super(message, cause, "PushException", classname, methodname);
    }

}
