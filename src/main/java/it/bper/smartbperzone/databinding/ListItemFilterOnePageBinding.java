/*
 * Binds the list_item_filter_one_page layout, seven required views under a LinearLayout root.
 * These are a ConstraintLayout, an ImageView, a RangeBar from the com.appyvet.materialrangebar
 * library, a RelativeLayout and three TextViews. inflate builds R.layout.list_item_filter_one_page
 * and hands the root to bind. bind resolves the seven views by ID in a fixed order and passes them
 * to the private constructor. A missing view makes bind throw with the resource name of the first
 * one absent, so an instance always holds all seven.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appyvet.materialrangebar.RangeBar;

import it.bper.smartbperzone.R;

public final class ListItemFilterOnePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cnlFilterName;

  @NonNull
  public final ImageView imvArrow;

  /**
   * Typed as the library's RangeBar, so bind casts the view found under rgb_facet to that class. A
   * different widget under that ID throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RangeBar rgbFacet;

  @NonNull
  public final RelativeLayout rltPrice;

  @NonNull
  public final TextView txvFilterName;

  @NonNull
  public final TextView txvRangeMax;

  @NonNull
  public final TextView txvRangeMin;

  /**
   * Private and called only from bind, after all seven lookups have returned non-null views.
   */
  private ListItemFilterOnePageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cnlFilterName, @NonNull ImageView imvArrow,
      @NonNull RangeBar rgbFacet, @NonNull RelativeLayout rltPrice,
      @NonNull TextView txvFilterName, @NonNull TextView txvRangeMax,
      @NonNull TextView txvRangeMin) {
    this.rootView = rootView;
    this.cnlFilterName = cnlFilterName;
    this.imvArrow = imvArrow;
    this.rgbFacet = rgbFacet;
    this.rltPrice = rltPrice;
    this.txvFilterName = txvFilterName;
    this.txvRangeMax = txvRangeMax;
    this.txvRangeMin = txvRangeMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterOnePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterOnePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent shapes layout parameters only. The explicit
    // addView then attaches the root once, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_filter_one_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterOnePageBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // Lookups run cnl_filter_name, imv_arrow, rgb_facet, rlt_price, txv_filter_name,
    // txv_range_max, txv_range_min, with max checked before min. For example, if only the two
    // range TextViews are missing, the message names txv_range_max.
    missingId: {
      id = R.id.cnl_filter_name;
      ConstraintLayout cnlFilterName = rootView.findViewById(id);
      if (cnlFilterName == null) {
        break missingId;
      }

      id = R.id.imv_arrow;
      ImageView imvArrow = rootView.findViewById(id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.rgb_facet;
      RangeBar rgbFacet = rootView.findViewById(id);
      if (rgbFacet == null) {
        break missingId;
      }

      id = R.id.rlt_price;
      RelativeLayout rltPrice = rootView.findViewById(id);
      if (rltPrice == null) {
        break missingId;
      }

      id = R.id.txv_filter_name;
      TextView txvFilterName = rootView.findViewById(id);
      if (txvFilterName == null) {
        break missingId;
      }

      id = R.id.txv_range_max;
      TextView txvRangeMax = rootView.findViewById(id);
      if (txvRangeMax == null) {
        break missingId;
      }

      id = R.id.txv_range_min;
      TextView txvRangeMin = rootView.findViewById(id);
      if (txvRangeMin == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a layout with a different root type fails
      // here with ClassCastException.
      return new ListItemFilterOnePageBinding((LinearLayout) rootView, cnlFilterName, imvArrow,
          rgbFacet, rltPrice, txvFilterName, txvRangeMax, txvRangeMin);
    }
    // Reached only through a break, with id holding the first failed lookup, which is turned into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
