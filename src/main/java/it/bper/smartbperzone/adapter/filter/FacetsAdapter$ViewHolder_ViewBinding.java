/*
 * Connects a FacetsAdapter.ViewHolder to its row. The constructor fetches the facet name text and
 * the check icon from the row and stores them in the holder. unbind nulls both fields and the
 * holder reference.
 */
package it.bper.smartbperzone.adapter.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class FacetsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FacetsAdapter.ViewHolder target;

  @UiThread
  public FacetsAdapter$ViewHolder_ViewBinding(FacetsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row lacks this id or the view has a different type. The
    // quoted string names the field in that error.
    target.txvFacetName = Utils.findRequiredViewAsType(source, R.id.txv_facet, "field 'txvFacetName'", TextView.class);
    target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacetsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvFacetName = null;
    target.imvCheck = null;
  }
}
