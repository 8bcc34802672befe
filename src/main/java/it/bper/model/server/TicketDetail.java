/*
 * Extends Ticket with the full record of one ticket: the order id, the category, contact data, a
 * description, a closed flag, replies and attachments. Gson fills the inherited fields and this
 * class's own fields from one JSON object, and the constructor hands the Ticket part to super.
 * Category extends CategoryRequest, so the category id sits in the parent under either key
 * spelling, while the reason texts and causal id sit in Category.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TicketDetail extends Ticket {
    /**
     * Primitive int, so a missing Idordine reads as 0 and cannot be told apart from an order
     * numbered 0.
     */
    @SerializedName("Idordine")
    private int orderId;
    @SerializedName("Categoria")
    private Category category;
    @SerializedName("Email")
    private String email;
    @SerializedName("Nome")
    private String name;
    @SerializedName("Cognome")
    private String surname;
    @SerializedName("Telefono")
    private String phone;
    @SerializedName("Motivazione")
    private String ticketDescription;
    /**
     * A separate JSON field from the inherited state; nothing here keeps the two in agreement.
     */
    @SerializedName("Chiuso")
    private boolean isClosed;
    @SerializedName("Repliche")
    private List<Reply> replies;
    @SerializedName("Attachments")
    private List<String> images;

    public TicketDetail(int ticketId, Date requestDate, String ticketNumber, State state, String orderNumber, int orderId, Category category, String email, String name, String surname, String phone, String ticketDescription, boolean isClosed, List<Reply> replies, List<String> images) {
        super(ticketId, requestDate, ticketNumber, state, orderNumber);
        this.orderId = orderId;
        this.category = category;
        this.email = email;
        this.name = name;
        this.surname = surname;
        this.phone = phone;
        this.ticketDescription = ticketDescription;
        this.isClosed = isClosed;
        this.replies = replies;
        this.images = images;
    }

    public int getOrderId() {
        return orderId;
    }

    public Category getCategory() {
        return category;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPhone() {
        return phone;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Category is a non-static inner class, so direct construction needs an enclosing TicketDetail
     * instance.
     */
    public class Category extends CategoryRequest {

        @SerializedName("Motivo")
        private String categoryDescription;
        @SerializedName("Idcausale")
        private int causalId;
        @SerializedName("Causale")
        private String causalDescription;

        /**
         * The category id goes to CategoryRequest through super, so getCategoryId() works the same
         * for a Category and a bare request.
         */
        public Category(int categoryId, String categoryDescription, int causalId, String causalDescription) {
            super(categoryId);
            this.categoryDescription = categoryDescription;
            this.causalId = causalId;
            this.causalDescription = causalDescription;
        }

        public String getCategoryDescription() {
            return categoryDescription;
        }

        public int getCausalId() {
            return causalId;
        }

        public String getCausalDescription() {
            return causalDescription;
        }
    }

    public static class CategoryRequest {
        /**
         * Gson reads either IDCategoria or Idcategoria into this field but always writes
         * IDCategoria.
         */
        @SerializedName(value = "IDCategoria", alternate = "Idcategoria")
        private int categoryId;

        public CategoryRequest(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCategoryId() {
            return categoryId;
        }
    }
}
