/*
 * Binds the activity_pay_qr_code layout, which holds a ViewPager, a TabLayout and an included
 * toolbar held as a nested ToolbarBinding. inflate builds the tree and passes it to bind, which
 * resolves container, tabs and toolbar in that order. bind throws at the first missing id, so a
 * returned instance has all three set.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.bper.smartbperzone.R;

public final class ActivityPayQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewPager from the androidx viewpager library; its pages come from whatever adapter the
   * screen sets, and this class sets none.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final TabLayout tabs;

  /**
   * A nested binding for the included toolbar layout, not a Toolbar widget; its inner views are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPayQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager container, @NonNull TabLayout tabs, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing view throws after the root has
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a generic View because ToolbarBinding, not this class, types the included
      // layout's root.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all three ids resolved; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityPayQrCodeBinding((ConstraintLayout) rootView, container, tabs,
          binding_toolbar);
    }
    // The id left over from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
