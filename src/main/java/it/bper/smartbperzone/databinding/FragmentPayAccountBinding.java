/*
 * Gives typed access to the views of the pay account layout: a progress area, user info, a scroll
 * container and a list of text entries. inflate builds the view tree and passes the root to bind.
 * bind checks the 24 required ids in a fixed order and wraps the progress area in its own nested
 * binding. It then hands everything to the private constructor. All fields are final and non-null
 * once built, and a missing view aborts construction with an exception naming the first id not
 * found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class FragmentPayAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it was given rather than by an id
   * lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding rather than the raw view, so its inner views are reached through it;
   * the view with id frl_progress is that binding's root.
   */
  @NonNull
  public final PayProgressBinding frlProgress;

  @NonNull
  public final AppCompatImageView imvUnreadMessages;

  @NonNull
  public final LinearLayout lltUserInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rltTicketing;

  @NonNull
  public final TextView txvFaq;

  @NonNull
  public final TextView txvInformativeArea;

  @NonNull
  public final TextView txvInstantCashback;

  @NonNull
  public final TextView txvLegalArea;

  @NonNull
  public final TextView txvLogout;

  @NonNull
  public final TextView txvModifyPassword;

  @NonNull
  public final TextView txvMyCart;

  @NonNull
  public final TextView txvMyData;

  @NonNull
  public final TextView txvMyOrders;

  @NonNull
  public final TextView txvMyPocket;

  @NonNull
  public final TextView txvMyRefunds;

  @NonNull
  public final TextView txvMyWishlist;

  /**
   * Bound from its own id, txv_my_wishlist_2, separate from txvMyWishlist; both views must exist
   * for bind to succeed.
   */
  @NonNull
  public final TextView txvMyWishlist2;

  @NonNull
  public final TextView txvTermsOfPurchase;

  @NonNull
  public final TextView txvTicketing;

  @NonNull
  public final TextView txvUserMail;

  @NonNull
  public final TextView txvUserName;

  @NonNull
  public final TextView txvVersion;

  @NonNull
  public final ImageView userPayProfilePic;

  private FragmentPayAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull PayProgressBinding frlProgress, @NonNull AppCompatImageView imvUnreadMessages,
      @NonNull LinearLayout lltUserInfo, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rltTicketing, @NonNull TextView txvFaq,
      @NonNull TextView txvInformativeArea, @NonNull TextView txvInstantCashback,
      @NonNull TextView txvLegalArea, @NonNull TextView txvLogout,
      @NonNull TextView txvModifyPassword, @NonNull TextView txvMyCart, @NonNull TextView txvMyData,
      @NonNull TextView txvMyOrders, @NonNull TextView txvMyPocket, @NonNull TextView txvMyRefunds,
      @NonNull TextView txvMyWishlist, @NonNull TextView txvMyWishlist2,
      @NonNull TextView txvTermsOfPurchase, @NonNull TextView txvTicketing,
      @NonNull TextView txvUserMail, @NonNull TextView txvUserName, @NonNull TextView txvVersion,
      @NonNull ImageView userPayProfilePic) {
    this.rootView = rootView;
    this.frlProgress = frlProgress;
    this.imvUnreadMessages = imvUnreadMessages;
    this.lltUserInfo = lltUserInfo;
    this.nestedScrollView = nestedScrollView;
    this.rltTicketing = rltTicketing;
    this.txvFaq = txvFaq;
    this.txvInformativeArea = txvInformativeArea;
    this.txvInstantCashback = txvInstantCashback;
    this.txvLegalArea = txvLegalArea;
    this.txvLogout = txvLogout;
    this.txvModifyPassword = txvModifyPassword;
    this.txvMyCart = txvMyCart;
    this.txvMyData = txvMyData;
    this.txvMyOrders = txvMyOrders;
    this.txvMyPocket = txvMyPocket;
    this.txvMyRefunds = txvMyRefunds;
    this.txvMyWishlist = txvMyWishlist;
    this.txvMyWishlist2 = txvMyWishlist2;
    this.txvTermsOfPurchase = txvTermsOfPurchase;
    this.txvTicketing = txvTicketing;
    this.txvUserMail = txvUserMail;
    this.txvUserName = txvUserName;
    this.txvVersion = txvVersion;
    this.userPayProfilePic = userPayProfilePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve layout params; attaching is done manually below so that
    // bind always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_pay_account, parent, false);
    // A true flag with a null parent fails at addView, so callers must supply a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first missing view.
    // The order of the steps decides which id gets reported when several views are missing.
    missingId: {
      id = R.id.frl_progress;
      // Looked up as a plain View because it is the root of a nested layout; its concrete type is
      // handled by PayProgressBinding.
      View frlProgress = rootView.findViewById(id);
      if (frlProgress == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises propagates
      // directly, instead of producing the missing-id message at the end of this method.
      PayProgressBinding binding_frlProgress = PayProgressBinding.bind(frlProgress);

      id = R.id.imv_unread_messages;
      AppCompatImageView imvUnreadMessages = rootView.findViewById(id);
      if (imvUnreadMessages == null) {
        break missingId;
      }

      id = R.id.llt_user_info;
      LinearLayout lltUserInfo = rootView.findViewById(id);
      if (lltUserInfo == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlt_ticketing;
      RelativeLayout rltTicketing = rootView.findViewById(id);
      if (rltTicketing == null) {
        break missingId;
      }

      id = R.id.txv_faq;
      TextView txvFaq = rootView.findViewById(id);
      if (txvFaq == null) {
        break missingId;
      }

      id = R.id.txv_informative_area;
      TextView txvInformativeArea = rootView.findViewById(id);
      if (txvInformativeArea == null) {
        break missingId;
      }

      id = R.id.txv_instant_cashback;
      TextView txvInstantCashback = rootView.findViewById(id);
      if (txvInstantCashback == null) {
        break missingId;
      }

      id = R.id.txv_legal_area;
      TextView txvLegalArea = rootView.findViewById(id);
      if (txvLegalArea == null) {
        break missingId;
      }

      id = R.id.txv_logout;
      TextView txvLogout = rootView.findViewById(id);
      if (txvLogout == null) {
        break missingId;
      }

      id = R.id.txv_modify_password;
      TextView txvModifyPassword = rootView.findViewById(id);
      if (txvModifyPassword == null) {
        break missingId;
      }

      id = R.id.txv_my_cart;
      TextView txvMyCart = rootView.findViewById(id);
      if (txvMyCart == null) {
        break missingId;
      }

      id = R.id.txv_my_data;
      TextView txvMyData = rootView.findViewById(id);
      if (txvMyData == null) {
        break missingId;
      }

      id = R.id.txv_my_orders;
      TextView txvMyOrders = rootView.findViewById(id);
      if (txvMyOrders == null) {
        break missingId;
      }

      id = R.id.txv_my_pocket;
      TextView txvMyPocket = rootView.findViewById(id);
      if (txvMyPocket == null) {
        break missingId;
      }

      id = R.id.txv_my_refunds;
      TextView txvMyRefunds = rootView.findViewById(id);
      if (txvMyRefunds == null) {
        break missingId;
      }

      id = R.id.txv_my_wishlist;
      TextView txvMyWishlist = rootView.findViewById(id);
      if (txvMyWishlist == null) {
        break missingId;
      }

      // For example, if only this view is missing, the 17 earlier lookups succeed and the block
      // exits here with id equal to R.id.txv_my_wishlist_2.
      id = R.id.txv_my_wishlist_2;
      TextView txvMyWishlist2 = rootView.findViewById(id);
      if (txvMyWishlist2 == null) {
        break missingId;
      }

      id = R.id.txv_terms_of_purchase;
      TextView txvTermsOfPurchase = rootView.findViewById(id);
      if (txvTermsOfPurchase == null) {
        break missingId;
      }

      id = R.id.txv_ticketing;
      TextView txvTicketing = rootView.findViewById(id);
      if (txvTicketing == null) {
        break missingId;
      }

      id = R.id.txv_user_mail;
      TextView txvUserMail = rootView.findViewById(id);
      if (txvUserMail == null) {
        break missingId;
      }

      id = R.id.txv_user_name;
      TextView txvUserName = rootView.findViewById(id);
      if (txvUserName == null) {
        break missingId;
      }

      id = R.id.txv_version;
      TextView txvVersion = rootView.findViewById(id);
      if (txvVersion == null) {
        break missingId;
      }

      // Last required lookup; only when every check above has passed does control reach the
      // constructor call.
      id = R.id.user_pay_profile_pic;
      ImageView userPayProfilePic = rootView.findViewById(id);
      if (userPayProfilePic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException, even
      // though every id was found.
      return new FragmentPayAccountBinding((RelativeLayout) rootView, binding_frlProgress,
          imvUnreadMessages, lltUserInfo, nestedScrollView, rltTicketing, txvFaq,
          txvInformativeArea, txvInstantCashback, txvLegalArea, txvLogout, txvModifyPassword,
          txvMyCart, txvMyData, txvMyOrders, txvMyPocket, txvMyRefunds, txvMyWishlist,
          txvMyWishlist2, txvTermsOfPurchase, txvTicketing, txvUserMail, txvUserName, txvVersion,
          userPayProfilePic);
    }
    // Reached only through a break. The numeric id becomes a name like package:id/txv_version,
    // which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
