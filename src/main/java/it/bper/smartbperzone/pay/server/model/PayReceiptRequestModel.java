package it.bper.smartbperzone.pay.server.model;

/**
 * Which receipt to download: the transaction type name and the transaction id. Both go into the
 * request path.
 */
public class PayReceiptRequestModel {

    private String type;
    private Long id;

    public PayReceiptRequestModel(String type, Long id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public Long getId() {
        return id;
    }
}
