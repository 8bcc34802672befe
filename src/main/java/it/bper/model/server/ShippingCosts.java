/*
 * Wraps the "ShippingCosts" list of ShippingCostsDetail entries. The list is stored and returned
 * by reference and can be replaced through the setter.
 */
package it.bper.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingCosts{

   @SerializedName("ShippingCosts")
   @Expose
   private List<ShippingCostsDetail> shippingCosts;

   public ShippingCosts(List<ShippingCostsDetail> shippingCosts) {
      super();
      this.shippingCosts = shippingCosts;
   }

   public List<ShippingCostsDetail> getShippingCosts() {
      return shippingCosts;
   }

   public void setShippingCosts(List<ShippingCostsDetail> shippingCosts) {
      this.shippingCosts = shippingCosts;
   }

}
