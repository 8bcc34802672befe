/*
 * Connects a SubFacetsAdapter.ViewHolder to its row. The constructor fetches the sub facet name
 * text and check icon by id into the holder, and unbind nulls both along with the holder
 * reference.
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

public class SubFacetsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubFacetsAdapter.ViewHolder target;

  @UiThread
  public SubFacetsAdapter$ViewHolder_ViewBinding(SubFacetsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the row layout lacks the id or the view is not the requested type. The
    // quoted string names the field in that error.
    target.txvSubFacetName = Utils.findRequiredViewAsType(source, R.id.txv_sub_facet, "field 'txvSubFacetName'", TextView.class);
    target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubFacetsAdapter.ViewHolder target = this.target;
    // A null target shows unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvSubFacetName = null;
    target.imvCheck = null;
  }
}
