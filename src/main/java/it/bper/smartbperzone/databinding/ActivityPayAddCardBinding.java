/*
 * Holds typed, final references to the views of the activity_pay_add_card layout. Both inflate
 * methods end in bind, which hands an already inflated view over to this class. bind looks up each
 * listed ID under the root and stops at the first one that is missing. When all are found, bind
 * passes them to the private constructor. getRoot then returns the root that bind cast to
 * RelativeLayout.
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
 * Instances come only from bind, since the constructor is private; every public field is final and
 * non-null once bind returns.
 */
public final class ActivityPayAddCardBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that type before storing it
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final Guideline guideline1;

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
   * Holds the view found under R.id.toolbar wrapped in a ToolbarBinding, not the bare view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvCardHolderPreview;

  @NonNull
  public final TextView txvCardNumberPreview;

  @NonNull
  public final TextView txvExpirationDatePreview;

  /**
   * Only bind calls this, after each argument has passed its null check, so the constructor does
   * no checks of its own.
   */
  private ActivityPayAddCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull Guideline guideline1,
      @NonNull Guideline guideline4, @NonNull ImageView imvCreditCard,
      @NonNull TextInputEditText metCreditCardNumber, @NonNull TextInputEditText metExpirationDate,
      @NonNull TextInputEditText metOwner, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout textInputExpirationDate,
      @NonNull TextInputLayout tilCreditCardNumber, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvCardHolderPreview, @NonNull TextView txvCardNumberPreview,
      @NonNull TextView txvExpirationDatePreview) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.guideline4 = guideline4;
    this.imvCreditCard = imvCreditCard;
    this.metCreditCardNumber = metCreditCardNumber;
    this.metExpirationDate = metExpirationDate;
    this.metOwner = metOwner;
    this.scrollView = scrollView;
    this.textInputExpirationDate = textInputExpirationDate;
    this.tilCreditCardNumber = tilCreditCardNumber;
    this.toolbar = toolbar;
    this.txvCardHolderPreview = txvCardHolderPreview;
    this.txvCardNumberPreview = txvCardNumberPreview;
    this.txvExpirationDatePreview = txvExpirationDatePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static ActivityPayAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the call returns the
    // layout's own root rather than parent; parent, when given, still supplies layout params for
    // the XML attributes.
    View root = inflater.inflate(R.layout.activity_pay_add_card, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first miss, so if btn_save and
   * dol are both absent the error names btn_save only. Each lookup searches rootView and its
   * descendants. Once all are found, the root is cast to RelativeLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityPayAddCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // break missingId leaves this labeled block and falls through to the throw, while the success
    // path returns from inside it, so the throw runs only on a miss. The label shares its name
    // with the String below, which Java allows because labels and variables live in separate
    // namespaces.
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
      // Found as a plain View and null-checked before ToolbarBinding.bind, so that call never
      // receives null.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      // Argument order must match the constructor's parameter list; toolbar goes in as the nested
      // binding, not the raw view.
      return new ActivityPayAddCardBinding((RelativeLayout) rootView, btnSave, coordinator, dol,
          guideline1, guideline4, imvCreditCard, metCreditCardNumber, metExpirationDate, metOwner,
          scrollView, textInputExpirationDate, tilCreditCardNumber, binding_toolbar,
          txvCardHolderPreview, txvCardNumberPreview, txvExpirationDatePreview);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // it.bper.smartbperzone:id/btn_save, so the message names the ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a view this class requires; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
