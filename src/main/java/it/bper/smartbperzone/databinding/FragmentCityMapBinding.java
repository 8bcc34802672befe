/*
 * Binds the fragment_city_map layout, whose root is a RelativeLayout, to a map view, a search-area
 * text, a coordinator, a DownloadOptionsLayout and two bottom sheets. Each bottom sheet is wrapped
 * in its own binding class, CityMapLocalPreviewBinding or CityMapFiltersBinding, by calling that
 * class's bind on the sheet view found here, so this binding nests two others. inflate builds the
 * layout and delegates to bind, which throws a NullPointerException naming the first required id
 * it does not find.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;

public final class FragmentCityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the bottom_sheet view, not the view itself; the same holds
   * for bottomSheetFilters.
   */
  @NonNull
  public final CityMapLocalPreviewBinding bottomSheet;

  @NonNull
  public final CityMapFiltersBinding bottomSheetFilters;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DownloadOptionsLayout dol;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView txvSearchArea;

  private FragmentCityMapBinding(@NonNull RelativeLayout rootView,
      @NonNull CityMapLocalPreviewBinding bottomSheet,
      @NonNull CityMapFiltersBinding bottomSheetFilters, @NonNull CoordinatorLayout coordinator,
      @NonNull DownloadOptionsLayout dol, @NonNull MapView mapView,
      @NonNull TextView txvSearchArea) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetFilters = bottomSheetFilters;
    this.coordinator = coordinator;
    this.dol = dol;
    this.mapView = mapView;
    this.txvSearchArea = txvSearchArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params; attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_city_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that came back null.
    missingId: {
      id = R.id.bottom_sheet;
      View bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested binding is built as soon as its sheet is found and before later ids are
      // checked, so an exception thrown inside CityMapLocalPreviewBinding.bind would surface ahead
      // of a missing coordinator, dol, map_view or txv_search_area.
      CityMapLocalPreviewBinding binding_bottomSheet = CityMapLocalPreviewBinding.bind(bottomSheet);

      id = R.id.bottom_sheet_filters;
      View bottomSheetFilters = rootView.findViewById(id);
      if (bottomSheetFilters == null) {
        break missingId;
      }
      // This sheet is bound only after bottom_sheet has been found and bound, and before the plain
      // views that follow.
      CityMapFiltersBinding binding_bottomSheetFilters = CityMapFiltersBinding.bind(bottomSheetFilters);

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.dol;
      DownloadOptionsLayout dol = rootView.findViewById(id);
      if (dol == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.txv_search_area;
      TextView txvSearchArea = rootView.findViewById(id);
      if (txvSearchArea == null) {
        break missingId;
      }

      // Stores the nested bindings rather than the raw sheet views; the cast requires the root to
      // be a RelativeLayout.
      return new FragmentCityMapBinding((RelativeLayout) rootView, binding_bottomSheet,
          binding_bottomSheetFilters, coordinator, dol, mapView, txvSearchArea);
    }
    // Example: with map_view missing, id is R.id.map_view, and the message ends with the resource
    // name id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
