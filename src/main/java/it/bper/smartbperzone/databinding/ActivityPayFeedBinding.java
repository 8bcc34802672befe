/*
 * Binds the activity_pay_feed layout to six typed fields: an ImageView, a RecyclerView, two
 * TextViews and two included layouts. The two included layouts, the progress bar and toolbar, are
 * held as nested bindings. inflate goes through bind, which checks each ID in turn and throws,
 * naming the first absent one. bind then casts the root to ConstraintLayout.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityPayFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedLoading;

  @NonNull
  public final RecyclerView feedRecycler;

  /**
   * This and toolbar hold nested bindings, not views.
   */
  @NonNull
  public final PayProgressBinding progressBar;

  @NonNull
  public final TextView textText;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView feedLoading,
      @NonNull RecyclerView feedRecycler, @NonNull PayProgressBinding progressBar,
      @NonNull TextView textText, @NonNull TextView textTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.feedLoading = feedLoading;
    this.feedRecycler = feedRecycler;
    this.progressBar = progressBar;
    this.textText = textText;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityPayFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks feed_loading, feed_recycler, progress_bar, text_text, text_title and toolbar in that
   * order; the error names the first absent ID in that sequence.
   */
  @NonNull
  public static ActivityPayFeedBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      id = R.id.feed_loading;
      ImageView feedLoading = rootView.findViewById(id);
      if (feedLoading == null) {
        break missingId;
      }

      id = R.id.feed_recycler;
      RecyclerView feedRecycler = rootView.findViewById(id);
      if (feedRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Null-checked as a View before binding, so PayProgressBinding.bind never gets null.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

      id = R.id.text_text;
      TextView textText = rootView.findViewById(id);
      if (textText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityPayFeedBinding((ConstraintLayout) rootView, feedLoading, feedRecycler,
          binding_progressBar, textText, textTitle, binding_toolbar);
    }
    // Turns id into a readable name such as it.bper.smartbperzone:id/feed_recycler for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
