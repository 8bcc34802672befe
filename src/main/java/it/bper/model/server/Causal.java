/*
 * Models a reason (Causale) with its id, text and list of CausalCategory entries; Gson accepts
 * three spellings of the id key and two of the category key when reading JSON.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Causal {

    @SerializedName(value = "IDCausale", alternate = {"IDcausale", "Idcausale"})
    private int id;

    @SerializedName("Causale")
    private String text;

    @SerializedName(value = "Category", alternate = {"Categorie"})
    private List<CausalCategory> categories;

    public Causal(int id, String text, List<CausalCategory> categories) {
        this.id = id;
        this.text = text;
        this.categories = categories;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<CausalCategory> getCategories() {
        return categories;
    }

    /**
     * Builds a new list holding, in their original order, only the categories whose
     * isOrderRequired is true; for entries flagged true, false, true it returns the first and
     * third. The categories field must be non-null, and adding to or removing from the result
     * leaves the stored list unchanged.
     */
    public List<CausalCategory> getOrderRequiredCategories() {
        List<CausalCategory> cat = new ArrayList<>();

        for (CausalCategory causalCategory : this.categories) {
            if (causalCategory.isOrderRequired()) {
                cat.add(causalCategory);
            }
        }

        return cat;
    }

    public void setCategories(List<CausalCategory> categories) {
        this.categories = categories;
    }
}
