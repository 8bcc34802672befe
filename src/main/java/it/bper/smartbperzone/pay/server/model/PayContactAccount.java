package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A wallet user as the server shows it (own account, contact, sender or receiver). Serializable
 * because screens pass it, and lists of it, through Intent extras.
 */
public class PayContactAccount implements Serializable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * The share of a split payment, as typed on the split screen.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("blocked")
    @Expose
    private boolean blocked;

    /**
     * Selection mark of the split screen; not part of the JSON.
     */
    private transient boolean picked;

    public PayContactAccount() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }
}
