/*
 * Maps the list_item_address layout to typed fields: an ExpandableLayout, a shipping RadioButton
 * and six TextViews for name, street, city line and the delete, edit and set-default labels, under
 * a LinearLayout root. Either inflate overload inflates the layout detached, optionally adds it to
 * the given parent, and hands the root to bind. bind checks eight ids in a fixed order and throws
 * a NullPointerException naming the first view it cannot find, so a partly matching layout never
 * yields a binding with null fields.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final RadioButton rdbShipping;

  @NonNull
  public final TextView txvAvenue;

  @NonNull
  public final TextView txvCityCapProvince;

  @NonNull
  public final TextView txvDelete;

  @NonNull
  public final TextView txvEdit;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvSetDefault;

  private ListItemAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull RadioButton rdbShipping,
      @NonNull TextView txvAvenue, @NonNull TextView txvCityCapProvince,
      @NonNull TextView txvDelete, @NonNull TextView txvEdit, @NonNull TextView txvName,
      @NonNull TextView txvSetDefault) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.rdbShipping = rdbShipping;
    this.txvAvenue = txvAvenue;
    this.txvCityCapProvince = txvCityCapProvince;
    this.txvDelete = txvDelete;
    this.txvEdit = txvEdit;
    this.txvName = txvName;
    this.txvSetDefault = txvSetDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, cast when the binding was constructed.
    return rootView;
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater gets no container to derive layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after any break, it identifies the missing view
    // for the message below.
    int id;
    missingId: {
      id = R.id.expandable;
      ExpandableLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.rdb_shipping;
      RadioButton rdbShipping = rootView.findViewById(id);
      if (rdbShipping == null) {
        break missingId;
      }

      id = R.id.txv_avenue;
      TextView txvAvenue = rootView.findViewById(id);
      if (txvAvenue == null) {
        break missingId;
      }

      id = R.id.txv_city_cap_province;
      TextView txvCityCapProvince = rootView.findViewById(id);
      if (txvCityCapProvince == null) {
        break missingId;
      }

      id = R.id.txv_delete;
      TextView txvDelete = rootView.findViewById(id);
      if (txvDelete == null) {
        break missingId;
      }

      id = R.id.txv_edit;
      TextView txvEdit = rootView.findViewById(id);
      if (txvEdit == null) {
        break missingId;
      }

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_set_default;
      TextView txvSetDefault = rootView.findViewById(id);
      if (txvSetDefault == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the cast requires the root to be a
      // LinearLayout.
      return new ListItemAddressBinding((LinearLayout) rootView, expandable, rdbShipping,
          txvAvenue, txvCityCapProvince, txvDelete, txvEdit, txvName, txvSetDefault);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
