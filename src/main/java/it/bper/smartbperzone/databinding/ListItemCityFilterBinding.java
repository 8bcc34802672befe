/*
 * Holds typed references to the LinearLayout root and three child views of the
 * list_item_city_filter layout. The inflate overloads build the view tree and pass its root to
 * bind, which looks up the three ids in order and either returns a binding or throws naming the
 * first one it could not find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemCityFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvSelected;

  @NonNull
  public final TextView txvFilterCount;

  @NonNull
  public final TextView txvFilterName;

  /**
   * Only bind calls this, after imv_selected, txv_filter_count and txv_filter_name were all found.
   */
  private ListItemCityFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvSelected,
      @NonNull TextView txvFilterCount, @NonNull TextView txvFilterName) {
    this.rootView = rootView;
    this.imvSelected = imvSelected;
    this.txvFilterCount = txvFilterCount;
    this.txvFilterName = txvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; adding it to the parent is
    // left to the attachToParent check.
    View root = inflater.inflate(R.layout.list_item_city_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // For example, if only txv_filter_count is absent, imv_selected is found, id is then set to
      // txv_filter_count, and the break skips the constructor.
      id = R.id.imv_selected;
      ImageView imvSelected = rootView.findViewById(id);
      if (imvSelected == null) {
        break missingId;
      }

      id = R.id.txv_filter_count;
      TextView txvFilterCount = rootView.findViewById(id);
      if (txvFilterCount == null) {
        break missingId;
      }

      id = R.id.txv_filter_name;
      TextView txvFilterName = rootView.findViewById(id);
      if (txvFilterName == null) {
        break missingId;
      }

      return new ListItemCityFilterBinding((LinearLayout) rootView, imvSelected, txvFilterCount,
          txvFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
