/*
 * Binds the fragment_filters layout, whose root is a LinearLayout, to the controls of a filter and
 * sort screen. These are a back icon, titles, a selected-filters text, the filter list, four sort
 * radio buttons and their group, a check-products button, a clear-filters button, a coordinator
 * container and a DownloadOptionsLayout. inflate builds the layout and hands the root to bind, and
 * bind can also wrap a root inflated elsewhere. bind looks up all fourteen views in a fixed order
 * and throws a NullPointerException naming the first missing one, so it never returns a partly
 * filled binding.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckProducts;

  /**
   * This is typed as MaterialButton while btnCheckProducts is an AppCompatButton; the view with
   * each id must be of the declared class, or assigning the lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton btnClearFilters;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final ImageView imvBack;

  /**
   * The group and its four buttons are separate fields, and each button is found by its own id
   * from the root, so binding does not depend on the buttons sitting inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupSort;

  @NonNull
  public final RadioButton radioSortNewArrivals;

  @NonNull
  public final RadioButton radioSortPriceDec;

  @NonNull
  public final RadioButton radioSortPriceInc;

  @NonNull
  public final RadioButton radioSortPromo;

  @NonNull
  public final RecyclerView rcvFilters;

  @NonNull
  public final TextView txvFilterTitle;

  @NonNull
  public final TextView txvFiltersSelected;

  @NonNull
  public final TextView txvSortTitle;

  private FragmentFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCheckProducts, @NonNull MaterialButton btnClearFilters,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull DownloadOptionsLayout dol,
      @NonNull ImageView imvBack, @NonNull RadioGroup radioGroupSort,
      @NonNull RadioButton radioSortNewArrivals, @NonNull RadioButton radioSortPriceDec,
      @NonNull RadioButton radioSortPriceInc, @NonNull RadioButton radioSortPromo,
      @NonNull RecyclerView rcvFilters, @NonNull TextView txvFilterTitle,
      @NonNull TextView txvFiltersSelected, @NonNull TextView txvSortTitle) {
    this.rootView = rootView;
    this.btnCheckProducts = btnCheckProducts;
    this.btnClearFilters = btnClearFilters;
    this.coordinatorContainer = coordinatorContainer;
    this.dol = dol;
    this.imvBack = imvBack;
    this.radioGroupSort = radioGroupSort;
    this.radioSortNewArrivals = radioSortNewArrivals;
    this.radioSortPriceDec = radioSortPriceDec;
    this.radioSortPriceInc = radioSortPriceInc;
    this.radioSortPromo = radioSortPromo;
    this.rcvFilters = rcvFilters;
    this.txvFilterTitle = txvFilterTitle;
    this.txvFiltersSelected = txvFiltersSelected;
    this.txvSortTitle = txvSortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; use the three-argument form to have them built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params, while false stops it
    // from attaching the root; the attach is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order written, which follows the ids alphabetically; id is set before each
    // lookup, so the first null result decides which name the exception reports.
    missingId: {
      id = R.id.btn_check_products;
      AppCompatButton btnCheckProducts = rootView.findViewById(id);
      if (btnCheckProducts == null) {
        break missingId;
      }

      id = R.id.btn_clear_filters;
      MaterialButton btnClearFilters = rootView.findViewById(id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorContainer = rootView.findViewById(id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = rootView.findViewById(id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.radio_group_sort;
      RadioGroup radioGroupSort = rootView.findViewById(id);
      if (radioGroupSort == null) {
        break missingId;
      }

      // Example: if radio_sort_new_arrivals and rcv_filters are both missing, the six checks
      // before this one pass, the break happens here with id equal to
      // R.id.radio_sort_new_arrivals, and rcv_filters is never looked up.
      id = R.id.radio_sort_new_arrivals;
      RadioButton radioSortNewArrivals = rootView.findViewById(id);
      if (radioSortNewArrivals == null) {
        break missingId;
      }

      id = R.id.radio_sort_price_dec;
      RadioButton radioSortPriceDec = rootView.findViewById(id);
      if (radioSortPriceDec == null) {
        break missingId;
      }

      id = R.id.radio_sort_price_inc;
      RadioButton radioSortPriceInc = rootView.findViewById(id);
      if (radioSortPriceInc == null) {
        break missingId;
      }

      id = R.id.radio_sort_promo;
      RadioButton radioSortPromo = rootView.findViewById(id);
      if (radioSortPromo == null) {
        break missingId;
      }

      id = R.id.rcv_filters;
      RecyclerView rcvFilters = rootView.findViewById(id);
      if (rcvFilters == null) {
        break missingId;
      }

      id = R.id.txv_filter_title;
      TextView txvFilterTitle = rootView.findViewById(id);
      if (txvFilterTitle == null) {
        break missingId;
      }

      id = R.id.txv_filters_selected;
      TextView txvFiltersSelected = rootView.findViewById(id);
      if (txvFiltersSelected == null) {
        break missingId;
      }

      id = R.id.txv_sort_title;
      TextView txvSortTitle = rootView.findViewById(id);
      if (txvSortTitle == null) {
        break missingId;
      }

      // This runs only after all fourteen lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentFiltersBinding((LinearLayout) rootView, btnCheckProducts, btnClearFilters,
          coordinatorContainer, dol, imvBack, radioGroupSort, radioSortNewArrivals, radioSortPriceDec,
          radioSortPriceInc, radioSortPromo, rcvFilters, txvFilterTitle, txvFiltersSelected,
          txvSortTitle);
    }
    // Converts the failing id to its resource name, so the example above produces a message ending
    // in id/radio_sort_new_arrivals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
