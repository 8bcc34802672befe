/*
 * Checked exception prepending a stack frame for class Helpdesk and the caller's method.
 */
package it.bper.smartbperzone.exceptions;

public class TicketingException extends CustomException {

    public TicketingException(String message, String methodname) {
        super(message, "TicketingException", "Helpdesk", methodname);
    }

}
