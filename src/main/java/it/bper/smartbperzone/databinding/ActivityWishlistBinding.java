/*
 * Gives typed access to the views of the activity_wishlist layout so callers need no repeated
 * findViewById calls. Callers either inflate the layout, which passes the new tree to bind, or
 * hand an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and builds a holder of final fields, or throws naming the first id it could not
 * find. The root is not looked up: it is cast and exposed both through getRoot and as coordinator.
 * The toolbar child is wrapped in its own ToolbarBinding.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityWishlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding that ToolbarBinding.bind builds from the child view with id toolbar, so the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityWishlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull RecyclerView rcvProducts, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dol = dol;
    this.rcvProducts = rcvProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root element's layout_* attributes,
    // because there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent; attaching is then done by hand below. The parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_wishlist, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishlistBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the message below names
    // exactly that view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw; the return inside is
    // reached only when every lookup succeeds.
    missingId: {
      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException before
      // any child is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(R.id.dol);
      if (dol == null) {
        break missingId;
      }

      id = R.id.rcv_products;
      RecyclerView rcvProducts = rootView.findViewById(R.id.rcv_products);
      if (rcvProducts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because ToolbarBinding.bind does its own typed lookups inside it.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityWishlistBinding((CoordinatorLayout) rootView, coordinator, dol, rcvProducts,
          swipeRefreshLayout, binding_toolbar);
    }
    // Turns the numeric id into its resource name for the message; if rcv_products is absent, id
    // still holds R.id.rcv_products and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
