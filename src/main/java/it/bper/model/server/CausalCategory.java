/*
 * Describes one category under a reason: the reason it belongs to, its own id, a motivation text,
 * and whether a photo and an order are required. Causal.getOrderRequiredCategories filters on the
 * orderRequired flag.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class CausalCategory {
    /**
     * Gson reads the id from IDCausale, IDcausale or Idcausale and writes it back under IDCausale;
     * the category id keys below work the same way.
     */
    @SerializedName(value = "IDCausale", alternate = {"IDcausale", "Idcausale"})
    private int causalId;

    @SerializedName("Causale")
    private String causalText;

    @SerializedName(value = "IDCategoria", alternate = {"IDcategoria", "Idcategoria"})
    private int categoryId;

    @SerializedName("Motivo")
    private String motivation;

    @SerializedName("FotoObbligatoria")
    private boolean isPhotoObligatory;

    @SerializedName("OrderRequired")
    private boolean orderRequired;

    public CausalCategory(int causalId, String causalText, int categoryId, String motivation, boolean isPhotoObligatory, boolean orderRequired) {
        this.causalId = causalId;
        this.causalText = causalText;
        this.categoryId = categoryId;
        this.motivation = motivation;
        this.isPhotoObligatory = isPhotoObligatory;
        this.orderRequired = orderRequired;
    }

    public int getCausalId() {
        return causalId;
    }

    public String getCausalText() {
        return causalText;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getMotivation() {
        return motivation;
    }

    public boolean isPhotoObligatory() {
        return isPhotoObligatory;
    }

    public boolean isOrderRequired() {
        return orderRequired;
    }

    /**
     * motivation is the only field with a setter, so it alone can change after construction.
     */
    public void setMotivation(String motivation) {
        this.motivation = motivation;
    }
}
