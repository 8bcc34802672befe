package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A message in a ticket or return thread. The operator is null or empty for the user's own
 * replies.
 */
public class Reply {

    @SerializedName("Operatore")
    private String operator;

    @SerializedName("TestoReplica")
    private String text;

    @SerializedName("Attachments")
    private List<String> attachments;

    @SerializedName("DataReplica")
    private Date replyDate;

    public Reply(String operator, String text, List<String> attachments, Date replyDate) {
        this.operator = operator;
        this.text = text;
        this.attachments = attachments;
        this.replyDate = replyDate;
    }

    public String getOperator() {
        return operator;
    }

    public String getText() {
        return text;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public Date getReplyDate() {
        return replyDate;
    }

    /**
     * Request body of a new reply. Attachments are the ids of uploaded images.
     */
    public static class Request {

        @SerializedName("TestoReplica")
        private final String text;

        @SerializedName("Attachments")
        private final List<String> attachments;

        public Request(String text, List<String> attachments) {
            this.text = text;
            this.attachments = attachments;
        }
    }
}
