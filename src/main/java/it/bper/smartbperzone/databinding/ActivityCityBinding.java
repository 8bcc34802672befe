/*
 * Binds the city screen layout. inflate builds R.layout.activity_city, and bind finds six required
 * children by ID, throwing on the first one that is absent. The included toolbar is found as a
 * plain View and passed to ToolbarBinding.bind. Callers therefore reach its children through the
 * nested toolbar field rather than through this class.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import it.bper.smartbperzone.R;

public final class ActivityCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * A nested binding, not a view. It holds the ToolbarBinding built from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvNav;

  @NonNull
  public final TextView txvSubNav;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.v_arrow.
   */
  @NonNull
  public final View vArrow;

  private ActivityCityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameContainer,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvNav, @NonNull TextView txvSubNav,
      @NonNull View vArrow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    this.txvNav = txvNav;
    this.txvSubNav = txvSubNav;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the flag is honoured by the addView call below.
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as View rather than a specific class because it is only handed on to
      // ToolbarBinding.bind. The null check lets this class report a missing toolbar with its own
      // message.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped right after the null check, before the remaining lookups. Anything
      // ToolbarBinding.bind throws therefore surfaces ahead of the checks on txv_nav, txv_sub_nav
      // and v_arrow.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_nav;
      TextView txvNav = rootView.findViewById(id);
      if (txvNav == null) {
        break missingId;
      }

      id = R.id.txv_sub_nav;
      TextView txvSubNav = rootView.findViewById(id);
      if (txvSubNav == null) {
        break missingId;
      }

      id = R.id.v_arrow;
      View vArrow = rootView.findViewById(id);
      if (vArrow == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root is of another type.
      return new ActivityCityBinding((LinearLayout) rootView, appBarLayout, frameContainer,
          binding_toolbar, txvNav, txvSubNav, vArrow);
    }
    // id is the last value assigned before the break; for example, it is R.id.txv_sub_nav when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
