/*
 * Binds the title TextView of a catalog sub-category row holder by id and clears it again on
 * unbind; the lookup fails at bind time if the layout lacks that id.
 */
package it.bper.smartbperzone.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class CatalogSubCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CatalogSubCategoryAdapter.ViewHolder target;

  public CatalogSubCategoryAdapter$ViewHolder_ViewBinding(CatalogSubCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CatalogSubCategoryAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
  }
}
