/*
 * Holds typed references to the views of the list_item_ticket_order layout: a details button, a
 * guideline and two text views under a FrameLayout root. Both inflate methods funnel into bind,
 * which can also wrap a view inflated elsewhere. The object is built only after every lookup
 * succeeds; otherwise a NullPointerException reports the first missing id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemTicketOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSeeDetails;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView txvOrderDate;

  @NonNull
  public final TextView txvOrderNumber;

  private ListItemTicketOrderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSeeDetails, @NonNull Guideline guideline1,
      @NonNull TextView txvOrderDate, @NonNull TextView txvOrderNumber) {
    this.rootView = rootView;
    this.btnSeeDetails = btnSeeDetails;
    this.guideline1 = guideline1;
    this.txvOrderDate = txvOrderDate;
    this.txvOrderNumber = txvOrderNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by hand below; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.list_item_ticket_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTicketOrderBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported. If
    // btn_see_details and txv_order_date are both missing, the message names btn_see_details.
    missingId: {
      id = R.id.btn_see_details;
      AppCompatButton btnSeeDetails = rootView.findViewById(id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // A Guideline is a required view like the others; removing it from the layout makes bind
      // throw.
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.txv_order_date;
      TextView txvOrderDate = rootView.findViewById(id);
      if (txvOrderDate == null) {
        break missingId;
      }

      id = R.id.txv_order_number;
      TextView txvOrderNumber = rootView.findViewById(id);
      if (txvOrderNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new ListItemTicketOrderBinding((FrameLayout) rootView, btnSeeDetails, guideline1,
          txvOrderDate, txvOrderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
