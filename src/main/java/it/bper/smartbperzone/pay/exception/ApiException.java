package it.bper.smartbperzone.pay.exception;

import it.bper.smartbperzone.pay.result.PayResultCode;

/**
 * Eccezione restituita in caso di errore nella chiamata al servizio Pay
 *
 */
public class ApiException extends RuntimeException {

    /**
     * Codice dell'errore
     */
    private PayResultCode code;

    /**
     * Carries a PayResultCode next to the message; getCode returns it as given, which may be null.
     */
    public ApiException(String message, PayResultCode code) {
        super(message);
        this.code = code;
    }

    public PayResultCode getCode() {
        return code;
    }

}
