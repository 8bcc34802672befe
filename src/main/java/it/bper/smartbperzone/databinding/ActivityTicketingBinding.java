/*
 * Binds the ticketing screen: a LinearLayout root with two LinearLayouts, two RecyclerViews, a
 * RelativeLayout, a TextView, a download-options layout, a nested toolbar, and optionally two
 * Guidelines and two SwipeRefreshLayouts. inflate builds R.layout.activity_ticketing and hands the
 * tree to bind. bind requires most ids but accepts the guideline and swipe ids being absent,
 * storing null for them. Code using guideline16, guideline17, swipeRefreshLayout or swipeTickets
 * must null-check them; bind never constructs the object with a null in any other field.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityTicketingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout constraintContainer;

  @NonNull
  public final DownloadOptionsLayout dol;

  @Nullable
  public final Guideline guideline16;

  @Nullable
  public final Guideline guideline17;

  @NonNull
  public final LinearLayout lltClosedTickets;

  @NonNull
  public final LinearLayout lltOpenTickets;

  @NonNull
  public final RecyclerView rcvClosedTickets;

  @NonNull
  public final RecyclerView rcvOpenTickets;

  @NonNull
  public final RelativeLayout rltEmpty;

  @Nullable
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Nullable
  public final SwipeRefreshLayout swipeTickets;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvEmptyText;

  private ActivityTicketingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintContainer, @NonNull DownloadOptionsLayout dol,
      @Nullable Guideline guideline16, @Nullable Guideline guideline17,
      @NonNull LinearLayout lltClosedTickets, @NonNull LinearLayout lltOpenTickets,
      @NonNull RecyclerView rcvClosedTickets, @NonNull RecyclerView rcvOpenTickets,
      @NonNull RelativeLayout rltEmpty, @Nullable SwipeRefreshLayout swipeRefreshLayout,
      @Nullable SwipeRefreshLayout swipeTickets, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvEmptyText) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.dol = dol;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.lltClosedTickets = lltClosedTickets;
    this.lltOpenTickets = lltOpenTickets;
    this.rcvClosedTickets = rcvClosedTickets;
    this.rcvOpenTickets = rcvOpenTickets;
    this.rltEmpty = rltEmpty;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeTickets = swipeTickets;
    this.toolbar = toolbar;
    this.txvEmptyText = txvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ticketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id;
    // the guidelines and swipe layouts are optional and may be null.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException ahead of any missing-id error.
      LinearLayout constraintContainer = (LinearLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      // The optional lookups pass their id directly and leave id untouched. Because they never
      // break, id names a required view whenever the error fires. For example, if rlt_empty is
      // missing, id is R.id.rlt_empty even though optional lookups come later.
      Guideline guideline16 = rootView.findViewById(R.id.guideline16);

      Guideline guideline17 = rootView.findViewById(R.id.guideline17);

      id = R.id.llt_closed_tickets;
      LinearLayout lltClosedTickets = rootView.findViewById(id);
      if (lltClosedTickets == null) {
        break missingId;
      }

      id = R.id.llt_open_tickets;
      LinearLayout lltOpenTickets = rootView.findViewById(id);
      if (lltOpenTickets == null) {
        break missingId;
      }

      id = R.id.rcv_closed_tickets;
      RecyclerView rcvClosedTickets = rootView.findViewById(id);
      if (rcvClosedTickets == null) {
        break missingId;
      }

      id = R.id.rcv_open_tickets;
      RecyclerView rcvOpenTickets = rootView.findViewById(id);
      if (rcvOpenTickets == null) {
        break missingId;
      }

      id = R.id.rlt_empty;
      RelativeLayout rltEmpty = rootView.findViewById(id);
      if (rltEmpty == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

      SwipeRefreshLayout swipeTickets = rootView.findViewById(R.id.swipe_tickets);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after all earlier required ids have been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_empty_text;
      TextView txvEmptyText = rootView.findViewById(id);
      if (txvEmptyText == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as constraintContainer.
      return new ActivityTicketingBinding((LinearLayout) rootView, constraintContainer, dol,
          guideline16, guideline17, lltClosedTickets, lltOpenTickets, rcvClosedTickets,
          rcvOpenTickets, rltEmpty, swipeRefreshLayout, swipeTickets, binding_toolbar, txvEmptyText);
    }
    // getResourceName turns the id into a full name such as it.bper.smartbperzone:id/dol for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
