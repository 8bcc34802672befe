/*
 * Binds the legal-area layout, whose root is a LinearLayout, to typed references: a nested toolbar
 * binding and five text views. Callers either go through one of the inflate overloads, which end
 * in bind, or call bind on a root they inflated themselves. bind looks each view up by id in a
 * fixed order. It then either builds the binding or throws, naming the first id it did not find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ActivityLegalAreaBinding implements ViewBinding {
  /**
   * Root kept with its concrete LinearLayout type, so getRoot returns it without callers needing a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included toolbar view in its own binding rather than exposing the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvCookies;

  @NonNull
  public final TextView txvInformativaBds;

  @NonNull
  public final TextView txvInformativaBper;

  @NonNull
  public final TextView txvPrivacyPolicy;

  @NonNull
  public final TextView txvTermsAndConditions;

  /**
   * Private, so instances come only from bind, and every view argument has already passed bind's
   * null check.
   */
  private ActivityLegalAreaBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txvCookies, @NonNull TextView txvInformativaBds,
      @NonNull TextView txvInformativaBper, @NonNull TextView txvPrivacyPolicy,
      @NonNull TextView txvTermsAndConditions) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvCookies = txvCookies;
    this.txvInformativaBds = txvInformativaBds;
    this.txvInformativaBper = txvInformativaBper;
    this.txvPrivacyPolicy = txvPrivacyPolicy;
    this.txvTermsAndConditions = txvTermsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lets layout params be built for it. When
    // attachToParent is true the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_legal_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before calling findViewById, so on break id names the view that was
    // missing. If txv_cookies and txv_privacy_policy were both absent, only txv_cookies is
    // reported, because it is checked first.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_cookies;
      TextView txvCookies = rootView.findViewById(id);
      if (txvCookies == null) {
        break missingId;
      }

      id = R.id.txv_informativa_bds;
      TextView txvInformativaBds = rootView.findViewById(id);
      if (txvInformativaBds == null) {
        break missingId;
      }

      id = R.id.txv_informativa_bper;
      TextView txvInformativaBper = rootView.findViewById(id);
      if (txvInformativaBper == null) {
        break missingId;
      }

      id = R.id.txv_privacy_policy;
      TextView txvPrivacyPolicy = rootView.findViewById(id);
      if (txvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txv_terms_and_conditions;
      TextView txvTermsAndConditions = rootView.findViewById(id);
      if (txvTermsAndConditions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityLegalAreaBinding((LinearLayout) rootView, binding_toolbar, txvCookies,
          txvInformativaBds, txvInformativaBper, txvPrivacyPolicy, txvTermsAndConditions);
    }
    // getResourceName gives the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/txv_cookies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
