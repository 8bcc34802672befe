/*
 * Binds the three views of a province row to a ProvincesNoImageAdapter holder by id and type, and
 * clears them again on unbind.
 */
package it.bper.smartbperzone.adapter.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class ProvincesNoImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProvincesNoImageAdapter.ViewHolder target;

  public ProvincesNoImageAdapter$ViewHolder_ViewBinding(ProvincesNoImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, naming the
    // quoted field in the error.
    target.txvProvinceName = Utils.findRequiredViewAsType(source, R.id.txv_province_name, "field 'txvProvinceName'", TextView.class);
    target.imvCity = Utils.findRequiredViewAsType(source, R.id.imv_city, "field 'imvCity'", ImageView.class);
    target.txvProvinceNameNoShadow = Utils.findRequiredViewAsType(source, R.id.txv_province_name_no_shadow, "field 'txvProvinceNameNoShadow'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvincesNoImageAdapter.ViewHolder target = this.target;
    // The holder reference is dropped first, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvProvinceName = null;
    target.imvCity = null;
    target.txvProvinceNameNoShadow = null;
  }
}
