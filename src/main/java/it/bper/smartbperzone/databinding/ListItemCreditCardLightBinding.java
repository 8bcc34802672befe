/*
 * Gives typed access to the RelativeLayout root of list_item_credit_card_light and four required
 * children: an ImageView and three TextViews. inflate creates the tree and hands it to bind, which
 * checks each id in order and either builds the binding or throws on the first absent one.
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

public final class ListItemCreditCardLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCardType;

  @NonNull
  public final TextView txvBrand;

  @NonNull
  public final TextView txvHolder;

  @NonNull
  public final TextView txvMaskedPan;

  /**
   * Only bind calls this, once all four lookups returned views.
   */
  private ListItemCreditCardLightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvCardType, @NonNull TextView txvBrand, @NonNull TextView txvHolder,
      @NonNull TextView txvMaskedPan) {
    this.rootView = rootView;
    this.imvCardType = imvCardType;
    this.txvBrand = txvBrand;
    this.txvHolder = txvHolder;
    this.txvMaskedPan = txvMaskedPan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreditCardLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreditCardLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_credit_card_light, parent, false);
    if (attachToParent) {
      // Callers that set attachToParent must pass a non-null parent, as addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreditCardLightBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Example: a layout with all ids except txv_holder passes the first two checks, then breaks
      // with id set to R.id.txv_holder.
      id = R.id.imv_card_type;
      ImageView imvCardType = rootView.findViewById(id);
      if (imvCardType == null) {
        break missingId;
      }

      id = R.id.txv_brand;
      TextView txvBrand = rootView.findViewById(id);
      if (txvBrand == null) {
        break missingId;
      }

      id = R.id.txv_holder;
      TextView txvHolder = rootView.findViewById(id);
      if (txvHolder == null) {
        break missingId;
      }

      id = R.id.txv_masked_pan;
      TextView txvMaskedPan = rootView.findViewById(id);
      if (txvMaskedPan == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown
      // after the children were found.
      return new ListItemCreditCardLightBinding((RelativeLayout) rootView, imvCardType, txvBrand,
          txvHolder, txvMaskedPan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
