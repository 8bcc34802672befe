/*
 * Binds the list_item_prod layout, whose root is a CardView, to seventeen typed child views: image
 * views, a countdown LinearLayout, a plain View and text views. inflate builds the view tree and
 * passes its root to bind, and bind can also be called on a tree inflated elsewhere. bind checks
 * every child in a fixed order and throws a NullPointerException naming the first absent id.
 * Otherwise it returns an instance whose public fields point at those views for direct use.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Final, and constructed only by bind, so an instance never holds a partial set of views.
 */
public final class ListItemProdBinding implements ViewBinding {
  /**
   * Typed as CardView because getRoot returns it with that type; bind casts the given view to
   * CardView, so a tree with another root type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icTemporary;

  @NonNull
  public final ImageView icWishlist;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final LinearLayout lltCountdown;

  /**
   * Declared as plain View, so any view class placed under overlay_prod_unavailable satisfies
   * bind, and only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View overlayProdUnavailable;

  @NonNull
  public final TextView txvAvailability;

  @NonNull
  public final TextView txvCountdownDays;

  /**
   * txvCountdownG, txvCountdownH and txvCountdownM are views separate from txvCountdownDays,
   * txvCountdownHours and txvCountdownMin, each bound to its own id.
   */
  @NonNull
  public final TextView txvCountdownG;

  @NonNull
  public final TextView txvCountdownH;

  @NonNull
  public final TextView txvCountdownHours;

  @NonNull
  public final TextView txvCountdownM;

  @NonNull
  public final TextView txvCountdownMin;

  @NonNull
  public final TextView txvListItemBrand;

  @NonNull
  public final TextView txvListItemName;

  @NonNull
  public final TextView txvOriginalPrice;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvVasDescription;

  private ListItemProdBinding(@NonNull CardView rootView, @NonNull ImageView icTemporary,
      @NonNull ImageView icWishlist, @NonNull ImageView imvImage,
      @NonNull LinearLayout lltCountdown, @NonNull View overlayProdUnavailable,
      @NonNull TextView txvAvailability, @NonNull TextView txvCountdownDays,
      @NonNull TextView txvCountdownG, @NonNull TextView txvCountdownH,
      @NonNull TextView txvCountdownHours, @NonNull TextView txvCountdownM,
      @NonNull TextView txvCountdownMin, @NonNull TextView txvListItemBrand,
      @NonNull TextView txvListItemName, @NonNull TextView txvOriginalPrice,
      @NonNull TextView txvPrice, @NonNull TextView txvVasDescription) {
    this.rootView = rootView;
    this.icTemporary = icTemporary;
    this.icWishlist = icWishlist;
    this.imvImage = imvImage;
    this.lltCountdown = lltCountdown;
    this.overlayProdUnavailable = overlayProdUnavailable;
    this.txvAvailability = txvAvailability;
    this.txvCountdownDays = txvCountdownDays;
    this.txvCountdownG = txvCountdownG;
    this.txvCountdownH = txvCountdownH;
    this.txvCountdownHours = txvCountdownHours;
    this.txvCountdownM = txvCountdownM;
    this.txvCountdownMin = txvCountdownMin;
    this.txvListItemBrand = txvListItemBrand;
    this.txvListItemName = txvListItemName;
    this.txvOriginalPrice = txvOriginalPrice;
    this.txvPrice = txvPrice;
    this.txvVasDescription = txvVasDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only reads layout params from parent; attaching goes
    // through addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The statements after this labeled block run only on a break, since the block's last
    // statement returns; at that point id still holds the view that failed.
    missingId: {
      id = R.id.ic_temporary;
      ImageView icTemporary = rootView.findViewById(id);
      if (icTemporary == null) {
        break missingId;
      }

      id = R.id.ic_wishlist;
      ImageView icWishlist = rootView.findViewById(id);
      if (icWishlist == null) {
        break missingId;
      }

      id = R.id.imv_image;
      ImageView imvImage = rootView.findViewById(id);
      if (imvImage == null) {
        break missingId;
      }

      // The countdown text views are searched from rootView, not from inside lltCountdown, so bind
      // succeeds whether or not they are its descendants.
      id = R.id.llt_countdown;
      LinearLayout lltCountdown = rootView.findViewById(id);
      if (lltCountdown == null) {
        break missingId;
      }

      id = R.id.overlay_prod_unavailable;
      View overlayProdUnavailable = rootView.findViewById(id);
      if (overlayProdUnavailable == null) {
        break missingId;
      }

      id = R.id.txv_availability;
      TextView txvAvailability = rootView.findViewById(id);
      if (txvAvailability == null) {
        break missingId;
      }

      id = R.id.txv_countdown_days;
      TextView txvCountdownDays = rootView.findViewById(id);
      if (txvCountdownDays == null) {
        break missingId;
      }

      id = R.id.txv_countdown_g;
      TextView txvCountdownG = rootView.findViewById(id);
      if (txvCountdownG == null) {
        break missingId;
      }

      id = R.id.txv_countdown_h;
      TextView txvCountdownH = rootView.findViewById(id);
      if (txvCountdownH == null) {
        break missingId;
      }

      id = R.id.txv_countdown_hours;
      TextView txvCountdownHours = rootView.findViewById(id);
      if (txvCountdownHours == null) {
        break missingId;
      }

      id = R.id.txv_countdown_m;
      TextView txvCountdownM = rootView.findViewById(id);
      if (txvCountdownM == null) {
        break missingId;
      }

      id = R.id.txv_countdown_min;
      TextView txvCountdownMin = rootView.findViewById(id);
      if (txvCountdownMin == null) {
        break missingId;
      }

      id = R.id.txv_list_item_brand;
      TextView txvListItemBrand = rootView.findViewById(id);
      if (txvListItemBrand == null) {
        break missingId;
      }

      id = R.id.txv_list_item_name;
      TextView txvListItemName = rootView.findViewById(id);
      if (txvListItemName == null) {
        break missingId;
      }

      id = R.id.txv_original_price;
      TextView txvOriginalPrice = rootView.findViewById(id);
      if (txvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.txv_price;
      TextView txvPrice = rootView.findViewById(id);
      if (txvPrice == null) {
        break missingId;
      }

      id = R.id.txv_vas_description;
      TextView txvVasDescription = rootView.findViewById(id);
      if (txvVasDescription == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the root to be a
      // CardView.
      return new ListItemProdBinding((CardView) rootView, icTemporary, icWishlist, imvImage,
          lltCountdown, overlayProdUnavailable, txvAvailability, txvCountdownDays, txvCountdownG,
          txvCountdownH, txvCountdownHours, txvCountdownM, txvCountdownMin, txvListItemBrand,
          txvListItemName, txvOriginalPrice, txvPrice, txvVasDescription);
    }
    // For example, if only txv_price is missing, the fifteen lookups before it succeed, id holds
    // R.id.txv_price at the break, txv_vas_description is never searched, and the message ends
    // with the resource name for txv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
