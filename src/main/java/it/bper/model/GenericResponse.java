/*
 * Wraps the outcome of an operation in one of four states, and each static factory decides which
 * fields are filled: success carries data and a message, error carries only a ServerError, and
 * loading and waiting carry nothing. The constructor is private, so these factories are the only
 * way to build one.
 */
package it.bper.model;

public class GenericResponse<T> {
    private final Status status;
    private final T data;
    private String successMessage;
    private final ServerError serverError;

    /**
     * Starts false on every instance and changes only through setValueAlreadyRead, so a consumer
     * can record that it has already handled this response.
     */
    private boolean valueAlreadyRead;

    private GenericResponse(Status status, T data, ServerError serverError, String successMessage) {
        this.status = status;
        this.data = data;
        this.serverError = serverError;
        this.successMessage = successMessage;
        valueAlreadyRead = false;
    }

    public static <T> GenericResponse<T> success(T data, String successMessage) {
        return new GenericResponse<>(Status.SUCCESS, data, null, successMessage);
    }

    public static <T> GenericResponse<T> error(ServerError serverError) {
        return new GenericResponse<>(Status.ERROR, null, serverError, null);
    }

    public static <T> GenericResponse<T> loading() {
        return new GenericResponse<>(Status.LOADING, null, null, null);
    }

    public static <T> GenericResponse<T> waiting() {
        return new GenericResponse<>(Status.WAITING, null, null, null);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public ServerError getServerError() {
        return serverError;
    }

    public void setValueAlreadyRead(boolean valueAlreadyRead) {
        this.valueAlreadyRead = valueAlreadyRead;
    }


    public boolean isValueAlreadyRead() {
        return valueAlreadyRead;
    }

    public enum Status {SUCCESS, ERROR, LOADING, WAITING}
}
