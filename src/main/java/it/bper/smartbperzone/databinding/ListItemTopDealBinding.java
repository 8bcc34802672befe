/*
 * Holds typed references to the views of the list_item_top_deal layout: a deal image, a nested
 * LinearLayout and three text views under a LinearLayout root. Inflation through either inflate
 * method ends in bind, which can also wrap a view inflated elsewhere. bind resolves all five ids
 * before constructing the object, so a returned instance never holds a null reference, and a
 * missing view ends in a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class ListItemTopDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeal;

  /**
   * A LinearLayout inside the root, found by its own id rather than being the root itself.
   */
  @NonNull
  public final LinearLayout lltDealInfo;

  @NonNull
  public final TextView txvSubtitle;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvVas;

  private ListItemTopDealBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDeal,
      @NonNull LinearLayout lltDealInfo, @NonNull TextView txvSubtitle, @NonNull TextView txvTitle,
      @NonNull TextView txvVas) {
    this.rootView = rootView;
    this.imvDeal = imvDeal;
    this.lltDealInfo = lltDealInfo;
    this.txvSubtitle = txvSubtitle;
    this.txvTitle = txvTitle;
    this.txvVas = txvVas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTopDealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTopDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads the parent for layout params; the view is added below when asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_top_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTopDealBinding bind(@NonNull View rootView) {
    // id ends up holding the first view that could not be found.
    int id;
    // Reaching the end of the block means every lookup succeeded; any break skips the constructor
    // and leaves id on the failed lookup. For example, a missing txv_vas passes the first four
    // lookups and yields a message ending with id/txv_vas.
    missingId: {
      id = R.id.imv_deal;
      ImageView imvDeal = rootView.findViewById(id);
      if (imvDeal == null) {
        break missingId;
      }

      id = R.id.llt_deal_info;
      LinearLayout lltDealInfo = rootView.findViewById(id);
      if (lltDealInfo == null) {
        break missingId;
      }

      id = R.id.txv_subtitle;
      TextView txvSubtitle = rootView.findViewById(id);
      if (txvSubtitle == null) {
        break missingId;
      }

      id = R.id.txv_title;
      TextView txvTitle = rootView.findViewById(id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.txv_vas;
      TextView txvVas = rootView.findViewById(id);
      if (txvVas == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ListItemTopDealBinding((LinearLayout) rootView, imvDeal, lltDealInfo, txvSubtitle,
          txvTitle, txvVas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
