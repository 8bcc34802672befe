/*
 * Groups instant cashback claims for display: a title from "SectionTitle", the list of
 * InstantCashback items from "Claims", and an int id from "ClaimStatusEnumerator". All three
 * fields are final and set once.
 */
package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstantCashbackSection {
    @SerializedName("SectionTitle")
    private final String sectionName;

    @SerializedName("Claims")
    private final List<InstantCashback> instantCashbackList;

    /**
     * Stored as sectionId, although its JSON key is ClaimStatusEnumerator.
     */
    @SerializedName("ClaimStatusEnumerator")
    private final int sectionId;

    public InstantCashbackSection(String sectionName, List<InstantCashback> instantCashbackList, int sectionId) {
        this.sectionName = sectionName;
        this.instantCashbackList = instantCashbackList;
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<InstantCashback> getInstantCashbackList() {
        return instantCashbackList;
    }
}
