/*
 * Connects an OnePageFilterAdapter.ViewHolder to its row. The constructor fetches the name header,
 * title text, arrow, min and max price labels, RangeBar and price container by id and assigns each
 * to the holder. unbind nulls every field and the holder reference, and a second unbind throws.
 */
package it.bper.smartbperzone.adapter.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

import it.bper.smartbperzone.R;

public class OnePageFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnePageFilterAdapter.ViewHolder target;

  @UiThread
  public OnePageFilterAdapter$ViewHolder_ViewBinding(OnePageFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the inflated layout or has another type. So all
    // seven ids must exist in the row layout, even for rows that hide the price section.
    target.cnlFilterName = Utils.findRequiredViewAsType(source, R.id.cnl_filter_name, "field 'cnlFilterName'", ConstraintLayout.class);
    target.txvFilterName = Utils.findRequiredViewAsType(source, R.id.txv_filter_name, "field 'txvFilterName'", TextView.class);
    target.imvArrow = Utils.findRequiredViewAsType(source, R.id.imv_arrow, "field 'imvArrow'", ImageView.class);
    target.txvRangeMin = Utils.findRequiredViewAsType(source, R.id.txv_range_min, "field 'txvRangeMin'", TextView.class);
    target.txvRangeMax = Utils.findRequiredViewAsType(source, R.id.txv_range_max, "field 'txvRangeMax'", TextView.class);
    target.rgbFacet = Utils.findRequiredViewAsType(source, R.id.rgb_facet, "field 'rgbFacet'", RangeBar.class);
    target.rltPrice = Utils.findRequiredViewAsType(source, R.id.rlt_price, "field 'rltPrice'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePageFilterAdapter.ViewHolder target = this.target;
    // A null target means bindings were already cleared, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cnlFilterName = null;
    target.txvFilterName = null;
    target.imvArrow = null;
    target.txvRangeMin = null;
    target.txvRangeMax = null;
    target.rgbFacet = null;
    target.rltPrice = null;
  }
}
