/*
 * Holds typed references to the views of the checkout thank-you layout, so an activity can reach
 * them without repeated lookups. inflate builds the tree from R.layout.activity_checkout_thank_you
 * and passes its root to bind. bind finds each child by ID and stops at the first one that is
 * absent; only when all are found does it call the private constructor. All fourteen child
 * references are required, so a built instance never holds a null field. The fields are final, so
 * they keep pointing at the views found when bind ran.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityCheckoutThankYouBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. bind casts it to RelativeLayout, so binding a tree whose root
   * is another type fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnBackToShopping;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvCircle;

  @NonNull
  public final LinearLayout lltAddress;

  @NonNull
  public final LinearLayout lltAllTotal;

  @NonNull
  public final LinearLayout lltMain;

  @NonNull
  public final LinearLayout lltOrderRecap;

  @NonNull
  public final LinearLayout lltProducts;

  @NonNull
  public final RecyclerView rcvOrderProducts;

  @NonNull
  public final TextView txvAllTotal;

  @NonNull
  public final TextView txvCheckoutResultMessage;

  @NonNull
  public final TextView txvCheckoutResultTitle;

  @NonNull
  public final TextView txvOrderAddress;

  @NonNull
  public final TextView txvOrderNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityCheckoutThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnBackToShopping, @NonNull DownloadOptionsLayout dol,
      @NonNull ImageView imvCircle, @NonNull LinearLayout lltAddress,
      @NonNull LinearLayout lltAllTotal, @NonNull LinearLayout lltMain,
      @NonNull LinearLayout lltOrderRecap, @NonNull LinearLayout lltProducts,
      @NonNull RecyclerView rcvOrderProducts, @NonNull TextView txvAllTotal,
      @NonNull TextView txvCheckoutResultMessage, @NonNull TextView txvCheckoutResultTitle,
      @NonNull TextView txvOrderAddress, @NonNull TextView txvOrderNumber) {
    this.rootView = rootView;
    this.btnBackToShopping = btnBackToShopping;
    this.dol = dol;
    this.imvCircle = imvCircle;
    this.lltAddress = lltAddress;
    this.lltAllTotal = lltAllTotal;
    this.lltMain = lltMain;
    this.lltOrderRecap = lltOrderRecap;
    this.lltProducts = lltProducts;
    this.rcvOrderProducts = rcvOrderProducts;
    this.txvAllTotal = txvAllTotal;
    this.txvCheckoutResultMessage = txvCheckoutResultMessage;
    this.txvCheckoutResultTitle = txvCheckoutResultTitle;
    this.txvOrderAddress = txvOrderAddress;
    this.txvOrderNumber = txvOrderNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as its concrete RelativeLayout type rather than plain View, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is only used to build the root's layout
    // params; attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.activity_checkout_thank_you, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutThankYouBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break id still names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the block itself
    // always ends in return, so that path is reached only through a break.
    missingId: {
      id = R.id.btn_back_to_shopping;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // variable type, so a view of the wrong class under this ID fails with ClassCastException
      // rather than returning null.
      AppCompatButton btnBackToShopping = rootView.findViewById(id);
      if (btnBackToShopping == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_circle;
      ImageView imvCircle = rootView.findViewById(id);
      if (imvCircle == null) {
        break missingId;
      }

      id = R.id.llt_address;
      LinearLayout lltAddress = rootView.findViewById(id);
      if (lltAddress == null) {
        break missingId;
      }

      id = R.id.llt_all_total;
      LinearLayout lltAllTotal = rootView.findViewById(id);
      if (lltAllTotal == null) {
        break missingId;
      }

      id = R.id.llt_main;
      LinearLayout lltMain = rootView.findViewById(id);
      if (lltMain == null) {
        break missingId;
      }

      id = R.id.llt_order_recap;
      LinearLayout lltOrderRecap = rootView.findViewById(id);
      if (lltOrderRecap == null) {
        break missingId;
      }

      id = R.id.llt_products;
      LinearLayout lltProducts = rootView.findViewById(id);
      if (lltProducts == null) {
        break missingId;
      }

      id = R.id.rcv_order_products;
      RecyclerView rcvOrderProducts = rootView.findViewById(id);
      if (rcvOrderProducts == null) {
        break missingId;
      }

      id = R.id.txv_all_total;
      TextView txvAllTotal = rootView.findViewById(id);
      if (txvAllTotal == null) {
        break missingId;
      }

      id = R.id.txv_checkout_result_message;
      TextView txvCheckoutResultMessage = rootView.findViewById(id);
      if (txvCheckoutResultMessage == null) {
        break missingId;
      }

      id = R.id.txv_checkout_result_title;
      TextView txvCheckoutResultTitle = rootView.findViewById(id);
      if (txvCheckoutResultTitle == null) {
        break missingId;
      }

      id = R.id.txv_order_address;
      TextView txvOrderAddress = rootView.findViewById(id);
      if (txvOrderAddress == null) {
        break missingId;
      }

      id = R.id.txv_order_number;
      TextView txvOrderNumber = rootView.findViewById(id);
      if (txvOrderNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityCheckoutThankYouBinding((RelativeLayout) rootView, btnBackToShopping, dol,
          imvCircle, lltAddress, lltAllTotal, lltMain, lltOrderRecap, lltProducts, rcvOrderProducts,
          txvAllTotal, txvCheckoutResultMessage, txvCheckoutResultTitle, txvOrderAddress,
          txvOrderNumber);
    }
    // Example: if only txv_order_address is absent, the earlier lookups succeed, the break happens
    // there with id equal to R.id.txv_order_address, and the message becomes "Missing required
    // view with ID: " followed by a name of the form package:id/txv_order_address. The lookup for
    // txv_order_number never runs.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, in keeping with every field being declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
