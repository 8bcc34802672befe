/*
 * Plain checked exception carrying a message, with no synthetic stack frame added.
 */
package it.bper.smartbperzone.exceptions;

public class InstantCashbackException extends Exception {

    public InstantCashbackException(String e) {
        super(e);
    }

}
