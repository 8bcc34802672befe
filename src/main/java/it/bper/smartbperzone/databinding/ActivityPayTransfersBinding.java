/*
 * Resolves the views of the transfers list screen under one root and exposes them as public final
 * fields, including nested bindings for the progress bar and toolbar. Either inflate overload ends
 * in bind, which checks eight ids in order and throws on the first absent one, so a returned
 * instance always has every field set.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Fields are assigned once in the private constructor and never change, so the references stay
 * tied to the root that bind received.
 */
public final class ActivityPayTransfersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyFavoritesMain;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final NestedScrollView emptyMain;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayTransfersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyFavoritesMain, @NonNull ImageView emptyImage,
      @NonNull NestedScrollView emptyMain, @NonNull TextView emptyText,
      @NonNull TextView emptyTitle, @NonNull PayProgressBinding progressBar,
      @NonNull RecyclerView recycler, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyFavoritesMain = emptyFavoritesMain;
    this.emptyImage = emptyImage;
    this.emptyMain = emptyMain;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so no container layout params
    // apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive layout params from the
    // container; the add below happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the views found directly, progress_bar and toolbar are looked up as plain View and
   * wrapped by their own binding classes, so their children are not fields of this class.
   */
  @NonNull
  public static ActivityPayTransfersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_favorites_main;
      LinearLayout emptyFavoritesMain = rootView.findViewById(id);
      if (emptyFavoritesMain == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_main;
      NestedScrollView emptyMain = rootView.findViewById(id);
      if (emptyMain == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = rootView.findViewById(id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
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

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPayTransfersBinding((ConstraintLayout) rootView, emptyFavoritesMain,
          emptyImage, emptyMain, emptyText, emptyTitle, binding_progressBar, recycler,
          binding_toolbar);
    }
    // id holds the last lookup that failed; getResourceName turns it into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
