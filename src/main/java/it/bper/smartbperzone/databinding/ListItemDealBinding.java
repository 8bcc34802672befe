/*
 * Binds the list_item_deal layout to typed fields. inflate builds the view tree from
 * R.layout.list_item_deal and hands its root to bind. bind finds twelve required child views by ID
 * and passes them, with the root, to the private constructor. Callers then read each view as a
 * public final field and the root through getRoot, without calling findViewById again. If the
 * layout lacks any of the twelve IDs, bind throws, so an instance never holds a null view.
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

public final class ListItemDealBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeal;

  @NonNull
  public final LinearLayout lltCountdown;

  @NonNull
  public final LinearLayout lltDealInfo;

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
  public final TextView txvSubtitle;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final TextView txvVasDescription;

  /**
   * Private, so bind is the only way to get an instance. It assigns each argument once to a final
   * field and checks nothing itself, because bind has already rejected any missing view.
   */
  private ListItemDealBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDeal,
      @NonNull LinearLayout lltCountdown, @NonNull LinearLayout lltDealInfo,
      @NonNull TextView txvCountdownDays, @NonNull TextView txvCountdownG,
      @NonNull TextView txvCountdownH, @NonNull TextView txvCountdownHours,
      @NonNull TextView txvCountdownM, @NonNull TextView txvCountdownMin,
      @NonNull TextView txvSubtitle, @NonNull TextView txvTitle,
      @NonNull TextView txvVasDescription) {
    this.rootView = rootView;
    this.imvDeal = imvDeal;
    this.lltCountdown = lltCountdown;
    this.lltDealInfo = lltDealInfo;
    this.txvCountdownDays = txvCountdownDays;
    this.txvCountdownG = txvCountdownG;
    this.txvCountdownH = txvCountdownH;
    this.txvCountdownHours = txvCountdownHours;
    this.txvCountdownM = txvCountdownM;
    this.txvCountdownMin = txvCountdownMin;
    this.txvSubtitle = txvSubtitle;
    this.txvTitle = txvTitle;
    this.txvVasDescription = txvVasDescription;
  }

  /**
   * Returns the same LinearLayout on every call, which is the view that inflate added to the
   * parent when attaching was requested.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root and
   * attaches the root nowhere, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters.
    // Attaching happens in the next step, which adds the root exactly once. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the twelve IDs, such as a root inflated earlier.
   * findViewById searches the view itself and all its descendants.
   */
  @NonNull
  public static ListItemDealBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // Each failed check breaks out of this labeled block and skips the return. Reaching the code
    // after the block therefore means id holds the first ID not found. The order decides which ID
    // is reported: if txv_subtitle and txv_title are both missing, the message names txv_subtitle,
    // because it is checked first.
    missingId: {
      id = R.id.imv_deal;
      ImageView imvDeal = rootView.findViewById(id);
      if (imvDeal == null) {
        break missingId;
      }

      id = R.id.llt_countdown;
      LinearLayout lltCountdown = rootView.findViewById(id);
      if (lltCountdown == null) {
        break missingId;
      }

      id = R.id.llt_deal_info;
      LinearLayout lltDealInfo = rootView.findViewById(id);
      if (lltDealInfo == null) {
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

      id = R.id.txv_vas_description;
      TextView txvVasDescription = rootView.findViewById(id);
      if (txvVasDescription == null) {
        break missingId;
      }

      return new ListItemDealBinding((LinearLayout) rootView, imvDeal, lltCountdown, lltDealInfo,
          txvCountdownDays, txvCountdownG, txvCountdownH, txvCountdownHours, txvCountdownM,
          txvCountdownMin, txvSubtitle, txvTitle, txvVasDescription);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // view as it appears in the layout. For example, the name ends in id/imv_deal when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
