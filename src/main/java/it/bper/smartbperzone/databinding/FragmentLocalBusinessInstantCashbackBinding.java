/*
 * Binds the instant-cashback layout: a LinearLayout root plus six TextViews for conditions,
 * description, how-to text, remaining count, single discount value and usability date. The root
 * also serves as lltSingleDiscount, so that field and getRoot return the same object. Both inflate
 * overloads build the tree and go through bind. bind resolves the six TextViews by id in a fixed
 * order and throws a NullPointerException naming the first one that is absent.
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

public final class FragmentLocalBusinessInstantCashbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child by
   * id.
   */
  @NonNull
  public final LinearLayout lltSingleDiscount;

  @NonNull
  public final TextView txvConditionsContent;

  @NonNull
  public final TextView txvDescriptionContent;

  @NonNull
  public final TextView txvHowToContent;

  @NonNull
  public final TextView txvRemainedCount;

  @NonNull
  public final TextView txvSingleDiscountValue;

  @NonNull
  public final TextView txvUsabilityDate;

  private FragmentLocalBusinessInstantCashbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lltSingleDiscount, @NonNull TextView txvConditionsContent,
      @NonNull TextView txvDescriptionContent, @NonNull TextView txvHowToContent,
      @NonNull TextView txvRemainedCount, @NonNull TextView txvSingleDiscountValue,
      @NonNull TextView txvUsabilityDate) {
    this.rootView = rootView;
    this.lltSingleDiscount = lltSingleDiscount;
    this.txvConditionsContent = txvConditionsContent;
    this.txvDescriptionContent = txvDescriptionContent;
    this.txvHowToContent = txvHowToContent;
    this.txvRemainedCount = txvRemainedCount;
    this.txvSingleDiscountValue = txvSingleDiscountValue;
    this.txvUsabilityDate = txvUsabilityDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBusinessInstantCashbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBusinessInstantCashbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root that bind expects; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_local_business_instant_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBusinessInstantCashbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root is taken as lltSingleDiscount before any id is assigned, so it can never cause a
    // break. A root that is not a LinearLayout fails with a ClassCastException right here, before
    // any child lookup.
    missingId: {
      LinearLayout lltSingleDiscount = (LinearLayout) rootView;

      // From here on, each lookup first stores its id, and the failure path reads that id. With
      // both the conditions and usability-date views missing, txv_conditions_content is the one
      // reported.
      id = R.id.txv_conditions_content;
      TextView txvConditionsContent = rootView.findViewById(id);
      if (txvConditionsContent == null) {
        break missingId;
      }

      id = R.id.txv_description_content;
      TextView txvDescriptionContent = rootView.findViewById(id);
      if (txvDescriptionContent == null) {
        break missingId;
      }

      id = R.id.txv_how_to_content;
      TextView txvHowToContent = rootView.findViewById(id);
      if (txvHowToContent == null) {
        break missingId;
      }

      id = R.id.txv_remained_count;
      TextView txvRemainedCount = rootView.findViewById(id);
      if (txvRemainedCount == null) {
        break missingId;
      }

      id = R.id.txv_single_discount_value;
      TextView txvSingleDiscountValue = rootView.findViewById(id);
      if (txvSingleDiscountValue == null) {
        break missingId;
      }

      id = R.id.txv_usability_date;
      TextView txvUsabilityDate = rootView.findViewById(id);
      if (txvUsabilityDate == null) {
        break missingId;
      }

      return new FragmentLocalBusinessInstantCashbackBinding((LinearLayout) rootView,
          lltSingleDiscount, txvConditionsContent, txvDescriptionContent, txvHowToContent,
          txvRemainedCount, txvSingleDiscountValue, txvUsabilityDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
