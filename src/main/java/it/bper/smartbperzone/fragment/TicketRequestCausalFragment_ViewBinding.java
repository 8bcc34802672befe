/*
 * Connects TicketRequestCausalFragment's five view fields to the inflated layout by id, and clears
 * them again. The constructor looks up each id in the source view and fails if a view is missing
 * or of another type. unbind nulls the fields once and throws if called a second time.
 */
package it.bper.smartbperzone.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public class TicketRequestCausalFragment_ViewBinding implements Unbinder {
  private TicketRequestCausalFragment target;

  public TicketRequestCausalFragment_ViewBinding(TicketRequestCausalFragment target, View source) {
    this.target = target;

    target.rcvCausals = Utils.findRequiredViewAsType(source, R.id.rcv_causals, "field 'rcvCausals'", RecyclerView.class);
    target.srcRequest = Utils.findRequiredViewAsType(source, R.id.src_request, "field 'srcRequest'", SearchView.class);
    target.nsvNewTicket = Utils.findRequiredViewAsType(source, R.id.nsv_new_ticket, "field 'nsvNewTicket'", NestedScrollView.class);
    target.txvNoResult = Utils.findRequiredViewAsType(source, R.id.txv_no_result, "field 'txvNoResult'", TextView.class);
    target.dol = Utils.findRequiredViewAsType(source, R.id.dol, "field 'dol'", DownloadOptionsLayout.class);
  }

  @Override
  public void unbind() {
    TicketRequestCausalFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCausals = null;
    target.srcRequest = null;
    target.nsvNewTicket = null;
    target.txvNoResult = null;
    target.dol = null;
  }
}
