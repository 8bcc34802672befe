/*
 * Attaches HotelProvinceSelectionFragment's province RecyclerView and status layout by id during
 * construction from the inflated view, and clears both fields on unbind. A missing or wrongly
 * typed view makes construction fail with the field named. Calling unbind a second time throws.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class HotelProvinceSelectionFragment_ViewBinding implements Unbinder {
  private HotelProvinceSelectionFragment target;

  @UiThread
  public HotelProvinceSelectionFragment_ViewBinding(HotelProvinceSelectionFragment target,
      View source) {
    this.target = target;

    target.rcvProvinces = Utils.findRequiredViewAsType(source, R.id.rcv_provinces, "field 'rcvProvinces'", RecyclerView.class);
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelProvinceSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so this binding cannot clear the fragment twice.
    this.target = null;

    target.rcvProvinces = null;
    target.dol = null;
  }
}
