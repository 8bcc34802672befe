/*
 * Describes a failed server call either by an HTTP-style code and message or by a thrown
 * exception, optionally tagged with the name of the call, and maps that to a coarse
 * ServerErrorType.
 */
package it.bper.model;

import java.io.IOException;

public class ServerError {

    private int errorCode;
    private String errorMessage, serverCallName;
    private Throwable throwable;

    public ServerError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ServerError(Throwable throwable) {
        this.throwable = throwable;
    }

    public ServerError(int errorCode, String errorMessage, String serverCallName) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.serverCallName = serverCallName;
    }

    public ServerError(Throwable throwable, String serverCallName) {
        this.throwable = throwable;
        this.serverCallName = serverCallName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The output always starts with the code. For example, code 404 with no throwable gives CODE:
     * 404. An error built only from a throwable gives CODE: 0, then a new line and the throwable's
     * message.
     */
    public String getErrorDescription() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CODE: ").append(errorCode).append(throwable != null ? " \nTHROWABLE: " + throwable.getMessage() : "");
        return stringBuilder.toString();
    }

    /**
     * Codes are checked before the throwable. Errors built only from a throwable keep code 0, so
     * they reach the IOException test: new ServerError(new IOException()) yields CONNECTION, and
     * any other exception yields GENERIC.
     */
    public ServerErrorType getServerErrorType() {
        if (errorCode == 401)
            return ServerErrorType.SESSION_FAULT;
        if (errorCode == 404)
            return ServerErrorType.NOT_FOUND;
        if (errorCode == 200)
            return ServerErrorType.SPECIFIC_ERROR;
        if (throwable instanceof IOException)
            return ServerErrorType.CONNECTION;
        return ServerErrorType.GENERIC;
    }

    public String getServerCallName() {
        return serverCallName;
    }

    public enum ServerErrorType {NOT_FOUND, SESSION_FAULT, CONNECTION, GENERIC, SPECIFIC_ERROR}
}
