/*
 * Holds the two views of the activity_pay_notifications layout: a RecyclerView and a nested
 * progress binding. inflate builds the tree and passes it to bind. bind resolves progress_bar
 * first and recycler second, and throws naming the first id it cannot find, so a returned instance
 * never has a null field.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPayNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  private ActivityPayNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PayProgressBinding progressBar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here; attaching happens separately so that bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_pay_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.progress_bar;
      // Fetched as a generic View and wrapped in PayProgressBinding, the same nested type the
      // new-transfer and operators bindings use.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast, not found by id, so the layout's top element must be a ConstraintLayout
      // or a ClassCastException follows.
      return new ActivityPayNotificationsBinding((ConstraintLayout) rootView, binding_progressBar,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
