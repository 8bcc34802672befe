/*
 * Wraps the section_title_divider layout, which exposes no child views, so the binding holds only
 * its root. inflate builds the tree and bind wraps it without any lookup.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class SectionTitleDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SectionTitleDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTitleDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTitleDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment under the caller's flag, so the view is
    // added to parent at most once.
    View root = inflater.inflate(R.layout.section_title_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTitleDividerBinding bind(@NonNull View rootView) {
    // Only null is rejected; any view type is accepted because nothing is cast or searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionTitleDividerBinding(rootView);
  }
}
