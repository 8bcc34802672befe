/*
 * Binds the card selection layout for instant cashback, rooted in a RelativeLayout, to typed
 * references for a download options view, a container, a card list, a nested toolbar binding and a
 * text view. Both inflate overloads end in bind, which resolves the five children in the order
 * they are declared and throws on the first one missing, so no field of a returned binding is
 * null.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityInstantCashbackCreditCardSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final LinearLayout lltContainer;

  @NonNull
  public final RecyclerView rcvCards;

  /**
   * Nested binding over the included toolbar layout rather than a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvUseNewCard;

  private ActivityInstantCashbackCreditCardSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadOptionsLayout dol, @NonNull LinearLayout lltContainer,
      @NonNull RecyclerView rcvCards, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvUseNewCard) {
    this.rootView = rootView;
    this.dol = dol;
    this.lltContainer = lltContainer;
    this.rcvCards = rcvCards;
    this.toolbar = toolbar;
    this.txvUseNewCard = txvUseNewCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstantCashbackCreditCardSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the view gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantCashbackCreditCardSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the addView below does it, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_instant_cashback_credit_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantCashbackCreditCardSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.llt_container;
      LinearLayout lltContainer = rootView.findViewById(id);
      if (lltContainer == null) {
        break missingId;
      }

      id = R.id.rcv_cards;
      RecyclerView rcvCards = rootView.findViewById(id);
      if (rcvCards == null) {
        break missingId;
      }

      // The included toolbar is checked as a plain View before ToolbarBinding.bind wraps it.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_use_new_card;
      TextView txvUseNewCard = rootView.findViewById(id);
      if (txvUseNewCard == null) {
        break missingId;
      }

      // Casting throws ClassCastException if bind receives a root that is not a RelativeLayout.
      return new ActivityInstantCashbackCreditCardSelectionBinding((RelativeLayout) rootView, dol,
          lltContainer, rcvCards, binding_toolbar, txvUseNewCard);
    }
    // If dol exists but llt_container does not, id still equals R.id.llt_container at the break
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
