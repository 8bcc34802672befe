/*
 * Holds a map filter category with its name and local business count from JSON, plus a selection
 * flag changed through setSelected.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class CityMapCategory {

    @SerializedName("Name")
    private final String name;

    @SerializedName("LocalBusinessNumber")
    private final int localBusinessNumber;

    /**
     * Has no SerializedName; it starts false and changes only through setSelected, unless parsed
     * JSON carries an isSelected key.
     */
    private boolean isSelected;

    public CityMapCategory(String name, int localBusinessNumber) {
        this.name = name;
        this.localBusinessNumber = localBusinessNumber;

        this.isSelected = false;
    }

    public String getName() {
        return name;
    }

    public int getLocalBusinessNumber() {
        return localBusinessNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
