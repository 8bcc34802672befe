/*
 * Binds the single motivation TextView of a ticket category row holder by id and clears it again
 * on unbind.
 */
package it.bper.smartbperzone.adapter.helpdesk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;

public class TicketCausalCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TicketCausalCategoryAdapter.ViewHolder target;

  public TicketCausalCategoryAdapter$ViewHolder_ViewBinding(
      TicketCausalCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvMotivation = Utils.findRequiredViewAsType(source, R.id.txv_motivation, "field 'txvMotivation'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketCausalCategoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvMotivation = null;
  }
}
