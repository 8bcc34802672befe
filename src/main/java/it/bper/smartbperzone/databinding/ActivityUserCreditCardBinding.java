/*
 * Binds the user-card screen: a ConstraintLayout root with a RecyclerView, a TextView, a
 * download-options layout and a nested toolbar. inflate builds R.layout.activity_user_credit_card
 * and passes the root to bind. bind looks up the four required children in order and throws a
 * NullPointerException naming the first missing id.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityUserCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final RecyclerView rcvCards;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvAddCard;

  private ActivityUserCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContainer, @NonNull DownloadOptionsLayout dol,
      @NonNull RecyclerView rcvCards, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvAddCard) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.dol = dol;
    this.rcvCards = rcvCards;
    this.toolbar = toolbar;
    this.txvAddCard = txvAddCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_user_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCreditCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // ahead of any missing-id error.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.dol;
      // The check order is dol, rcv_cards, toolbar, txv_add_card. If both rcv_cards and
      // txv_add_card are missing, the error names rcv_cards.
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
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
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_add_card;
      TextView txvAddCard = rootView.findViewById(id);
      if (txvAddCard == null) {
        break missingId;
      }

      return new ActivityUserCreditCardBinding((ConstraintLayout) rootView, constraintContainer,
          dol, rcvCards, binding_toolbar, txvAddCard);
    }
    // getResourceName turns the numeric id into a full name such as
    // it.bper.smartbperzone:id/rcv_cards for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
