/*
 * The JSON key spells Subpockets with a lower-case p, unlike the field name; the list is null when
 * the key is absent.
 */
package it.bper.model.server.coupon_pocket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's pocket with its credits still to expire.
 */
public class PocketDetails {

    @SerializedName("ActiveSubpockets")
    private List<SubPocket> activeSubPockets;

    public PocketDetails(List<SubPocket> activeSubPockets) {
        this.activeSubPockets = activeSubPockets;
    }

    public List<SubPocket> getActiveSubPockets() {
        return activeSubPockets;
    }
}
