/*
 * Connects one causal row's views to TicketCausalAdapter.ViewHolder and clears them on unbind.
 * These are its title text, the nested category RecyclerView, the expandable panel and the arrow
 * image. Each lookup throws if the id is absent or holds another view type. unbind nulls its own
 * reference before the fields, so a second call throws.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TicketCausalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketCausalAdapter.ViewHolder target;

  public TicketCausalAdapter$ViewHolder_ViewBinding(TicketCausalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txvText = Utils.findRequiredViewAsType(source, R.id.txv_text, "field 'txvText'", TextView.class);
    target.rcvCategories = Utils.findRequiredViewAsType(source, R.id.rcv_categories, "field 'rcvCategories'", RecyclerView.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", ExpandableLayout.class);
    target.imvArrow = Utils.findRequiredViewAsType(source, R.id.imv_expandable_image, "field 'imvArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    TicketCausalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvText = null;
    target.rcvCategories = null;
    target.expandable = null;
    target.imvArrow = null;
  }
}
