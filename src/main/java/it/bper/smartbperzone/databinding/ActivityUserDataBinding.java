/*
 * Gives typed access to the views of the activity_user_data layout, so callers can use them
 * without repeated lookups. inflate builds the tree from the layout resource and passes it to
 * bind, or bind can be called directly on an existing tree whose root is a RelativeLayout. bind
 * searches the root for each id. Views marked @NonNull must be present, or bind stops with a
 * NullPointerException naming the first missing id. Views marked @Nullable are stored as null when
 * absent. The toolbar is held as a nested ToolbarBinding rather than as a raw view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class ActivityUserDataBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to RelativeLayout only after every required
   * child is found, so a root of another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  /**
   * May be null because bind looks up this id without checking the result; read it only after a
   * null check.
   */
  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final Guideline guideline2;

  /**
   * Held only as View, so a caller needing layout-specific methods must cast it.
   */
  @NonNull
  public final View lltBirthday;

  @NonNull
  public final View lltEmail;

  @NonNull
  public final View lltIdentifier;

  @NonNull
  public final View lltMyAddresses;

  /**
   * Unlike lltMyData and the other llt rows typed as View, this row is optional and typed as
   * ConstraintLayout; it is null when the tree lacks the id.
   */
  @Nullable
  public final ConstraintLayout lltMyCards;

  @NonNull
  public final View lltMyData;

  @Nullable
  public final ConstraintLayout lltMyNotifications;

  @NonNull
  public final View lltName;

  @Nullable
  public final ConstraintLayout lltNewsletter;

  @Nullable
  public final LinearLayout lltNotifications;

  @NonNull
  public final View lltPhone;

  @NonNull
  public final View lltSex;

  @Nullable
  public final ConstraintLayout lltSms;

  @NonNull
  public final View lltSurname;

  /**
   * The nine textView fields are all optional, each null when its id is absent from the bound
   * tree.
   */
  @Nullable
  public final TextView textView;

  @Nullable
  public final TextView textView2;

  @Nullable
  public final TextView textView3;

  @Nullable
  public final TextView textView4;

  @Nullable
  public final TextView textView5;

  @Nullable
  public final TextView textView6;

  @Nullable
  public final TextView textView7;

  @Nullable
  public final TextView textView8;

  @Nullable
  public final TextView textView9;

  /**
   * Holds the binding of the toolbar subtree, not the view itself; its children are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvBirthday;

  @NonNull
  public final TextView txvEdit;

  @NonNull
  public final TextView txvEmail;

  @NonNull
  public final TextView txvHandleAddresses;

  /**
   * Optional, while txvMyCards and txvHandleAddresses are required; code touching it needs a null
   * check.
   */
  @Nullable
  public final TextView txvHandleCards;

  @NonNull
  public final TextView txvHandleNotifications;

  @NonNull
  public final TextView txvIdentifier;

  @NonNull
  public final TextView txvMyAddresses;

  @NonNull
  public final TextView txvMyCards;

  @NonNull
  public final TextView txvMyData;

  @Nullable
  public final TextView txvMyNotifications;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvNewsletter;

  @NonNull
  public final TextView txvPhone;

  @NonNull
  public final TextView txvSex;

  @NonNull
  public final TextView txvSms;

  @NonNull
  public final TextView txvSurname;

  private ActivityUserDataBinding(@NonNull RelativeLayout rootView, @NonNull View coordinator,
      @NonNull DownloadOptionsLayout dol, @Nullable Guideline guideline1, @Nullable Guideline guideline2,
      @NonNull View lltBirthday, @NonNull View lltEmail, @NonNull View lltIdentifier,
      @NonNull View lltMyAddresses, @Nullable ConstraintLayout lltMyCards, @NonNull View lltMyData,
      @Nullable ConstraintLayout lltMyNotifications, @NonNull View lltName,
      @Nullable ConstraintLayout lltNewsletter, @Nullable LinearLayout lltNotifications,
      @NonNull View lltPhone, @NonNull View lltSex, @Nullable ConstraintLayout lltSms,
      @NonNull View lltSurname, @Nullable TextView textView, @Nullable TextView textView2,
      @Nullable TextView textView3, @Nullable TextView textView4, @Nullable TextView textView5,
      @Nullable TextView textView6, @Nullable TextView textView7, @Nullable TextView textView8,
      @Nullable TextView textView9, @NonNull ToolbarBinding toolbar, @NonNull TextView txvBirthday,
      @NonNull TextView txvEdit, @NonNull TextView txvEmail, @NonNull TextView txvHandleAddresses,
      @Nullable TextView txvHandleCards, @NonNull TextView txvHandleNotifications,
      @NonNull TextView txvIdentifier, @NonNull TextView txvMyAddresses,
      @NonNull TextView txvMyCards, @NonNull TextView txvMyData,
      @Nullable TextView txvMyNotifications, @NonNull TextView txvName,
      @NonNull TextView txvNewsletter, @NonNull TextView txvPhone, @NonNull TextView txvSex,
      @NonNull TextView txvSms, @NonNull TextView txvSurname) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dol = dol;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.lltBirthday = lltBirthday;
    this.lltEmail = lltEmail;
    this.lltIdentifier = lltIdentifier;
    this.lltMyAddresses = lltMyAddresses;
    this.lltMyCards = lltMyCards;
    this.lltMyData = lltMyData;
    this.lltMyNotifications = lltMyNotifications;
    this.lltName = lltName;
    this.lltNewsletter = lltNewsletter;
    this.lltNotifications = lltNotifications;
    this.lltPhone = lltPhone;
    this.lltSex = lltSex;
    this.lltSms = lltSms;
    this.lltSurname = lltSurname;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.txvBirthday = txvBirthday;
    this.txvEdit = txvEdit;
    this.txvEmail = txvEmail;
    this.txvHandleAddresses = txvHandleAddresses;
    this.txvHandleCards = txvHandleCards;
    this.txvHandleNotifications = txvHandleNotifications;
    this.txvIdentifier = txvIdentifier;
    this.txvMyAddresses = txvMyAddresses;
    this.txvMyCards = txvMyCards;
    this.txvMyData = txvMyData;
    this.txvMyNotifications = txvMyNotifications;
    this.txvName = txvName;
    this.txvNewsletter = txvNewsletter;
    this.txvPhone = txvPhone;
    this.txvSex = txvSex;
    this.txvSms = txvSms;
    this.txvSurname = txvSurname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's XML layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent. The view is then added by hand. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For each required view, id is set just before its lookup, so a
   * failed check leaves id pointing at that view.
   */
  @NonNull
  public static ActivityUserDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // For example, if llt_email is missing, the break leaves id equal to R.id.llt_email, and
      // that id is the one named in the thrown message.
      id = R.id.coordinator;
      View coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      // Optional lookup: id is not reassigned and the result is not tested, so an absent guideline
      // stays null without affecting the error path.
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);

      Guideline guideline2 = rootView.findViewById(R.id.guideline2);

      id = R.id.llt_birthday;
      View lltBirthday = rootView.findViewById(id);
      if (lltBirthday == null) {
        break missingId;
      }

      id = R.id.llt_email;
      View lltEmail = rootView.findViewById(id);
      if (lltEmail == null) {
        break missingId;
      }

      id = R.id.llt_identifier;
      View lltIdentifier = rootView.findViewById(id);
      if (lltIdentifier == null) {
        break missingId;
      }

      id = R.id.llt_my_addresses;
      View lltMyAddresses = rootView.findViewById(id);
      if (lltMyAddresses == null) {
        break missingId;
      }

      ConstraintLayout lltMyCards = rootView.findViewById(R.id.llt_my_cards);

      id = R.id.llt_my_data;
      View lltMyData = rootView.findViewById(id);
      if (lltMyData == null) {
        break missingId;
      }

      ConstraintLayout lltMyNotifications = rootView.findViewById(R.id.llt_my_notifications);

      id = R.id.llt_name;
      View lltName = rootView.findViewById(id);
      if (lltName == null) {
        break missingId;
      }

      ConstraintLayout lltNewsletter = rootView.findViewById(R.id.llt_newsletter);

      LinearLayout lltNotifications = rootView.findViewById(R.id.llt_notifications);

      id = R.id.llt_phone;
      View lltPhone = rootView.findViewById(id);
      if (lltPhone == null) {
        break missingId;
      }

      id = R.id.llt_sex;
      View lltSex = rootView.findViewById(id);
      if (lltSex == null) {
        break missingId;
      }

      ConstraintLayout lltSms = rootView.findViewById(R.id.llt_sms);

      id = R.id.llt_surname;
      View lltSurname = rootView.findViewById(id);
      if (lltSurname == null) {
        break missingId;
      }

      TextView textView = rootView.findViewById(R.id.textView);

      TextView textView2 = rootView.findViewById(R.id.textView2);

      TextView textView3 = rootView.findViewById(R.id.textView3);

      TextView textView4 = rootView.findViewById(R.id.textView4);

      TextView textView5 = rootView.findViewById(R.id.textView5);

      TextView textView6 = rootView.findViewById(R.id.textView6);

      TextView textView7 = rootView.findViewById(R.id.textView7);

      TextView textView8 = rootView.findViewById(R.id.textView8);

      TextView textView9 = rootView.findViewById(R.id.textView9);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's root view is checked here; the found view is wrapped in a
      // ToolbarBinding, which the constructor stores in place of the raw view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_birthday;
      TextView txvBirthday = rootView.findViewById(id);
      if (txvBirthday == null) {
        break missingId;
      }

      id = R.id.txv_edit;
      TextView txvEdit = rootView.findViewById(id);
      if (txvEdit == null) {
        break missingId;
      }

      id = R.id.txv_email;
      TextView txvEmail = rootView.findViewById(id);
      if (txvEmail == null) {
        break missingId;
      }

      id = R.id.txv_handle_addresses;
      TextView txvHandleAddresses = rootView.findViewById(id);
      if (txvHandleAddresses == null) {
        break missingId;
      }

      TextView txvHandleCards = rootView.findViewById(R.id.txv_handle_cards);

      id = R.id.txv_handle_notifications;
      TextView txvHandleNotifications = rootView.findViewById(id);
      if (txvHandleNotifications == null) {
        break missingId;
      }

      id = R.id.txv_identifier;
      TextView txvIdentifier = rootView.findViewById(id);
      if (txvIdentifier == null) {
        break missingId;
      }

      id = R.id.txv_my_addresses;
      TextView txvMyAddresses = rootView.findViewById(id);
      if (txvMyAddresses == null) {
        break missingId;
      }

      id = R.id.txv_my_cards;
      TextView txvMyCards = rootView.findViewById(id);
      if (txvMyCards == null) {
        break missingId;
      }

      id = R.id.txv_my_data;
      TextView txvMyData = rootView.findViewById(id);
      if (txvMyData == null) {
        break missingId;
      }

      TextView txvMyNotifications = rootView.findViewById(R.id.txv_my_notifications);

      id = R.id.txv_name;
      TextView txvName = rootView.findViewById(id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txv_newsletter;
      TextView txvNewsletter = rootView.findViewById(id);
      if (txvNewsletter == null) {
        break missingId;
      }

      id = R.id.txv_phone;
      TextView txvPhone = rootView.findViewById(id);
      if (txvPhone == null) {
        break missingId;
      }

      id = R.id.txv_sex;
      TextView txvSex = rootView.findViewById(id);
      if (txvSex == null) {
        break missingId;
      }

      id = R.id.txv_sms;
      TextView txvSms = rootView.findViewById(id);
      if (txvSms == null) {
        break missingId;
      }

      id = R.id.txv_surname;
      TextView txvSurname = rootView.findViewById(id);
      if (txvSurname == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; the RelativeLayout cast here is the
      // single check on the root's type.
      return new ActivityUserDataBinding((RelativeLayout) rootView, coordinator, dol, guideline1,
          guideline2, lltBirthday, lltEmail, lltIdentifier, lltMyAddresses, lltMyCards, lltMyData,
          lltMyNotifications, lltName, lltNewsletter, lltNotifications, lltPhone, lltSex, lltSms,
          lltSurname, textView, textView2, textView3, textView4, textView5, textView6, textView7,
          textView8, textView9, binding_toolbar, txvBirthday, txvEdit, txvEmail,
          txvHandleAddresses, txvHandleCards, txvHandleNotifications, txvIdentifier,
          txvMyAddresses, txvMyCards, txvMyData, txvMyNotifications, txvName, txvNewsletter,
          txvPhone, txvSex, txvSms, txvSurname);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is half-built at this point, because the constructor runs only on the success path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
