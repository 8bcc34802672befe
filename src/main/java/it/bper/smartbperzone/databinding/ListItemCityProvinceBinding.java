/*
 * Gives typed access to the RelativeLayout root of list_item_city_province and to its three
 * required children: one ImageView and two TextViews. inflate creates the tree and passes it to
 * bind, which checks each id in turn and throws on the first absent one.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemCityProvinceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCity;

  @NonNull
  public final TextView txvProvinceName;

  /**
   * Held separately from txvProvinceName; bind requires both ids, so a layout carrying only one of
   * them fails.
   */
  @NonNull
  public final TextView txvProvinceNameNoShadow;

  private ListItemCityProvinceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvCity, @NonNull TextView txvProvinceName,
      @NonNull TextView txvProvinceNameNoShadow) {
    this.rootView = rootView;
    this.imvCity = imvCity;
    this.txvProvinceName = txvProvinceName;
    this.txvProvinceNameNoShadow = txvProvinceNameNoShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_city_province, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityProvinceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imv_city;
      ImageView imvCity = rootView.findViewById(id);
      if (imvCity == null) {
        break missingId;
      }

      id = R.id.txv_province_name;
      TextView txvProvinceName = rootView.findViewById(id);
      if (txvProvinceName == null) {
        break missingId;
      }

      id = R.id.txv_province_name_no_shadow;
      TextView txvProvinceNameNoShadow = rootView.findViewById(id);
      if (txvProvinceNameNoShadow == null) {
        break missingId;
      }

      // Only reached when all three finds succeed; the root must be a RelativeLayout for this
      // cast.
      return new ListItemCityProvinceBinding((RelativeLayout) rootView, imvCity, txvProvinceName,
          txvProvinceNameNoShadow);
    }
    // For example, with txv_province_name_no_shadow missing, the message carries a resource name
    // ending in id/txv_province_name_no_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
