/*
 * Binds the activity_pay_operators layout: a RecyclerView, a nested progress binding and an
 * AppCompat SearchView. Instances come from inflate, which builds the tree and passes it to bind,
 * or from bind directly. bind resolves the three ids in a fixed order and throws at the first one
 * missing, so every field of a returned instance is set.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityPayOperatorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView operatorsRecycler;

  @NonNull
  public final PayProgressBinding progressBar;

  /**
   * This is the AppCompat SearchView, not the platform one; findViewById's result is cast at
   * runtime, so the layout must declare that class at this id or a ClassCastException follows.
   */
  @NonNull
  public final SearchView search;

  private ActivityPayOperatorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView operatorsRecycler, @NonNull PayProgressBinding progressBar,
      @NonNull SearchView search) {
    this.rootView = rootView;
    this.operatorsRecycler = operatorsRecycler;
    this.progressBar = progressBar;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayOperatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOperatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_operators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayOperatorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in the order operators_recycler, progress_bar, search; for example, with both
    // search and operators_recycler missing, the message names operators_recycler because it is
    // checked first.
    missingId: {
      id = R.id.operators_recycler;
      RecyclerView operatorsRecycler = rootView.findViewById(id);
      if (operatorsRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind happens before search is checked.
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.search;
      SearchView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // The root itself is never looked up by id; the cast requires it to be a ConstraintLayout.
      return new ActivityPayOperatorsBinding((ConstraintLayout) rootView, operatorsRecycler,
          binding_progressBar, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
