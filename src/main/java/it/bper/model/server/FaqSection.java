/*
 * Gson model for one FAQ category: a name, numeric id, notes and a list of question entries under
 * the Faqs key. Fields are set through the constructor or by deserialization and exposed only
 * through getters.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqSection {

    private static final String NAME = "Category";
    private static final String ID = "CategoryId";
    private static final String NOTES = "CategoryNotes";
    private static final String FAQS = "Faqs";

    @SerializedName(NAME)
    private String sectionName;

    @SerializedName(ID)
    private int sectionId;

    @SerializedName(NOTES)
    private String sectionNotes;

    /**
     * getFaqs returns this same list, so changes made by callers alter the section's contents; it
     * is null if the constructor received null.
     */
    @SerializedName(FAQS)
    private List<FaqDetail> faqs;

    public FaqSection(String sectionName, int sectionId, String sectionNotes, List<FaqDetail> faqs) {
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.sectionNotes = sectionNotes;
        this.faqs = faqs;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionNotes() {
        return sectionNotes;
    }

    public List<FaqSection.FaqDetail> getFaqs() {
        return faqs;
    }

    /**
     * Non-static inner class, so creating one directly with new needs an enclosing FaqSection
     * instance.
     */
    public class FaqDetail {
        private static final String ID = "ID";
        private static final String QUESTION = "Question";
        private static final String BODY = "BodyHTML";

        @SerializedName(ID)
        private int id;

        @SerializedName(QUESTION)
        private String question;

        /**
         * Answer body under the BodyHTML key, stored exactly as received.
         */
        @SerializedName(BODY)
        private String bodyHtml;

        public FaqDetail(int id, String question, String bodyHtml) {
            this.id = id;
            this.question = question;
            this.bodyHtml = bodyHtml;
        }

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getBodyHtml() {
            return bodyHtml;
        }
    }
}
