/*
 * Wraps the base_spinner_item_layout tree, a LinearLayout root with one required TextView, in a
 * typed holder. inflate builds the tree and passes it to bind. bind finds txv_text or throws a
 * NullPointerException that names it.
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

public final class BaseSpinnerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvText;

  private BaseSpinnerItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txvText) {
    this.rootView = rootView;
    this.txvText = txvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand if asked, so bind always gets the item root and not
    // the parent.
    View root = inflater.inflate(R.layout.base_spinner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSpinnerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the failure message can name txv_text.
      id = R.id.txv_text;
      TextView txvText = rootView.findViewById(R.id.txv_text);
      if (txvText == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a wrong root type shows up as
      // ClassCastException and not as a missing-view error.
      return new BaseSpinnerItemLayoutBinding((LinearLayout) rootView, txvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
