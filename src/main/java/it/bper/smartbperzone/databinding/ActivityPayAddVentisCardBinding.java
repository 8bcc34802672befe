/*
 * Binds the activity_pay_add_ventis_card layout to typed, final view references, reached through
 * inflate or bind. Three views are optional: guideline2, guideline3 and txvAcceptedCards are
 * looked up without a check and may be null. The rest must exist or bind throws, naming the first
 * one missing. The root is stored as a plain View, so bind makes no cast and accepts any root
 * type. Callers must null-check the three optional fields before use.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

/**
 * Construction goes only through bind, which decides which fields may be null.
 */
public final class ActivityPayAddVentisCardBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because bind stores the root without casting it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final Guideline guideline1;

  /**
   * Null when the inflated layout has no R.id.guideline2; bind does not fail in that case.
   */
  @Nullable
  public final Guideline guideline2;

  /**
   * Like guideline2, null when R.id.guideline3 is absent.
   */
  @Nullable
  public final Guideline guideline3;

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

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputExpirationDate;

  @NonNull
  public final TextInputLayout tilCreditCardNumber;

  /**
   * Built by ToolbarBinding.bind from the toolbar view, only after that view passed its null
   * check.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Null when the layout has no R.id.txv_accepted_cards; read it only after a null check.
   */
  @Nullable
  public final TextView txvAcceptedCards;

  @NonNull
  public final TextView txvCardHolderPreview;

  @NonNull
  public final TextView txvCardNumberPreview;

  @NonNull
  public final TextView txvExpirationDatePreview;

  private ActivityPayAddVentisCardBinding(@NonNull View rootView, @NonNull AppCompatButton btnSave,
      @NonNull CoordinatorLayout coordinator, @NonNull DownloadOptionsLayout dol,
      @NonNull Guideline guideline1, @Nullable Guideline guideline2, @Nullable Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ImageView imvCreditCard,
      @NonNull TextInputEditText metCreditCardNumber, @NonNull TextInputEditText metExpirationDate,
      @NonNull TextInputEditText metOwner, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout textInputExpirationDate,
      @NonNull TextInputLayout tilCreditCardNumber, @NonNull ToolbarBinding toolbar,
      @Nullable TextView txvAcceptedCards, @NonNull TextView txvCardHolderPreview,
      @NonNull TextView txvCardNumberPreview, @NonNull TextView txvExpirationDatePreview) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imvCreditCard = imvCreditCard;
    this.metCreditCardNumber = metCreditCardNumber;
    this.metExpirationDate = metExpirationDate;
    this.metOwner = metOwner;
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

  /**
   * Inflates detached and without a parent, so no parent layout params apply to the root.
   */
  @NonNull
  public static ActivityPayAddVentisCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAddVentisCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes the returned root the layout's own root,
    // with layout params from parent when one is given.
    View root = inflater.inflate(R.layout.activity_pay_add_ventis_card, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required views in field declaration order and reports the first missing one. Optional
   * views are read in between without assigning id, so an absent optional view can never reach the
   * error below.
   */
  @NonNull
  public static ActivityPayAddVentisCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // break missingId skips to the throw; only the return at the end of the block avoids it.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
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

      // guideline2 and guideline3 are optional and may be absent.
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);

      // Uses R.id.guideline3 directly instead of id, since no break follows and id must keep
      // naming required views only.
      Guideline guideline3 = rootView.findViewById(R.id.guideline3);

      // id is set again here because the optional lookups above left it at R.id.guideline1.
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
      // Looked up as a View; only the nested binding built from it is kept.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Optional as well.
      TextView txvAcceptedCards = rootView.findViewById(R.id.txv_accepted_cards);

      // id is reassigned from R.id.toolbar here, since the optional lookup above did not change
      // it.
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

      // rootView goes in uncast, matching the View-typed field.
      return new ActivityPayAddVentisCardBinding(rootView, btnSave, coordinator, dol, guideline1,
          guideline2, guideline3, guideline4, imvCreditCard, metCreditCardNumber,
          metExpirationDate, metOwner, scrollView, textInputExpirationDate, tilCreditCardNumber,
          binding_toolbar, txvAcceptedCards, txvCardHolderPreview, txvCardNumberPreview,
          txvExpirationDatePreview);
    }
    // Resolves id to its full resource name, such as it.bper.smartbperzone:id/btn_save, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only for required views; the three optional ones never lead here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
