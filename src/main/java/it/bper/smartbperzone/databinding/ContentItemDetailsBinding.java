/*
 * Wraps an inflated content_item_details view tree, whose root is a NestedScrollView, and gives
 * typed access to 24 of its child views. Control runs inflate → bind → private constructor.
 * inflate builds the tree and optionally adds it to a parent. bind looks up each required child by
 * id, and the constructor stores the results in final fields. Callers can also call bind directly
 * on a tree inflated elsewhere. Either way, a tree missing any of the listed ids fails with a
 * NullPointerException naming the first absent id, so a binding never carries a null child.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and non-null once an instance exists, because bind checks each lookup before the
 * constructor runs.
 */
public final class ContentItemDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAddToCart;

  @NonNull
  public final AppCompatButton btnInfo;

  @NonNull
  public final TextView btnSizeChart;

  @NonNull
  public final LinearLayout expandableSections;

  @NonNull
  public final ImageView imvWishlist;

  @NonNull
  public final LinearLayout lltCountdown;

  @NonNull
  public final RelativeLayout lltInfoAttachment;

  @NonNull
  public final LinearLayout lltRecommendedProducts;

  @NonNull
  public final LinearLayout lltSizeChoice;

  @NonNull
  public final RecyclerView rcvRecommendedProducts;

  @NonNull
  public final RelativeLayout rltCashback;

  @NonNull
  public final TextView txvAvailability;

  @NonNull
  public final TextView txvBrandName;

  @NonNull
  public final TextView txvCashback;

  @NonNull
  public final TextView txvCountdownDays;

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
  public final TextView txvName;

  @NonNull
  public final TextView txvOriginalPrice;

  @NonNull
  public final TextView txvPrice;

  @NonNull
  public final TextView txvSize;

  /**
   * Private so that instances come only from bind, the one place that guarantees every argument
   * was found in the tree.
   */
  private ContentItemDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnAddToCart, @NonNull AppCompatButton btnInfo,
      @NonNull TextView btnSizeChart, @NonNull LinearLayout expandableSections,
      @NonNull ImageView imvWishlist, @NonNull LinearLayout lltCountdown,
      @NonNull RelativeLayout lltInfoAttachment, @NonNull LinearLayout lltRecommendedProducts,
      @NonNull LinearLayout lltSizeChoice, @NonNull RecyclerView rcvRecommendedProducts,
      @NonNull RelativeLayout rltCashback, @NonNull TextView txvAvailability,
      @NonNull TextView txvBrandName, @NonNull TextView txvCashback,
      @NonNull TextView txvCountdownDays, @NonNull TextView txvCountdownG,
      @NonNull TextView txvCountdownH, @NonNull TextView txvCountdownHours,
      @NonNull TextView txvCountdownM, @NonNull TextView txvCountdownMin,
      @NonNull TextView txvName, @NonNull TextView txvOriginalPrice, @NonNull TextView txvPrice,
      @NonNull TextView txvSize) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnInfo = btnInfo;
    this.btnSizeChart = btnSizeChart;
    this.expandableSections = expandableSections;
    this.imvWishlist = imvWishlist;
    this.lltCountdown = lltCountdown;
    this.lltInfoAttachment = lltInfoAttachment;
    this.lltRecommendedProducts = lltRecommendedProducts;
    this.lltSizeChoice = lltSizeChoice;
    this.rcvRecommendedProducts = rcvRecommendedProducts;
    this.rltCashback = rltCashback;
    this.txvAvailability = txvAvailability;
    this.txvBrandName = txvBrandName;
    this.txvCashback = txvCashback;
    this.txvCountdownDays = txvCountdownDays;
    this.txvCountdownG = txvCountdownG;
    this.txvCountdownH = txvCountdownH;
    this.txvCountdownHours = txvCountdownHours;
    this.txvCountdownM = txvCountdownM;
    this.txvCountdownMin = txvCountdownMin;
    this.txvName = txvName;
    this.txvOriginalPrice = txvOriginalPrice;
    this.txvPrice = txvPrice;
    this.txvSize = txvSize;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree is created detached and its root gets no
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because then the inflater returns
    // the layout's own root rather than the parent, and bind needs that root. The parent is still
    // passed so the inflater can generate matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.content_item_details, parent, false);
    // Attachment is done by hand with addView after inflation. A true flag therefore requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, so the ids must sit under rootView.
   * rootView itself must be a NestedScrollView for the construction step to succeed.
   */
  @NonNull
  public static ContentItemDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss ends the block. For example, if both
      // btn_info and txv_price are absent, id still holds R.id.btn_info on exit, so only that id
      // is reported.
      id = R.id.btn_add_to_cart;
      AppCompatButton btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_info;
      AppCompatButton btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_size_chart;
      TextView btnSizeChart = rootView.findViewById(id);
      if (btnSizeChart == null) {
        break missingId;
      }

      id = R.id.expandable_sections;
      LinearLayout expandableSections = rootView.findViewById(id);
      if (expandableSections == null) {
        break missingId;
      }

      id = R.id.imv_wishlist;
      ImageView imvWishlist = rootView.findViewById(id);
      if (imvWishlist == null) {
        break missingId;
      }

      id = R.id.llt_countdown;
      LinearLayout lltCountdown = rootView.findViewById(id);
      if (lltCountdown == null) {
        break missingId;
      }

      id = R.id.llt_info_attachment;
      RelativeLayout lltInfoAttachment = rootView.findViewById(id);
      if (lltInfoAttachment == null) {
        break missingId;
      }

      id = R.id.llt_recommended_products;
      LinearLayout lltRecommendedProducts = rootView.findViewById(id);
      if (lltRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.llt_size_choice;
      LinearLayout lltSizeChoice = rootView.findViewById(id);
      if (lltSizeChoice == null) {
        break missingId;
      }

      id = R.id.rcv_recommended_products;
      RecyclerView rcvRecommendedProducts = rootView.findViewById(id);
      if (rcvRecommendedProducts == null) {
        break missingId;
      }

      id = R.id.rlt_cashback;
      RelativeLayout rltCashback = rootView.findViewById(id);
      if (rltCashback == null) {
        break missingId;
      }

      id = R.id.txv_availability;
      TextView txvAvailability = rootView.findViewById(id);
      if (txvAvailability == null) {
        break missingId;
      }

      id = R.id.txv_brand_name;
      TextView txvBrandName = rootView.findViewById(id);
      if (txvBrandName == null) {
        break missingId;
      }

      id = R.id.txv_cashback;
      TextView txvCashback = rootView.findViewById(id);
      if (txvCashback == null) {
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

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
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

      id = R.id.txv_size;
      TextView txvSize = rootView.findViewById(id);
      if (txvSize == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The root is cast only here, so a root that is
      // not a NestedScrollView fails with ClassCastException rather than the missing-view error.
      return new ContentItemDetailsBinding((NestedScrollView) rootView, btnAddToCart, btnInfo,
          btnSizeChart, expandableSections, imvWishlist, lltCountdown, lltInfoAttachment,
          lltRecommendedProducts, lltSizeChoice, rcvRecommendedProducts, rltCashback,
          txvAvailability, txvBrandName, txvCashback, txvCountdownDays, txvCountdownG,
          txvCountdownH, txvCountdownHours, txvCountdownM, txvCountdownMin, txvName,
          txvOriginalPrice, txvPrice, txvSize);
    }
    // getResourceName turns the integer id into its package:type/entry name for a readable
    // message. The label missingId and this local variable can share a name because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never receives a partly populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
