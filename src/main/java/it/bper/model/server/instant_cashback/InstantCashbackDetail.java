/*
 * Full view of one instant cashback claim: everything InstantCashback holds, plus a QR code URL,
 * the payment request id, a usability window from UsableFrom to UsableUpTo, and a nested merchant
 * record read from "MerchantInfo". The constructor passes its first eight arguments to the
 * parent's full constructor, which fills the parent's merchant fields, and then sets the five new
 * fields.
 */
package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class InstantCashbackDetail extends InstantCashback {

    @SerializedName("QrCodeUrl")
    private final String qrCodeUrl;

    @SerializedName("PaymentRequestId")
    private final int paymentRequestId;

    @SerializedName("UsableUpTo")
    private final Date usableUpTo;

    @SerializedName("UsableFrom")
    private final Date usableFrom;

    /**
     * Merchant record with its own name, address, id and image URL. It sits beside the parent's
     * localId, localName and imageUrl, which come from MerchantId, MerchantName and MerchantUrl.
     */
    @SerializedName("MerchantInfo")
    private final InstantCashbackLocal localDetail;

    public InstantCashbackDetail(int instantCashbackId, int claimId, InstantCashbackState state, int cashbackPercentage, int localId, String localName, String imageUrl, Date creationDate, String qrCodeUrl, int paymentRequestId, Date usableUpTo, Date usableFrom, InstantCashbackLocal localDetail) {
        super(instantCashbackId, claimId, state, cashbackPercentage, localId, localName, imageUrl, creationDate);
        this.qrCodeUrl = qrCodeUrl;
        this.paymentRequestId = paymentRequestId;
        this.usableUpTo = usableUpTo;
        this.usableFrom = usableFrom;
        this.localDetail = localDetail;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public int getPaymentRequestId() {
        return paymentRequestId;
    }

    public InstantCashbackLocal getLocalDetail() {
        return localDetail;
    }

    public Date getUsableUpTo() {
        return usableUpTo;
    }

    public Date getUsableFrom() {
        return usableFrom;
    }

    /**
     * Inner, non-static class, so code that constructs it with new needs an enclosing
     * InstantCashbackDetail instance. Its four fields are final and set only in its constructor.
     */
    public class InstantCashbackLocal {
        @SerializedName("Name")
        private final String name;

        @SerializedName("Address")
        private final String address;

        @SerializedName("Id")
        private final int id;

        @SerializedName("ImageUrl")
        private final String imageUrl;

        public InstantCashbackLocal(String name, String address, int id, String imageUrl) {
            this.name = name;
            this.address = address;
            this.id = id;
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
