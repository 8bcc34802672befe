/*
 * Gives typed access to the views of the activity_prod_details layout, so callers do not repeat
 * findViewById lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * resolves each child by id, wraps the content_item_details and rlt_image_slider subtrees in their
 * own binding classes, and stores everything in final fields of one immutable instance. Nine
 * lookups are required: the first one missing ends in a NullPointerException that names it. Three
 * lookups are optional and may stay null. The layout root must be a CoordinatorLayout, because
 * bind casts it to one.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityProdDetailsBinding implements ViewBinding {
  /**
   * The view bind was called on, which getRoot returns; it is exposed only through the ViewBinding
   * contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Optional. bind stores whatever findViewById returns without checking, so this is null when the
   * inflated layout has no app_bar view, and every use must check it first.
   */
  @Nullable
  public final AppBarLayout appBar;

  /**
   * A nested binding rather than a view: it is built by passing the content_item_details view to
   * ContentItemDetailsBinding.bind.
   */
  @NonNull
  public final ContentItemDetailsBinding contentItemDetails;

  /**
   * Found by id rather than cast from the root. findViewById also tests the view it is called on,
   * so this is the root itself only if the root carries the coordinator id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Optional like appBar: it is stored unchecked and may be null.
   */
  @Nullable
  public final Guideline guideline8;

  @NonNull
  public final LinearLayout lltSize;

  @NonNull
  public final SlidingUpPanelLayout mainContainer;

  @NonNull
  public final RecyclerView rcvSizes;

  /**
   * A nested binding made from the rlt_image_slider view, so its children are reached through this
   * object.
   */
  @NonNull
  public final ImageSliderBinding rltImageSlider;

  @NonNull
  public final LinearLayout slidingLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Optional: it is stored unchecked and may be null, so guard each use.
   */
  @Nullable
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Only bind calls this private constructor, and only after every required check passes, so no
   * instance has a null field other than the three optional ones.
   */
  private ActivityProdDetailsBinding(@NonNull CoordinatorLayout rootView,
      @Nullable AppBarLayout appBar, @NonNull ContentItemDetailsBinding contentItemDetails,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @Nullable Guideline guideline8, @NonNull LinearLayout lltSize,
      @NonNull SlidingUpPanelLayout mainContainer, @NonNull RecyclerView rcvSizes,
      @NonNull ImageSliderBinding rltImageSlider, @NonNull LinearLayout slidingLayout,
      @NonNull Toolbar toolbar, @Nullable CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentItemDetails = contentItemDetails;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline8 = guideline8;
    this.lltSize = lltSize;
    this.mainContainer = mainContainer;
    this.rcvSizes = rcvSizes;
    this.rltImageSlider = rltImageSlider;
    this.slidingLayout = slidingLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the new root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // params, and bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_prod_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProdDetailsBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below, with id still holding the lookup that failed.
    missingId: {
      // Optional views are fetched without assigning id, so a failure report always names a
      // required view.
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);

      id = R.id.content_item_details;
      View contentItemDetails = rootView.findViewById(id);
      if (contentItemDetails == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a real view.
      ContentItemDetailsBinding binding_contentItemDetails = ContentItemDetailsBinding.bind(contentItemDetails);

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      Guideline guideline8 = rootView.findViewById(R.id.guideline8);

      id = R.id.llt_size;
      LinearLayout lltSize = rootView.findViewById(id);
      if (lltSize == null) {
        break missingId;
      }

      id = R.id.main_container;
      SlidingUpPanelLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rcv_sizes;
      RecyclerView rcvSizes = rootView.findViewById(id);
      if (rcvSizes == null) {
        break missingId;
      }

      id = R.id.rlt_image_slider;
      View rltImageSlider = rootView.findViewById(id);
      if (rltImageSlider == null) {
        break missingId;
      }
      ImageSliderBinding binding_rltImageSlider = ImageSliderBinding.bind(rltImageSlider);

      id = R.id.sliding_layout;
      LinearLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);

      // The cast throws ClassCastException if the root is not a CoordinatorLayout. The arguments
      // must follow the constructor's parameter order.
      return new ActivityProdDetailsBinding((CoordinatorLayout) rootView, appBar,
          binding_contentItemDetails, coordinator, dol, guideline8, lltSize, mainContainer,
          rcvSizes, binding_rltImageSlider, slidingLayout, toolbar, toolbarLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a package:id/entry name,
    // so a missing dol gives a message ending in :id/dol. Only the first missing view in check
    // order is reported: with both dol and rcv_sizes absent, the message names dol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
