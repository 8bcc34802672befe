/*
 * Binds faq_section_item_layout, a LinearLayout root with a single TextView exposed as
 * txvSectionName. It follows the same path as the other bindings here: inflate, optionally add to
 * a parent, then bind. bind throws a NullPointerException naming txv_section_name if that view is
 * absent.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class FaqSectionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvSectionName;

  private FaqSectionItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvSectionName) {
    this.rootView = rootView;
    this.txvSectionName = txvSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqSectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqSectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for LayoutParams during inflation. The returned root is added to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.faq_section_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqSectionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup, so id is set only when it fails. That is the only path that reaches the
      // throw below.
      TextView txvSectionName = rootView.findViewById(R.id.txv_section_name);
      if (txvSectionName == null) {
        id = R.id.txv_section_name;
        break missingId;
      }
      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new FaqSectionItemLayoutBinding((LinearLayout) rootView, txvSectionName);
    }
    // Resolves the numeric id to its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
