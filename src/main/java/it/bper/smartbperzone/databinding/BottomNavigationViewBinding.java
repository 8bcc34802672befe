/*
 * Exposes the bottom_navigation_view layout, whose root is itself a BottomNavigationView, through
 * a typed holder. No children are looked up, so bind can fail only on a null root or on a root of
 * another type.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.bper.smartbperzone.R;

public final class BottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  /**
   * Same reference as the private root; both getRoot and this field return it.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  private BottomNavigationViewBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationViewBinding bind(@NonNull View rootView) {
    // Needed because nothing below would reject null: casting null succeeds, so without this check
    // a holder with null views would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BottomNavigationView bottomNavigationView = (BottomNavigationView) rootView;

    // The root is passed twice, once as the root and once as the named view.
    return new BottomNavigationViewBinding((BottomNavigationView) rootView, bottomNavigationView);
  }
}
