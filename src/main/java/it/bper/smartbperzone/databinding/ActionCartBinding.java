package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Binds the action_cart layout: its root RelativeLayout, the cart icon, the badge container and
 * the item-count text. inflate builds the layout, optionally adds it to a parent, and passes it to
 * bind. bind looks up each view by id and either returns the binding or throws naming the first id
 * not found.
 */
public final class ActionCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCart;

  @NonNull
  public final RelativeLayout rltBadge;

  @NonNull
  public final TextView txvCartItemsCount;

  private ActionCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvCart,
      @NonNull RelativeLayout rltBadge, @NonNull TextView txvCartItemsCount) {
    this.rootView = rootView;
    this.imvCart = imvCart;
    this.rltBadge = rltBadge;
    this.txvCartItemsCount = txvCartItemsCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only on request; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.action_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_cart;
      ImageView imvCart = rootView.findViewById(id);
      if (imvCart == null) {
        break missingId;
      }

      id = R.id.rlt_badge;
      RelativeLayout rltBadge = rootView.findViewById(id);
      if (rltBadge == null) {
        break missingId;
      }

      id = R.id.txv_cart_items_count;
      TextView txvCartItemsCount = rootView.findViewById(id);
      if (txvCartItemsCount == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActionCartBinding((RelativeLayout) rootView, imvCart, rltBadge,
          txvCartItemsCount);
    }
    // getResourceName gives the full package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
