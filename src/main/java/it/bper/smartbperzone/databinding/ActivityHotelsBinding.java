/*
 * Binds the hotels activity layout, rooted in a LinearLayout, to typed references for its app bar,
 * an only-coupons checkbox and its row, a content frame, a nested toolbar binding, a navigation
 * text and an arrow view. Both inflate overloads finish in bind, which resolves each child in a
 * fixed order and throws on the first missing one; a returned binding therefore has no null
 * fields.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import it.bper.smartbperzone.R;

public final class ActivityHotelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox checkboxOnlyCoupons;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout lltOnlyCoupons;

  /**
   * Nested binding of the included toolbar layout; required here, unlike the nullable toolbar in
   * ActivityFaqBinding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvNav;

  /**
   * Typed as a plain View, so bind accepts any widget class under v_arrow.
   */
  @NonNull
  public final View vArrow;

  private ActivityHotelsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CheckBox checkboxOnlyCoupons, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout lltOnlyCoupons, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvNav, @NonNull View vArrow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkboxOnlyCoupons = checkboxOnlyCoupons;
    this.frameContainer = frameContainer;
    this.lltOnlyCoupons = lltOnlyCoupons;
    this.toolbar = toolbar;
    this.txvNav = txvNav;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false at inflation; the conditional addView does it, and a null parent with
    // attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_hotels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.checkbox_only_coupons;
      CheckBox checkboxOnlyCoupons = rootView.findViewById(id);
      if (checkboxOnlyCoupons == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.llt_only_coupons;
      LinearLayout lltOnlyCoupons = rootView.findViewById(id);
      if (lltOnlyCoupons == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and checked before ToolbarBinding.bind, so a missing include is
      // reported under the toolbar id.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_nav;
      TextView txvNav = rootView.findViewById(id);
      if (txvNav == null) {
        break missingId;
      }

      id = R.id.v_arrow;
      View vArrow = rootView.findViewById(id);
      if (vArrow == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityHotelsBinding((LinearLayout) rootView, appBar, checkboxOnlyCoupons,
          frameContainer, lltOnlyCoupons, binding_toolbar, txvNav, vArrow);
    }
    // id holds the last id assigned before the break, e.g. checkbox_only_coupons when that view is
    // missing even though app_bar is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
