/*
 * Connects a CharacteristicFilterAdapter.ViewHolder to its nested sub-facet RecyclerView,
 * characteristic name text and all/clear text, and releases them later. The constructor finds each
 * view in source by id and casts it to the expected type, naming the field in the error if a view
 * is missing or has the wrong type. unbind nulls these three fields.
 */
package it.bper.smartbperzone.adapter.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class CharacteristicFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CharacteristicFilterAdapter.ViewHolder target;

  public CharacteristicFilterAdapter$ViewHolder_ViewBinding(
      CharacteristicFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rcvSubFacets = Utils.findRequiredViewAsType(source, R.id.rcv_sub_facets, "field 'rcvSubFacets'", RecyclerView.class);
    target.txvCharacteristicName = Utils.findRequiredViewAsType(source, R.id.txv_characteristic_name, "field 'txvCharacteristicName'", TextView.class);
    target.txvAllClear = Utils.findRequiredViewAsType(source, R.id.txv_all_clear, "field 'txvAllClear'", TextView.class);
  }

  @Override
  public void unbind() {
    CharacteristicFilterAdapter.ViewHolder target = this.target;
    // target is cleared on the next line, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSubFacets = null;
    target.txvCharacteristicName = null;
    target.txvAllClear = null;
  }
}
