/*
 * Binds three views of a CatalogFragment's layout into the fragment's fields when constructed, and
 * nulls those fields again on unbind so the fragment stops referencing the views; unbind may run
 * only once.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    this.target = target;

    target.rcvCatalog = Utils.findRequiredViewAsType(source, R.id.rcv_catalog, "field 'rcvCatalog'", RecyclerView.class);
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
    // This lookup is optional: a layout without rcv_categories leaves the field null, so fragment
    // code must check it before use.
    target.rcvCategories = Utils.findOptionalViewAsType(source, R.id.rcv_categories, "field 'rcvCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatalogFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCatalog = null;
    target.dol = null;
    target.rcvCategories = null;
  }
}
