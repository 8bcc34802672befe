/*
 * Binds the new-ticket-request causal layout: a RelativeLayout root with a DownloadOptionsLayout,
 * a NestedScrollView, a RecyclerView of causals, a SearchView and a no-result TextView. Both
 * inflate overloads build the tree and pass its root to bind. bind resolves the five children by
 * id in that order and throws a NullPointerException naming the first one it cannot find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentNewTicketRequestCausalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final NestedScrollView nsvNewTicket;

  @NonNull
  public final RecyclerView rcvCausals;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView, and callers must use
   * the appcompat type.
   */
  @NonNull
  public final SearchView srcRequest;

  @NonNull
  public final TextView txvNoResult;

  private FragmentNewTicketRequestCausalBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull NestedScrollView nsvNewTicket,
      @NonNull RecyclerView rcvCausals, @NonNull SearchView srcRequest,
      @NonNull TextView txvNoResult) {
    this.rootView = rootView;
    this.dol = dol;
    this.nsvNewTicket = nsvNewTicket;
    this.rcvCausals = rcvCausals;
    this.srcRequest = srcRequest;
    this.txvNoResult = txvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTicketRequestCausalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTicketRequestCausalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned View as the layout root; attaching afterwards needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_ticket_request_causal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTicketRequestCausalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so after a break id names the absent view. For
    // example, if only src_request is missing, dol, nsv_new_ticket and rcv_causals succeed and the
    // message names src_request.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.nsv_new_ticket;
      NestedScrollView nsvNewTicket = rootView.findViewById(id);
      if (nsvNewTicket == null) {
        break missingId;
      }

      id = R.id.rcv_causals;
      RecyclerView rcvCausals = rootView.findViewById(id);
      if (rcvCausals == null) {
        break missingId;
      }

      id = R.id.src_request;
      SearchView srcRequest = rootView.findViewById(id);
      if (srcRequest == null) {
        break missingId;
      }

      id = R.id.txv_no_result;
      TextView txvNoResult = rootView.findViewById(id);
      if (txvNoResult == null) {
        break missingId;
      }

      return new FragmentNewTicketRequestCausalBinding((RelativeLayout) rootView, dol,
          nsvNewTicket, rcvCausals, srcRequest, txvNoResult);
    }
    // The resource name comes from the root's Resources, so an id that was never defined in the
    // app would make getResourceName fail instead of producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
