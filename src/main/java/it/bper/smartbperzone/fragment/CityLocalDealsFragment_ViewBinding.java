/*
 * Looks up the deals list, the see-all link and the description text of a CityLocalDealsFragment
 * layout and assigns them to the fragment's fields. Unbind nulls them again, once only.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class CityLocalDealsFragment_ViewBinding implements Unbinder {
  private CityLocalDealsFragment target;

  public CityLocalDealsFragment_ViewBinding(CityLocalDealsFragment target, View source) {
    this.target = target;

    // All three lookups are required, so a layout that lacks one of these ids, or holds a view of
    // another type there, fails at bind time instead of leaving a null field.
    target.rcvCoupons = Utils.findRequiredViewAsType(source, R.id.rcv_deals, "field 'rcvCoupons'", RecyclerView.class);
    target.txvSeeAll = Utils.findRequiredViewAsType(source, R.id.txv_see_all, "field 'txvSeeAll'", TextView.class);
    target.txvDescriptionContent = Utils.findRequiredViewAsType(source, R.id.txv_description_content, "field 'txvDescriptionContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CityLocalDealsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCoupons = null;
    target.txvSeeAll = null;
    target.txvDescriptionContent = null;
  }
}
