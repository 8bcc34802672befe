/*
 * Holds one shipping-cost row that Gson maps to and from the JSON keys named in each
 * @SerializedName. @Expose marks every field, so the row still round-trips when Gson is built to
 * include only exposed fields. The constructor fills all six fields and the setters replace any of
 * them later. All fields are boxed types, so a key missing from the JSON leaves the field null
 * rather than zero.
 */
package it.bper.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingCostsDetail {

    @SerializedName("DaPeso")
    @Expose
    private Double daPeso;
    @SerializedName("APeso")
    @Expose
    private Double aPeso;
    @SerializedName("Costo")
    @Expose
    private Double costo;
    @SerializedName("IDCostiSpedizione")
    @Expose
    private Integer iDCostiSpedizione;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("Store")
    @Expose
    private String store;

    /**
     * Stores each argument as given with no checks, so nothing ensures that daPeso is below aPeso
     * or that costo is non-negative.
     */
    public ShippingCostsDetail(Double daPeso, Double aPeso, Double costo, Integer iDCostiSpedizione, String country, String store) {
        this.daPeso = daPeso;
        this.aPeso = aPeso;
        this.costo = costo;
        this.iDCostiSpedizione = iDCostiSpedizione;
        this.country = country;
        this.store = store;
    }

    public Double getDaPeso() {
        return daPeso;
    }

    public void setDaPeso(Double daPeso) {
        this.daPeso = daPeso;
    }

    public Double getAPeso() {
        return aPeso;
    }

    public void setAPeso(Double aPeso) {
        this.aPeso = aPeso;
    }

    public Double getCosto() {
        return costo;
    }

    public void setCosto(Double costo) {
        this.costo = costo;
    }

    public Integer getIDCostiSpedizione() {
        return iDCostiSpedizione;
    }

    public void setIDCostiSpedizione(Integer iDCostiSpedizione) {
        this.iDCostiSpedizione = iDCostiSpedizione;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

}
