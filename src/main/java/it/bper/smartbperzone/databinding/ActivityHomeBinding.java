/*
 * Binds the home activity layout, rooted in a FrameLayout, to typed references for its app bar,
 * bottom navigation, two coordinator layouts, content frame, logo, container and toolbar. inflate
 * builds the tree and delegates to bind, which resolves every child by id in a fixed order and
 * throws on the first missing one, so every field is non-null in a returned binding. The bottom
 * navigation is an included layout and is exposed through its own nested binding.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import it.bper.smartbperzone.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the included bottom navigation layout, giving access to its inner views.
   */
  @NonNull
  public final BottomNavigationViewBinding bottomNavigationView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CoordinatorLayout coordinatorSnackBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final RelativeLayout rltContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationViewBinding bottomNavigationView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CoordinatorLayout coordinatorSnackBar,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imvLogo,
      @NonNull RelativeLayout rltContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigationView = bottomNavigationView;
    this.coordinatorLayout = coordinatorLayout;
    this.coordinatorSnackBar = coordinatorSnackBar;
    this.frameContainer = frameContainer;
    this.imvLogo = imvLogo;
    this.rltContainer = rltContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent layout params still apply; addView then attaches only
    // when asked, and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      // Looked up as a plain View because it is the root of an included layout; the null check
      // comes before BottomNavigationViewBinding.bind so a missing include is reported by id here.
      View bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      BottomNavigationViewBinding binding_bottomNavigationView = BottomNavigationViewBinding.bind(bottomNavigationView);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_snack_bar;
      CoordinatorLayout coordinatorSnackBar = rootView.findViewById(id);
      if (coordinatorSnackBar == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = rootView.findViewById(id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.rlt_container;
      RelativeLayout rltContainer = rootView.findViewById(id);
      if (rltContainer == null) {
        break missingId;
      }

      // Here the toolbar is a plain Toolbar widget, not an included layout wrapped in
      // ToolbarBinding as in ActivityHotelsBinding.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a FrameLayout.
      return new ActivityHomeBinding((FrameLayout) rootView, appBar, binding_bottomNavigationView,
          coordinatorLayout, coordinatorSnackBar, frameContainer, imvLogo, rltContainer, toolbar);
    }
    // The message names the first missing view in lookup order; for example, if app_bar exists but
    // bottom_navigation_view does not, later views such as toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
