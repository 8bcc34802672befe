/*
 * Binds the sign-up form layout, whose root is a scrolling container, to typed fields for its text
 * inputs, terms checkboxes, two accept/deny radio pairs, gender spinner and labels. Inflation
 * funnels into bind, which resolves every child by id in a fixed order and aborts at the first one
 * absent, naming it in a NullPointerException. The social sign-in area is an included layout, so
 * it is exposed as its own nested binding rather than as a bare view. Every field is non-null once
 * construction succeeds.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import it.bper.smartbperzone.R;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Same object as nestedScrollView: bind casts the root into both, so getRoot and that field
   * return one instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CheckBox ckbTermsConditions;

  @NonNull
  public final CheckBox ckbTermsConditions1;

  @NonNull
  public final TextInputEditText etCf;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etSurname;

  @NonNull
  public final ImageView imvInfoPrivacy1;

  /**
   * A nested binding over the included social sign-in layout; its views are reached through this
   * object, not directly on this class.
   */
  @NonNull
  public final SocialSignInBinding lltSocial;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton rdbPrivacy0Accept;

  @NonNull
  public final RadioButton rdbPrivacy0Deny;

  @NonNull
  public final RadioButton rdbPrivacy1Accept;

  @NonNull
  public final RadioButton rdbPrivacy1Deny;

  @NonNull
  public final AppCompatSpinner sGender;

  @NonNull
  public final TextView txvAlreadyRegistered;

  @NonNull
  public final TextView txvFaq;

  @NonNull
  public final TextView txvGender;

  @NonNull
  public final TextView txvPrivacyInfo0;

  @NonNull
  public final TextView txvPrivacyInfo1;

  @NonNull
  public final TextView txvRegisterPromotion;

  @NonNull
  public final TextView txvTermsConditions0;

  @NonNull
  public final TextView txvTermsConditions1;

  private FragmentSignUpBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnRegister, @NonNull CheckBox ckbTermsConditions,
      @NonNull CheckBox ckbTermsConditions1, @NonNull TextInputEditText etCf,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etSurname, @NonNull ImageView imvInfoPrivacy1,
      @NonNull SocialSignInBinding lltSocial, @NonNull NestedScrollView nestedScrollView,
      @NonNull RadioButton rdbPrivacy0Accept, @NonNull RadioButton rdbPrivacy0Deny,
      @NonNull RadioButton rdbPrivacy1Accept, @NonNull RadioButton rdbPrivacy1Deny,
      @NonNull AppCompatSpinner sGender, @NonNull TextView txvAlreadyRegistered,
      @NonNull TextView txvFaq, @NonNull TextView txvGender, @NonNull TextView txvPrivacyInfo0,
      @NonNull TextView txvPrivacyInfo1, @NonNull TextView txvRegisterPromotion,
      @NonNull TextView txvTermsConditions0, @NonNull TextView txvTermsConditions1) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.ckbTermsConditions = ckbTermsConditions;
    this.ckbTermsConditions1 = ckbTermsConditions1;
    this.etCf = etCf;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSurname = etSurname;
    this.imvInfoPrivacy1 = imvInfoPrivacy1;
    this.lltSocial = lltSocial;
    this.nestedScrollView = nestedScrollView;
    this.rdbPrivacy0Accept = rdbPrivacy0Accept;
    this.rdbPrivacy0Deny = rdbPrivacy0Deny;
    this.rdbPrivacy1Accept = rdbPrivacy1Accept;
    this.rdbPrivacy1Deny = rdbPrivacy1Deny;
    this.sGender = sGender;
    this.txvAlreadyRegistered = txvAlreadyRegistered;
    this.txvFaq = txvFaq;
    this.txvGender = txvGender;
    this.txvPrivacyInfo0 = txvPrivacyInfo0;
    this.txvPrivacyInfo1 = txvPrivacyInfo1;
    this.txvRegisterPromotion = txvRegisterPromotion;
    this.txvTermsConditions0 = txvTermsConditions0;
    this.txvTermsConditions1 = txvTermsConditions1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately with addView, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out leaves it naming the first required view
    // missing, in the order checked below.
    missingId: {
      id = R.id.btn_register;
      AppCompatButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ckb_terms_conditions;
      CheckBox ckbTermsConditions = rootView.findViewById(id);
      if (ckbTermsConditions == null) {
        break missingId;
      }

      id = R.id.ckb_terms_conditions_1;
      CheckBox ckbTermsConditions1 = rootView.findViewById(id);
      if (ckbTermsConditions1 == null) {
        break missingId;
      }

      id = R.id.et_cf;
      TextInputEditText etCf = rootView.findViewById(id);
      if (etCf == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_surname;
      TextInputEditText etSurname = rootView.findViewById(id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.imv_info_privacy_1;
      ImageView imvInfoPrivacy1 = rootView.findViewById(id);
      if (imvInfoPrivacy1 == null) {
        break missingId;
      }

      id = R.id.llt_social;
      // Located as a plain View because the included layout's root is handed to
      // SocialSignInBinding.bind, which maps that layout's own children into the nested binding
      // stored in lltSocial.
      View lltSocial = rootView.findViewById(id);
      if (lltSocial == null) {
        break missingId;
      }
      SocialSignInBinding binding_lltSocial = SocialSignInBinding.bind(lltSocial);

      // The root itself serves as this field, so rootView must actually be a NestedScrollView;
      // otherwise this cast throws ClassCastException before the remaining radio buttons and text
      // views are checked.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.rdb_privacy_0_accept;
      RadioButton rdbPrivacy0Accept = rootView.findViewById(id);
      if (rdbPrivacy0Accept == null) {
        break missingId;
      }

      id = R.id.rdb_privacy_0_deny;
      RadioButton rdbPrivacy0Deny = rootView.findViewById(id);
      if (rdbPrivacy0Deny == null) {
        break missingId;
      }

      id = R.id.rdb_privacy_1_accept;
      RadioButton rdbPrivacy1Accept = rootView.findViewById(id);
      if (rdbPrivacy1Accept == null) {
        break missingId;
      }

      id = R.id.rdb_privacy_1_deny;
      RadioButton rdbPrivacy1Deny = rootView.findViewById(id);
      if (rdbPrivacy1Deny == null) {
        break missingId;
      }

      id = R.id.s_gender;
      AppCompatSpinner sGender = rootView.findViewById(id);
      if (sGender == null) {
        break missingId;
      }

      id = R.id.txv_already_registered;
      TextView txvAlreadyRegistered = rootView.findViewById(id);
      if (txvAlreadyRegistered == null) {
        break missingId;
      }

      id = R.id.txv_faq;
      TextView txvFaq = rootView.findViewById(id);
      if (txvFaq == null) {
        break missingId;
      }

      id = R.id.txv_gender;
      TextView txvGender = rootView.findViewById(id);
      if (txvGender == null) {
        break missingId;
      }

      id = R.id.txv_privacy_info_0;
      TextView txvPrivacyInfo0 = rootView.findViewById(id);
      if (txvPrivacyInfo0 == null) {
        break missingId;
      }

      id = R.id.txv_privacy_info_1;
      TextView txvPrivacyInfo1 = rootView.findViewById(id);
      if (txvPrivacyInfo1 == null) {
        break missingId;
      }

      id = R.id.txv_register_promotion;
      TextView txvRegisterPromotion = rootView.findViewById(id);
      if (txvRegisterPromotion == null) {
        break missingId;
      }

      id = R.id.txv_terms_conditions_0;
      TextView txvTermsConditions0 = rootView.findViewById(id);
      if (txvTermsConditions0 == null) {
        break missingId;
      }

      id = R.id.txv_terms_conditions_1;
      TextView txvTermsConditions1 = rootView.findViewById(id);
      if (txvTermsConditions1 == null) {
        break missingId;
      }

      // This cast repeats the one made above and cannot fail once that one succeeded; the root and
      // nestedScrollView end up as the same reference.
      return new FragmentSignUpBinding((NestedScrollView) rootView, btnRegister, ckbTermsConditions,
          ckbTermsConditions1, etCf, etEmail, etName, etPassword, etPhone, etSurname,
          imvInfoPrivacy1, binding_lltSocial, nestedScrollView, rdbPrivacy0Accept, rdbPrivacy0Deny,
          rdbPrivacy1Accept, rdbPrivacy1Deny, sGender, txvAlreadyRegistered, txvFaq, txvGender,
          txvPrivacyInfo0, txvPrivacyInfo1, txvRegisterPromotion, txvTermsConditions0,
          txvTermsConditions1);
    }
    // Reached only through a break, when id holds the missing view; if the gender spinner alone
    // were absent, every earlier lookup passes, id stays at s_gender, and the message carries that
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
