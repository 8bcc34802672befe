/*
 * Connects a DetailFilterAdapter.ViewHolder to its nested facet RecyclerView, facet name text and
 * all/clear text, and releases them later. The constructor finds each view in source by id and
 * casts it to the expected type, naming the field in the error if a view is missing or has the
 * wrong type. unbind nulls the three fields.
 */
package it.bper.smartbperzone.adapter.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class DetailFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailFilterAdapter.ViewHolder target;

  public DetailFilterAdapter$ViewHolder_ViewBinding(DetailFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rcvFacets = Utils.findRequiredViewAsType(source, R.id.rcv_facets, "field 'rcvFacets'", RecyclerView.class);
    target.txvFacetName = Utils.findRequiredViewAsType(source, R.id.txv_facet_name, "field 'txvFacetName'", TextView.class);
    target.txvAllClear = Utils.findRequiredViewAsType(source, R.id.txv_all_clear, "field 'txvAllClear'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailFilterAdapter.ViewHolder target = this.target;
    // target is cleared on the next line, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFacets = null;
    target.txvFacetName = null;
    target.txvAllClear = null;
  }
}
