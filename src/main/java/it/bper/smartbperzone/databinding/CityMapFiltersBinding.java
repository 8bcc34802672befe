/*
 * Gives typed access to the city_map_filters views: a LinearLayout root, exposed also as
 * slidingLayout, a clear button, a close image, a filter list and a section title. inflate builds
 * the tree and forwards it to bind. bind resolves the children by id in declaration order,
 * interleaving the root cast where that field falls. It returns the holder or throws a
 * NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

public final class CityMapFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClearMapFilters;

  @NonNull
  public final ImageView imvCross;

  @NonNull
  public final RecyclerView rcvMapFilters;

  /**
   * The root itself, cast in bind and not found by id.
   */
  @NonNull
  public final LinearLayout slidingLayout;

  @NonNull
  public final TextView txvSectionTitle;

  private CityMapFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClearMapFilters, @NonNull ImageView imvCross,
      @NonNull RecyclerView rcvMapFilters, @NonNull LinearLayout slidingLayout,
      @NonNull TextView txvSectionTitle) {
    this.rootView = rootView;
    this.btnClearMapFilters = btnClearMapFilters;
    this.imvCross = imvCross;
    this.rcvMapFilters = rcvMapFilters;
    this.slidingLayout = slidingLayout;
    this.txvSectionTitle = txvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityMapFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityMapFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the filters root; the optional attach follows below.
    View root = inflater.inflate(R.layout.city_map_filters, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityMapFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup sequence fixes the reported id: if the clear button and the list are both
      // missing, only btn_clear_map_filters is named.
      id = R.id.btn_clear_map_filters;
      AppCompatButton btnClearMapFilters = rootView.findViewById(R.id.btn_clear_map_filters);
      if (btnClearMapFilters == null) {
        break missingId;
      }

      id = R.id.imv_cross;
      ImageView imvCross = rootView.findViewById(R.id.imv_cross);
      if (imvCross == null) {
        break missingId;
      }

      id = R.id.rcv_map_filters;
      RecyclerView rcvMapFilters = rootView.findViewById(R.id.rcv_map_filters);
      if (rcvMapFilters == null) {
        break missingId;
      }

      // The cast sits after three lookups: if those succeed and the root is not a LinearLayout,
      // ClassCastException is thrown before txv_section_title is checked.
      LinearLayout slidingLayout = (LinearLayout) rootView;

      id = R.id.txv_section_title;
      TextView txvSectionTitle = rootView.findViewById(R.id.txv_section_title);
      if (txvSectionTitle == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as slidingLayout.
      return new CityMapFiltersBinding((LinearLayout) rootView, btnClearMapFilters, imvCross,
          rcvMapFilters, slidingLayout, txvSectionTitle);
    }
    // Reached only by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
