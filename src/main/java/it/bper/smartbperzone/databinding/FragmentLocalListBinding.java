/*
 * Binds the local-list layout, a CoordinatorLayout root holding a SwipeRefreshLayout and a
 * RecyclerView of locals. inflate builds the tree and hands its root to bind. bind resolves
 * rcv_locals, then swipe_locals, and throws a NullPointerException naming whichever one it first
 * finds missing.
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

public final class FragmentLocalListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rcvLocals;

  @NonNull
  public final SwipeRefreshLayout swipeLocals;

  private FragmentLocalListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rcvLocals, @NonNull SwipeRefreshLayout swipeLocals) {
    this.rootView = rootView;
    this.rcvLocals = rcvLocals;
    this.swipeLocals = swipeLocals;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; with attachToParent true, parent must
    // be non-null because it is added to by hand.
    View root = inflater.inflate(R.layout.fragment_local_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rcv_locals;
      RecyclerView rcvLocals = rootView.findViewById(id);
      if (rcvLocals == null) {
        break missingId;
      }

      id = R.id.swipe_locals;
      SwipeRefreshLayout swipeLocals = rootView.findViewById(id);
      if (swipeLocals == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. findViewById searches the whole
      // subtree, so both views may sit at any depth below the root.
      return new FragmentLocalListBinding((CoordinatorLayout) rootView, rcvLocals, swipeLocals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
