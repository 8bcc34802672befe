/*
 * Binds the cart_footer layout: a LinearLayout root, exposed again as lltFooter, holding a proceed
 * button, a cashback container with two text views and a total text view. inflate hands the fresh
 * tree to bind. bind fetches five children by id and fails fast with a NullPointerException naming
 * the first one absent.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class CartFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnProceed;

  /**
   * The root view itself, cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout lltFooter;

  /**
   * Container for the cashback views; txvCashback and txvCashbackLabel are still looked up from
   * the root, not from this container.
   */
  @NonNull
  public final RelativeLayout rltCashback;

  @NonNull
  public final TextView txvCashback;

  @NonNull
  public final TextView txvCashbackLabel;

  @NonNull
  public final TextView txvTotal;

  private CartFooterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnProceed,
      @NonNull LinearLayout lltFooter, @NonNull RelativeLayout rltCashback,
      @NonNull TextView txvCashback, @NonNull TextView txvCashbackLabel,
      @NonNull TextView txvTotal) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.lltFooter = lltFooter;
    this.rltCashback = rltCashback;
    this.txvCashback = txvCashback;
    this.txvCashbackLabel = txvCashbackLabel;
    this.txvTotal = txvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the footer root; the optional addView follows.
    View root = inflater.inflate(R.layout.cart_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the root cast, so a missing btn_proceed is reported as a missing view
      // even when the root type is also wrong.
      id = R.id.btn_proceed;
      AppCompatButton btnProceed = rootView.findViewById(R.id.btn_proceed);
      if (btnProceed == null) {
        break missingId;
      }

      // With btn_proceed present, a root that is not a LinearLayout throws ClassCastException
      // here, before the cashback lookups run.
      LinearLayout lltFooter = (LinearLayout) rootView;

      id = R.id.rlt_cashback;
      RelativeLayout rltCashback = rootView.findViewById(R.id.rlt_cashback);
      if (rltCashback == null) {
        break missingId;
      }

      // Value and label are separate TextViews; both must exist for the footer to bind.
      id = R.id.txv_cashback;
      TextView txvCashback = rootView.findViewById(R.id.txv_cashback);
      if (txvCashback == null) {
        break missingId;
      }

      id = R.id.txv_cashback_label;
      TextView txvCashbackLabel = rootView.findViewById(R.id.txv_cashback_label);
      if (txvCashbackLabel == null) {
        break missingId;
      }

      id = R.id.txv_total;
      TextView txvTotal = rootView.findViewById(R.id.txv_total);
      if (txvTotal == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field; it is the same object as
      // lltFooter.
      return new CartFooterBinding((LinearLayout) rootView, btnProceed, lltFooter, rltCashback,
          txvCashback, txvCashbackLabel, txvTotal);
    }
    // id holds the last id assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
