/*
 * Models a support ticket that Gson reads from JSON, with nested types for the ticket's state, its
 * kind and the data for a new ticket. The state arrives as an object holding a numeric id, which
 * Gson turns into StateEnum through the string names on each constant, plus a description text.
 * The type maps short codes onto TypeEnum. TicketRequest gathers contact data, a message, a
 * category reused from TicketDetail.CategoryRequest, attachments and an optional order id.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Ticket {
    @SerializedName("Idticket")
    private int ticketId;
    @SerializedName("DataRichiesta")
    private Date requestDate;
    @SerializedName("NumPratica")
    private String ticketNumber;
    @SerializedName("Stato")
    private State state;
    @SerializedName("Tipo")
    private TypeEnum type;
    @SerializedName("HasUnread")
    private boolean hasUnreadMessages;
    @SerializedName("NumOrdine")
    private String orderNumber;

    /**
     * The constructor leaves type null and hasUnreadMessages false; only Gson fills those two
     * fields.
     */
    public Ticket(int ticketId, Date requestDate, String ticketNumber, State state, String orderNumber) {
        this.ticketId = ticketId;
        this.requestDate = requestDate;
        this.ticketNumber = ticketNumber;
        this.state = state;
        this.orderNumber = orderNumber;
    }

    public int getTicketId() {
        return ticketId;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public State getState() {
        return state;
    }

    public TypeEnum getType() {
        return type;
    }

    public boolean hasUnreadMessages() {
        return hasUnreadMessages;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Gson matches the JSON value "1", "2" or "3" to OPEN, PENDING or CLOSED. Its enum adapter
     * yields null for any other value, so getStateEnum() can return null.
     */
    public enum StateEnum {
        @SerializedName(value = "3")
        CLOSED,
        @SerializedName(value = "2")
        PENDING,
        @SerializedName(value = "1")
        OPEN
    }

    /**
     * The code "tick" decodes to TICKET and "com" decodes to COMMUNICATION; any other code leaves
     * type null.
     */
    public enum TypeEnum {
        @SerializedName(value = "tick")
        TICKET,
        @SerializedName(value = "com")
        COMMUNICATION
    }

    /**
     * State is a non-static inner class, so building one directly needs an enclosing Ticket, as in
     * ticket.new State(...).
     */
    public class State {
        @SerializedName("Idstato")
        private StateEnum stateEnum;
        @SerializedName("Descrizione")
        private String description;

        public State(StateEnum stateEnum, String description) {
            this.stateEnum = stateEnum;
            this.description = description;
        }

        public StateEnum getStateEnum() {
            return stateEnum;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class TicketRequest {
        @SerializedName("Telefono")
        private String phone;
        @SerializedName("Nome")
        private String name;
        @SerializedName("Cognome")
        private String surname;
        @SerializedName("Email")
        private String email;
        @SerializedName("Motivazione")
        private String message;
        @SerializedName("Categoria")
        private TicketDetail.CategoryRequest request;
        @SerializedName("Attachments")
        private List<String> attachments;
        /**
         * Kept as Integer so the constructor without an order can leave it null; default Gson then
         * omits IDOrdine when serializing.
         */
        @SerializedName("IDOrdine")
        private Integer orderId;

        public TicketRequest(String phone, String name, String surname, String email, String message, TicketDetail.CategoryRequest request, List<String> attachments) {
            this.phone = phone;
            this.name = name;
            this.surname = surname;
            this.email = email;
            this.message = message;
            this.request = request;
            this.attachments = attachments;
            this.orderId = null;
        }

        /**
         * The int order id is autoboxed, so a request built here always carries IDOrdine.
         */
        public TicketRequest(String phone, String name, String surname, String email, String message, TicketDetail.CategoryRequest request, List<String> attachments, int orderId) {
            this.phone = phone;
            this.name = name;
            this.surname = surname;
            this.email = email;
            this.message = message;
            this.request = request;
            this.attachments = attachments;
            this.orderId = orderId;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getSurname() {
            return surname;
        }

        public String getEmail() {
            return email;
        }

        public String getMessage() {
            return message;
        }

        public TicketDetail.CategoryRequest getRequest() {
            return request;
        }

        public List<String> getAttachments() {
            return attachments;
        }

        public Integer getOrderId() {
            return orderId;
        }
    }
}
