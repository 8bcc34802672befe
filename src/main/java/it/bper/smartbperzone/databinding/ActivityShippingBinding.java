/*
 * Binds the shipping screen's two required views: a CoordinatorLayout container and the toolbar,
 * which is wrapped in a ToolbarBinding. inflate builds activity_shipping and defers to bind, which
 * throws naming the first absent id and requires a RelativeLayout root.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityShippingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityShippingBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout root; a true attachToParent then adds it to the parent and
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      CoordinatorLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Read as a plain View and wrapped only after the null check, so ToolbarBinding.bind always
      // receives a view.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting to RelativeLayout fails for any other root type, even when both lookups succeeded.
      return new ActivityShippingBinding((RelativeLayout) rootView, container, binding_toolbar);
    }
    // Reached only after a break, with id naming either the container or the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
