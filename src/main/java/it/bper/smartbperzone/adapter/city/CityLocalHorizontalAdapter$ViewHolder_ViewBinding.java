/*
 * Binds the six views of a CityLocalHorizontalAdapter row holder to its fields by resource id,
 * failing through findRequiredViewAsType when a view is absent or of another type. unbind() sets
 * those fields back to null and may run only once per binding.
 */
package it.bper.smartbperzone.adapter.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class CityLocalHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityLocalHorizontalAdapter.ViewHolder target;

  public CityLocalHorizontalAdapter$ViewHolder_ViewBinding(CityLocalHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imvLocal = Utils.findRequiredViewAsType(source, R.id.imv_local, "field 'imvLocal'", ImageView.class);
    target.txvShortTitle = Utils.findRequiredViewAsType(source, R.id.txv_short_title, "field 'txvShortTitle'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvOfferType = Utils.findRequiredViewAsType(source, R.id.txv_offer_type, "field 'txvOfferType'", TextView.class);
    target.txvOfferValue = Utils.findRequiredViewAsType(source, R.id.txv_offer_value, "field 'txvOfferValue'", TextView.class);
    target.btnSeeDetails = Utils.findRequiredViewAsType(source, R.id.btn_see_details, "field 'btnSeeDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    CityLocalHorizontalAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvLocal = null;
    target.txvShortTitle = null;
    target.txvAddress = null;
    target.txvOfferType = null;
    target.txvOfferValue = null;
    target.btnSeeDetails = null;
  }
}
