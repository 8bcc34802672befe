/*
 * Binds the five views of a catalog department row holder by id (title, sub-category list,
 * expandable section, header and arrow), and unbind clears them all again.
 */
package it.bper.smartbperzone.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CatalogDepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CatalogDepartmentAdapter.ViewHolder target;

  public CatalogDepartmentAdapter$ViewHolder_ViewBinding(CatalogDepartmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks any of these ids fails at binding time
    // instead of leaving a null field.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_category_title, "field 'txvTitle'", TextView.class);
    target.rcvSubCategories = Utils.findRequiredViewAsType(source, R.id.rcv_sub_categories, "field 'rcvSubCategories'", RecyclerView.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", ExpandableLayout.class);
    target.rltHeader = Utils.findRequiredViewAsType(source, R.id.rlt_header, "field 'rltHeader'", RelativeLayout.class);
    target.imvArrow = Utils.findRequiredViewAsType(source, R.id.ic_arrow, "field 'imvArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CatalogDepartmentAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.rcvSubCategories = null;
    target.expandable = null;
    target.rltHeader = null;
    target.imvArrow = null;
  }
}
