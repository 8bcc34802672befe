/*
 * Binds the customer-care layout: a nested toolbar binding plus four required text views. inflate
 * builds R.layout.activity_customer_care and hands the root to bind. bind checks the toolbar
 * first, then the text views, and throws NullPointerException naming the first one missing. Only
 * when all five are present is an instance built, with the root cast to LinearLayout.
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

public final class ActivityCustomerCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ToolbarBinding built from the view under R.id.toolbar, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txvBuoniPromozioni;

  @NonNull
  public final TextView txvPagamentoSicurezza;

  @NonNull
  public final TextView txvPostVendita;

  @NonNull
  public final TextView txvResiRimborsi;

  private ActivityCustomerCareBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView txvBuoniPromozioni,
      @NonNull TextView txvPagamentoSicurezza, @NonNull TextView txvPostVendita,
      @NonNull TextView txvResiRimborsi) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txvBuoniPromozioni = txvBuoniPromozioni;
    this.txvPagamentoSicurezza = txvPagamentoSicurezza;
    this.txvPostVendita = txvPostVendita;
    this.txvResiRimborsi = txvResiRimborsi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_customer_care, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerCareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Searched first, so a layout lacking both the toolbar and a text view reports the toolbar.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The plain View is wrapped before the text views are searched, and only the nested binding
      // is kept.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txv_buoni_promozioni;
      TextView txvBuoniPromozioni = rootView.findViewById(id);
      if (txvBuoniPromozioni == null) {
        break missingId;
      }

      id = R.id.txv_pagamento_sicurezza;
      TextView txvPagamentoSicurezza = rootView.findViewById(id);
      if (txvPagamentoSicurezza == null) {
        break missingId;
      }

      id = R.id.txv_post_vendita;
      TextView txvPostVendita = rootView.findViewById(id);
      if (txvPostVendita == null) {
        break missingId;
      }

      id = R.id.txv_resi_rimborsi;
      TextView txvResiRimborsi = rootView.findViewById(id);
      if (txvResiRimborsi == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even though every child
      // was found.
      return new ActivityCustomerCareBinding((LinearLayout) rootView, binding_toolbar,
          txvBuoniPromozioni, txvPagamentoSicurezza, txvPostVendita, txvResiRimborsi);
    }
    // For example, if only txv_post_vendita is missing, id holds R.id.txv_post_vendita here, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
