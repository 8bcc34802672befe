/*
 * Gives typed access to the views of the activity_checkout_payment_selection layout, built by bind
 * after inflate loads that layout. Unlike the checkout binding, the root is kept as a plain View
 * and the coordinator is found by id like any other view. The two guideline fields are optional
 * and may be null. bind checks every other field and throws a NullPointerException naming the
 * first missing id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityCheckoutPaymentSelectionBinding implements ViewBinding {
  /**
   * Any view type is accepted as root, since bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * Callers must null-check guideline1 and guideline2, because bind stores whatever findViewById
   * returned for them, null included.
   */
  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageButton imbCards;

  @NonNull
  public final AppCompatImageButton imbPaypal;

  @NonNull
  public final AppCompatImageButton imbSatispay;

  @NonNull
  public final LinearLayout lltCards;

  @NonNull
  public final LinearLayout lltSatispayInfo;

  @NonNull
  public final TextInputEditText metPhone;

  @NonNull
  public final RecyclerView rcvCards;

  /**
   * Nested binding over the included toolbar sub-tree, built by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvAddCard;

  @NonNull
  public final TextView txvPaypalInfo;

  @NonNull
  public final TextView txvSelectCardsTitle;

  /**
   * Private, so only bind creates instances. guideline1 and guideline2 are the only arguments
   * allowed to be null.
   */
  private ActivityCheckoutPaymentSelectionBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline1,
      @Nullable Guideline guideline2, @NonNull AppCompatImageButton imbCards,
      @NonNull AppCompatImageButton imbPaypal, @NonNull AppCompatImageButton imbSatispay,
      @NonNull LinearLayout lltCards, @NonNull LinearLayout lltSatispayInfo,
      @NonNull TextInputEditText metPhone, @NonNull RecyclerView rcvCards,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvAddCard,
      @NonNull TextView txvPaypalInfo, @NonNull TextView txvSelectCardsTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imbCards = imbCards;
    this.imbPaypal = imbPaypal;
    this.imbSatispay = imbSatispay;
    this.lltCards = lltCards;
    this.lltSatispayInfo = lltSatispayInfo;
    this.metPhone = metPhone;
    this.rcvCards = rcvCards;
    this.toolbar = toolbar;
    this.txvAddCard = txvAddCard;
    this.txvPaypalInfo = txvPaypalInfo;
    this.txvSelectCardsTitle = txvSelectCardsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes declared on the root in XML get no parent to apply
   * them, and the root stays unattached.
   */
  @NonNull
  public static ActivityCheckoutPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and the root is added by hand when attachToParent is
   * true. In that case parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityCheckoutPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checkout_payment_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutPaymentSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id set to the missing view's id and falls through to the throw below; a full
    // pass returns from inside the block.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Found by id rather than taken from the root, so coordinator may be the root itself or a
      // descendant, because findViewById also matches the view it is called on.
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

      // The guidelines are optional and may be null.
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);

      // Neither guideline lookup touches id, so a later failure still reports the correct missing
      // view rather than a guideline.
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);

      id = R.id.imb_cards;
      AppCompatImageButton imbCards = rootView.findViewById(id);
      if (imbCards == null) {
        break missingId;
      }

      id = R.id.imb_paypal;
      AppCompatImageButton imbPaypal = rootView.findViewById(id);
      if (imbPaypal == null) {
        break missingId;
      }

      id = R.id.imb_satispay;
      AppCompatImageButton imbSatispay = rootView.findViewById(id);
      if (imbSatispay == null) {
        break missingId;
      }

      id = R.id.llt_cards;
      LinearLayout lltCards = rootView.findViewById(id);
      if (lltCards == null) {
        break missingId;
      }

      id = R.id.llt_satispay_info;
      LinearLayout lltSatispayInfo = rootView.findViewById(id);
      if (lltSatispayInfo == null) {
        break missingId;
      }

      id = R.id.met_phone;
      TextInputEditText metPhone = rootView.findViewById(id);
      if (metPhone == null) {
        break missingId;
      }

      id = R.id.rcv_cards;
      RecyclerView rcvCards = rootView.findViewById(id);
      if (rcvCards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A miss inside the toolbar's own layout is thrown by ToolbarBinding.bind before
      // txv_add_card and the later ids are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_add_card;
      TextView txvAddCard = rootView.findViewById(id);
      if (txvAddCard == null) {
        break missingId;
      }

      id = R.id.txv_paypal_info;
      TextView txvPaypalInfo = rootView.findViewById(id);
      if (txvPaypalInfo == null) {
        break missingId;
      }

      id = R.id.txv_select_cards_title;
      TextView txvSelectCardsTitle = rootView.findViewById(id);
      if (txvSelectCardsTitle == null) {
        break missingId;
      }

      // rootView is passed through unchanged, and only the two guideline arguments here can be
      // null.
      return new ActivityCheckoutPaymentSelectionBinding(rootView, btnConfirm, coordinator, dol,
          guideline1, guideline2, imbCards, imbPaypal, imbSatispay, lltCards, lltSatispayInfo,
          metPhone, rcvCards, binding_toolbar, txvAddCard, txvPaypalInfo, txvSelectCardsTitle);
    }
    // For example, if met_phone is absent, id is R.id.met_phone at the break, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
