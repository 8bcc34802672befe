/*
 * Binds the activity_add_credit_card layout: card number, expiry and owner inputs, their preview
 * texts, a save button, layout guides, a scroll view, a coordinator, a DownloadOptionsLayout and
 * an included toolbar. bind checks the required views in a fixed order and throws on the first one
 * missing. Four views may be absent, depending on the layout variant inflated, and are stored as
 * null. The toolbar is wrapped in its own ToolbarBinding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityAddCreditCardBinding implements ViewBinding {
  /**
   * Typed as View and stored without a cast, so any root view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnSave;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final Guideline guideline1;

  /**
   * Null when the inflated layout variant lacks this guideline; callers must check before use.
   */
  @Nullable
  public final Guideline guideline15;

  /**
   * Null when absent from the inflated variant, like guideline15.
   */
  @Nullable
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imvCreditCard;

  @NonNull
  public final TextInputEditText metCreditCardNumber;

  @NonNull
  public final TextInputEditText metExpirationDate;

  @NonNull
  public final TextInputEditText metOwner;

  /**
   * May be null for the same reason; bind never requires it.
   */
  @Nullable
  public final RelativeLayout relativeLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputExpirationDate;

  @NonNull
  public final TextInputLayout tilCreditCardNumber;

  /**
   * Nested binding for the included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Null in variants without the accepted-cards text.
   */
  @Nullable
  public final TextView txvAcceptedCards;

  @NonNull
  public final TextView txvCardHolderPreview;

  @NonNull
  public final TextView txvCardNumberPreview;

  @NonNull
  public final TextView txvExpirationDatePreview;

  /**
   * Private, so bind is the only way to build an instance, and only with every required view
   * found.
   */
  private ActivityAddCreditCardBinding(@NonNull View rootView, @NonNull View btnSave,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull Guideline guideline1, @Nullable Guideline guideline15, @Nullable Guideline guideline2,
      @NonNull Guideline guideline4, @NonNull ImageView imvCreditCard,
      @NonNull TextInputEditText metCreditCardNumber, @NonNull TextInputEditText metExpirationDate,
      @NonNull TextInputEditText metOwner, @Nullable RelativeLayout relativeLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout textInputExpirationDate,
      @NonNull TextInputLayout tilCreditCardNumber, @NonNull ToolbarBinding toolbar,
      @Nullable TextView txvAcceptedCards, @NonNull TextView txvCardHolderPreview,
      @NonNull TextView txvCardNumberPreview, @NonNull TextView txvExpirationDatePreview) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.guideline15 = guideline15;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.imvCreditCard = imvCreditCard;
    this.metCreditCardNumber = metCreditCardNumber;
    this.metExpirationDate = metExpirationDate;
    this.metOwner = metOwner;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.textInputExpirationDate = textInputExpirationDate;
    this.tilCreditCardNumber = tilCreditCardNumber;
    this.toolbar = toolbar;
    this.txvAcceptedCards = txvAcceptedCards;
    this.txvCardHolderPreview = txvCardHolderPreview;
    this.txvCardNumberPreview = txvCardNumberPreview;
    this.txvExpirationDatePreview = txvExpirationDatePreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when requested; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreditCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_save;
      View btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      // Optional views, not in every layout variant
      Guideline guideline15 = rootView.findViewById(R.id.guideline15);

      // Optional like guideline15: no id is recorded and no break, so a missing view stays null.
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imv_credit_card;
      ImageView imvCreditCard = rootView.findViewById(id);
      if (imvCreditCard == null) {
        break missingId;
      }

      id = R.id.met_credit_card_number;
      TextInputEditText metCreditCardNumber = rootView.findViewById(id);
      if (metCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.met_expiration_date;
      TextInputEditText metExpirationDate = rootView.findViewById(id);
      if (metExpirationDate == null) {
        break missingId;
      }

      id = R.id.met_owner;
      TextInputEditText metOwner = rootView.findViewById(id);
      if (metOwner == null) {
        break missingId;
      }

      // Looked up without setting id or breaking, so a missing view is passed on as null.
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_input_expiration_date;
      TextInputLayout textInputExpirationDate = rootView.findViewById(id);
      if (textInputExpirationDate == null) {
        break missingId;
      }

      id = R.id.til_credit_card_number;
      TextInputLayout tilCreditCardNumber = rootView.findViewById(id);
      if (tilCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is first found as a plain View under its include id; a null here
      // counts as a missing required view.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind then resolves the toolbar's own children from that view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Optional text, null when this variant leaves it out.
      TextView txvAcceptedCards = rootView.findViewById(R.id.txv_accepted_cards);

      id = R.id.txv_card_holder_preview;
      TextView txvCardHolderPreview = rootView.findViewById(id);
      if (txvCardHolderPreview == null) {
        break missingId;
      }

      id = R.id.txv_card_number_preview;
      TextView txvCardNumberPreview = rootView.findViewById(id);
      if (txvCardNumberPreview == null) {
        break missingId;
      }

      id = R.id.txv_expiration_date_preview;
      TextView txvExpirationDatePreview = rootView.findViewById(id);
      if (txvExpirationDatePreview == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly, the optional views included. Several
      // share a type, such as the TextInputEditText and Guideline views, so a swap would still
      // compile.
      return new ActivityAddCreditCardBinding(rootView, btnSave, coordinator, dol, guideline1,
          guideline15, guideline2, guideline4, imvCreditCard, metCreditCardNumber,
          metExpirationDate, metOwner, relativeLayout, scrollView, textInputExpirationDate,
          tilCreditCardNumber, binding_toolbar, txvAcceptedCards, txvCardHolderPreview,
          txvCardNumberPreview, txvExpirationDatePreview);
    }
    // Only the first missing required view in lookup order is reported; if both btn_save and
    // met_owner were absent, the message would name btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
