/*
 * Binds the list_item_credit_card layout to its LinearLayout root and seven required views,
 * including an ExpandableLayout and a plain RadioButton. inflate builds the tree, attaches it to a
 * parent only when asked, and passes the root to bind. bind resolves the ids in order and returns
 * a binding only when all seven are present; otherwise it throws, naming the first missing one.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView imvCardType;

  /**
   * A framework RadioButton, so the view with id rdb_card must be a RadioButton or subclass.
   */
  @NonNull
  public final RadioButton rdbCard;

  @NonNull
  public final TextView txvBrand;

  @NonNull
  public final TextView txvHolder;

  @NonNull
  public final TextView txvMaskedPan;

  @NonNull
  public final TextView txvRemove;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private ListItemCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLayout expandable, @NonNull ImageView imvCardType,
      @NonNull RadioButton rdbCard, @NonNull TextView txvBrand, @NonNull TextView txvHolder,
      @NonNull TextView txvMaskedPan, @NonNull TextView txvRemove) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.imvCardType = imvCardType;
    this.rdbCard = rdbCard;
    this.txvBrand = txvBrand;
    this.txvHolder = txvHolder;
    this.txvMaskedPan = txvMaskedPan;
    this.txvRemove = txvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the overload below with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false regardless of the flag so the inflated root, not the parent, is returned and
    // bound.
    View root = inflater.inflate(R.layout.list_item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreditCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandable;
      ExpandableLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.imv_card_type;
      ImageView imvCardType = rootView.findViewById(id);
      if (imvCardType == null) {
        break missingId;
      }

      id = R.id.rdb_card;
      // If rdb_card is absent, expandable and imv_card_type have already been found, and the break
      // leaves id equal to R.id.rdb_card.
      RadioButton rdbCard = rootView.findViewById(id);
      if (rdbCard == null) {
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

      id = R.id.txv_remove;
      TextView txvRemove = rootView.findViewById(id);
      if (txvRemove == null) {
        break missingId;
      }

      return new ListItemCreditCardBinding((LinearLayout) rootView, expandable, imvCardType,
          rdbCard, txvBrand, txvHolder, txvMaskedPan, txvRemove);
    }
    // getResourceName turns that int into a readable name, so the message names the view rather
    // than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
