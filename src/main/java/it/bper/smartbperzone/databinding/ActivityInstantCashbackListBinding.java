/*
 * Wraps the activity_instant_cashback_list layout, exposing its list, empty-state views, refresh
 * container and toolbar as typed fields. inflate inflates the layout and hands the root to bind.
 * bind looks up each required id in order and throws on the first absent one before constructing
 * the object. The root must be a RelativeLayout and doubles as rltContainer.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityInstantCashbackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvSectionList;

  /**
   * Same object as the root view; bind takes it from the root itself rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout rltContainer;

  @NonNull
  public final RelativeLayout rltEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding built from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvEmptyText;

  private ActivityInstantCashbackListBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull RecyclerView rcvSectionList,
      @NonNull RelativeLayout rltContainer, @NonNull RelativeLayout rltEmpty,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvEmptyText) {
    this.rootView = rootView;
    this.dol = dol;
    this.rcvSectionList = rcvSectionList;
    this.rltContainer = rltContainer;
    this.rltEmpty = rltEmpty;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txvEmptyText = txvEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstantCashbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantCashbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens in the addView call,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_instant_cashback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantCashbackListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the missing view; e.g. with dol
    // present and rcv_section_list absent, the throw reports rcv_section_list.
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_section_list;
      RecyclerView rcvSectionList = rootView.findViewById(id);
      if (rcvSectionList == null) {
        break missingId;
      }

      // No lookup and no id assignment: the root is cast directly, so a root of another type
      // throws ClassCastException here, before the remaining views are checked.
      RelativeLayout rltContainer = (RelativeLayout) rootView;

      id = R.id.rlt_empty;
      RelativeLayout rltEmpty = rootView.findViewById(id);
      if (rltEmpty == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_empty_text;
      TextView txvEmptyText = rootView.findViewById(id);
      if (txvEmptyText == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through rltContainer, as a field, so both refer
      // to one view.
      return new ActivityInstantCashbackListBinding((RelativeLayout) rootView, dol, rcvSectionList,
          rltContainer, rltEmpty, swipeRefreshLayout, binding_toolbar, txvEmptyText);
    }
    // getResourceName converts the id saved before the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
