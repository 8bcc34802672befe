/*
 * Shows nearby businesses on a Google Map with marker clustering, plus two bottom sheets: one
 * lists the selected business or cluster members, the other holds category filters. A search
 * starts from the device location on first show, a "search this area" tap, or a filter change;
 * each goes through setLocalsCall, which clears the clusters, asks the activity-scoped
 * HomeViewModel for markers and stores the last center and radius. The view model's response
 * LiveData, observed once the map is ready, fills the cluster manager and the filter list.
 * lastMarker and categoryFilterString are shared across callbacks to track the highlighted marker
 * and the active filter. map and clusterManager exist only after the async map callback.
 */
package it.bper.smartbperzone.fragment;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.squareup.picasso.Picasso;

import it.bper.model.server.CityMapCategory;
import it.bper.model.server.CityMapLocal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.cart_checkout.CartActivity;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import it.bper.smartbperzone.adapter.city.CityLocalHorizontalAdapter;
import it.bper.smartbperzone.adapter.city.CityMapFiltersAdapter;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.LocationUtils;
import it.bper.smartbperzone.utils.MapUtils;
import it.bper.smartbperzone.utils.RemoteConfigUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.HomeViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CityMapFragment extends BaseFragment {

    @BindView(R.id.btn_clear_map_filters)
    Button btnClearFilters;
    /**
     * Sheet driven by bottomSheetBehavior, expanded by showLocalInfo and showLocalListInfo and
     * collapsed by hidePanel or the back press.
     */
    @BindView(R.id.bottom_sheet)
    View bottomSheetView;
    /**
     * Sheet driven by bottomSheetFiltersBehavior, toggled from the filter menu item.
     */
    @BindView(R.id.bottom_sheet_filters)
    View bottomSheetFiltersView;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.prb_loading)
    MaterialProgressBar progressBar;
    @BindView(R.id.imv_local)
    ImageView imvLocal;
    @BindView(R.id.txv_short_title)
    TextView txvShortTitle;
    @BindView(R.id.txv_address)
    TextView txvAddress;
    @BindView(R.id.txv_offer_value)
    TextView txvOfferValue;
    @BindView(R.id.txv_offer_type)
    TextView txvOfferType;
    @BindView(R.id.txv_search_area)
    TextView txvSearchArea;
    @BindView(R.id.dol)
    DownloadOptionsLayout dol;
    @BindView(R.id.rcv_map_filters)
    RecyclerView rcvFilters;
    @BindView(R.id.rcv_locals)
    RecyclerView rcvLocals;

    /**
     * Null until the getMapAsync callback in initMap runs; the back-to-map, permission-result and
     * search-area paths check it before use.
     */
    private GoogleMap map;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior bottomSheetFiltersBehavior;
    /**
     * Set to true on each onCreateView and cleared on the first non-hidden onHiddenChanged, so the
     * permission check and initial search run once per view.
     */
    private boolean isFirstTime;
    private HomeViewModel viewModel;
    private ClusterManager<CustomClusterItem> clusterManager;
    /**
     * Used to find the drawn Marker of a single item for highlighting; getMarker gives null when
     * the item has no marker of its own at that moment, and callers check for that.
     */
    DefaultClusterRenderer<CustomClusterItem> clusterRenderer;
    private BottomSheetDialogFragment bottomSheetDialog;
    /**
     * Marker currently shown with the active icon; resetLastMarkerDimension puts the default icon
     * back on it.
     */
    private Marker lastMarker;

    private CityLocalHorizontalAdapter localHorizontalAdapter;
    LinearLayoutManager linearLayoutManager;

    CityMapFiltersAdapter filtersAdapter;
    /**
     * Comma-separated names of the selected categories, sent with every marker request; empty
     * means no category filter and selects the plain menu icon.
     */
    private String categoryFilterString = "";

    /**
     * -1 latitude marks that no request has been made yet, which onFilterClick checks; the three
     * values let a filter change rerun the last search.
     */
    double latestLatitude = -1, latestLongitude = -1, latestRadius = 0;

    /**
     * Set in onCreateOptionsMenu and used by calculateCategoryFilterString to switch the icon, so
     * the menu must exist before filters are changed.
     */
    MenuItem mniFilters;

    public static Fragment newInstance() {
        return new CityMapFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_city_map, menu);
        // The filter item is shown only when remote config enables map filters.
        menu.findItem(R.id.mni_map_filters).setVisible(RemoteConfigUtils.areMapFiltersEnabled());
        mniFilters = menu.findItem(R.id.mni_map_filters);
        // Picks the icon from the stored filter string, so a recreated menu keeps showing an
        // active filter.
        if (Utils.isNullOrEmpty(categoryFilterString)) {
            mniFilters.setIcon(R.drawable.ic_filter);
        } else {
            mniFilters.setIcon(R.drawable.ic_filter_active);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The cart item opens the cart screen; the filter item toggles the filter sheet between
        // expanded and collapsed.
        switch (item.getItemId()) {
            case R.id.mni_cart:
                startActivity(CartActivity.getIntent(getActivity()));
                break;
            case R.id.mni_map_filters:
                if (bottomSheetFiltersBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    hideFilters();
                } else {
                    showFilters();
                }
                break;
        }
        // The result of super is returned even for the handled items.
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_map, container, false);

        // Binding must happen before the bound views are used in the setup below.
        ButterKnife.bind(this, view);

        // configuro comportamento filtri
        bottomSheetFiltersBehavior = BottomSheetBehavior.from(bottomSheetFiltersView);
        // A peek height of 0 makes the collapsed sheet fully hidden rather than partly visible.
        bottomSheetFiltersBehavior.setPeekHeight(0);

        // configuro comportamento del local item hovering
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setPeekHeight(0);

        // Callback Bottom sheet dettaglio locale
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing the detail sheet restores the default icon on the highlighted marker,
                // so the highlight never outlives the panel.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    resetLastMarkerDimension();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Scoped to the activity, so markers and the selected local are kept in the activity-level
        // HomeViewModel rather than in this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        // init dei filtri
        rcvFilters.setNestedScrollingEnabled(false);
        rcvFilters.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));

        filtersAdapter = new CityMapFiltersAdapter(new CityMapFiltersAdapter.OnCityFilterInteractionListener() {
            @Override
            public void onFilterClick(List<CityMapCategory> categories) {
                // Filter taps before any search are ignored; afterwards the last center and radius
                // are requested again with the new filter, e.g. a search at 44.6, 10.9 with radius
                // 20000 reruns with those values.
                if (latestLatitude != -1) {
                    calculateCategoryFilterString(categories);

                    setLocalsCall(latestLatitude,
                            latestLongitude, latestRadius, categoryFilterString);
                }
            }
        }, null);

        // Callback Bottom sheet filtri
        bottomSheetFiltersBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A drag is turned back into the expanded state, so the user cannot drag the
                // filter sheet shut; it closes only through the menu item, the clear button, back
                // or other code.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetFiltersBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        rcvFilters.setAdapter(filtersAdapter);

        // init bottomsheet
        viewModel.getActualCityLocal().observe(this, local -> {
            if (local != null) {
                // content
                txvShortTitle.setText(local.getShortTitle());
                txvAddress.setText(local.getAddress());

                // discount
                txvOfferType.setVisibility(View.VISIBLE);
                txvOfferValue.setVisibility(View.VISIBLE);
                // A nonzero discount is shown as a percentage, e.g. 12.5 formats as "12.5" and
                // 20.0 as "20" with "##.##"; otherwise the deal count is shown, and with no deals
                // both offer texts are hidden.
                if (local.getDiscount() != 0) {
                    txvOfferType.setText(R.string.discount);
                    DecimalFormat formatter = new DecimalFormat("##.##");

                    txvOfferValue.setText(getString(R.string.percentage_discount_formatted,
                            formatter.format(local.getDiscount())));
                } else {
                    if (local.getDealCount() > 0) {
                        // Singular label for exactly one experience, plural label for more.
                        txvOfferType.setText(local.getDealCount() == 1 ? R.string.city_experience : R.string.city_experiences);
                        txvOfferValue.setText(String.valueOf(local.getDealCount()));
                    } else {
                        txvOfferType.setVisibility(View.GONE);
                        txvOfferValue.setVisibility(View.GONE);
                    }
                }

                // Sets the click on the fragment's root view; each observed local replaces the
                // previous listener, so a tap opens the details of the latest one.
                view.setOnClickListener(v -> startActivity(LocalBusinessDetailsActivity.getIntent(getActivity(), local.getId())));

                // The image is scaled to fit inside 800 by 800 pixels and shows a placeholder
                // while loading.
                Picasso.get()
                        .load(local.getImageUrl())
                        .resize(800, 800)
                        .centerInside()
                        .placeholder(R.drawable.placeholder_city_bw)
                        .into(imvLocal);
            }
        });

        // MapView needs its lifecycle forwarded, starting here; the overrides at the end forward
        // the rest.
        mapView.onCreate(savedInstanceState);

        // Stays as the loading text until the first response reaches the observer in initMap.
        txvSearchArea.setText(R.string.loading);

        // One scroller instance is reused: each local tap sets a new target position on it before
        // starting the scroll.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(requireActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        rcvLocals.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcvLocals.setLayoutManager(linearLayoutManager);

        localHorizontalAdapter = new CityLocalHorizontalAdapter(new CityLocalHorizontalAdapter.OnCityLocalInteractionListener() {
            @Override
            public void onLocalClick(CustomClusterItem cityLocalItem, int position) {
                // Zooms to level 10 on the tapped local over 400 ms; the highlight is applied in
                // onFinish, so the renderer lookup happens after the camera has moved.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(cityLocalItem.getPosition(), 10), 400, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // imposto gli stili del marker correto, fidandmi del rendere
                        resetLastMarkerDimension();

                        Marker marker = clusterRenderer.getMarker(cityLocalItem);
                        if (marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ic_marker_map_active_2));
                            lastMarker = marker;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Scrolls the horizontal list to the tapped card.
                smoothScroller.setTargetPosition(position);
                linearLayoutManager.startSmoothScroll(smoothScroller);
            }

            @Override
            public void onSeeDetailsClick(CityMapLocal local) {
                startActivity(LocalBusinessDetailsActivity.getIntent(getActivity(), local.getId()));
            }
        });

        rcvLocals.setAdapter(localHorizontalAdapter);

        // costruisco
        isFirstTime = true;
        initMap();

        return view;
    }

    /**
     * Example: with "Food" and "Shops" selected the loop builds "Food,Shops," and the trailing
     * comma is cut to give "Food,Shops"; with nothing selected the string stays empty and the
     * plain icon is shown.
     */
    private void calculateCategoryFilterString(List<CityMapCategory> categories) {
        categoryFilterString = "";

        for (CityMapCategory category : categories) {
            if (category.isSelected()) {
                categoryFilterString = categoryFilterString.concat(category.getName() + ",");
            }
        }
        if (!categoryFilterString.isEmpty()) {
            categoryFilterString = categoryFilterString.substring(0, categoryFilterString.length() - 1);
        }

        if (categoryFilterString.isEmpty()) {
            mniFilters.setIcon(R.drawable.ic_filter);
        } else {
            mniFilters.setIcon(R.drawable.ic_filter_active);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On every show, registers the listener the view model calls for a repeated bottom-menu
        // tap and for back presses.
        if (!hidden) {
            FirebaseCrashlytics.getInstance().log("CityMapFragment showed");
            viewModel.setActivityListener(new HomeViewModel.ActivityEventsListener() {
                @Override
                public void onClickAgainInBottomMenu() {
                    if (map != null) {
                        // A second tap on this tab re-centers on the user with an animated camera
                        // move.
                        searchForUserPosition(true);
                    }
                }

                @Override
                public boolean shouldOverrideOnBackPressed() {
                    // Back closes the detail sheet first, then the filter sheet; returning true
                    // tells the caller the press was consumed, false lets normal back handling
                    // run.
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }
                    if (bottomSheetFiltersBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetFiltersBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }
                    return false;
                }
            });
        }
        // Only the first show after view creation checks permission and starts a search.
        if (!hidden && isFirstTime) {
            isFirstTime = false;
            checkPermissionAndProceed();
        }
    }

    /**
     * When permission is missing, the request result comes back in onRequestPermissionsResult,
     * which continues the flow.
     */
    private void checkPermissionAndProceed() {
        if (LocationUtils.checkLocationPermission(getActivity())) {
            searchForUserPosition(false);
        } else {
            LocationUtils.requestPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both branches call searchForUserPosition, but that method rechecks the permission, so
        // after a denial it does nothing and no locals are requested.
        if (LocationUtils.arePermissionsGrantedAfterRequest(requestCode, permissions, grantResults)) {
            if (map != null) {
                map.setMyLocationEnabled(true);
            }
            searchForUserPosition(false);
        } else {
            searchForUserPosition(false);
        }
    }

    /**
     * Uses the last known location, or MapUtils' default location when there is none, centers at
     * zoom 7, then requests locals within the remote-config maximum range. animate is true only
     * for the repeated bottom-menu tap.
     */
    private void searchForUserPosition(boolean animate) {
        if (LocationUtils.checkLocationPermission(getActivity())) {
            LocationUtils.getLastKnownLocation(getActivity(), location -> {
                Location defaultLocation = MapUtils.getDefaultLocation();
                if (location == null) {
                    location = defaultLocation;
                }
                if (animate) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 7));
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 7));
                }

                setLocalsCall(location.getLatitude(), location.getLongitude(), RemoteConfigUtils.getMaxRangeMeters(), categoryFilterString);
            });
        }
    }

    private void initMap() {
        // Initializes the Maps SDK so camera and bitmap descriptor factories can be used.
        MapsInitializer.initialize(requireActivity());

        // Everything in this callback runs once the map is ready; before that map, clusterManager
        // and clusterRenderer are null.
        mapView.getMapAsync(googleMap -> {
            map = googleMap;
            if (LocationUtils.checkLocationPermission(getActivity())) {
                map.setMyLocationEnabled(true);
            }

            clusterManager = new ClusterManager<>(requireActivity(), map);

            // A cluster tap clears the old highlight, lists all of the cluster's items in the
            // sheet and zooms in one level over 4000 ms; returning false reports the click as not
            // consumed.
            clusterManager.setOnClusterClickListener(cluster -> {
                // prima di qualsivoglia operazione aggiorno indipendentemente dal fatto che si apra o meno un'altro bottomsheet
                resetLastMarkerDimension();

                showLocalListInfo(cluster.getItems());

                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cluster.getPosition().latitude,
                                cluster.getPosition().longitude),
                        map.getCameraPosition().zoom + 1), 4000,
                        null);

                return false;
            });

            // Every cluster gets one fixed color whatever its size, and every single item gets the
            // default marker icon, the same one resetLastMarkerDimension restores.
            clusterRenderer = new DefaultClusterRenderer<CustomClusterItem>(requireActivity(), map, clusterManager) {

                @Override
                protected int getColor(int clusterSize) {
                    return Color.parseColor("#5e276c");
                }

                @Override
                protected void onBeforeClusterItemRendered(@NonNull CustomClusterItem item, @NonNull MarkerOptions markerOptions) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ic_marker_map_2));
                }
            };

            // A single-item tap centers on it over 400 ms without changing zoom, highlights its
            // marker and shows it alone in the sheet; returning true marks the click as consumed.
            clusterManager.setOnClusterItemClickListener(customClusterItem -> {
                map.animateCamera(CameraUpdateFactory.newLatLng(
                        customClusterItem.getPosition()), 400,
                        null);

                // imposto gli stili del marker correto, fidandmi del rendere
                resetLastMarkerDimension();

                Marker marker = clusterRenderer.getMarker(customClusterItem);
                if (marker != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_ic_marker_map_active_2));
                    lastMarker = marker;
                }

                showLocalInfo(customClusterItem);

                return true;
            });

            // The cluster manager receives camera-idle and marker events, so it reclusters after
            // each camera move and routes marker taps to the listeners above.
            map.setOnCameraIdleListener(clusterManager);
            map.setOnMarkerClickListener(clusterManager);
            map.setOnInfoWindowClickListener(clusterManager);
            // A tap on empty map closes the detail sheet and clears the highlight.
            map.setOnMapClickListener(latLng -> {
                hidePanel();
            });

            // The custom renderer must be set before the first cluster() so markers use its icons.
            clusterManager.setRenderer(clusterRenderer);
            clusterManager.cluster();

            // Uses the view lifecycle owner. LOADING hides the panel; SUCCESS stores the locals
            // and refreshes the filter list with the current selection, then draws the list the
            // view model holds, which is the earlier one if the response data is null.
            viewModel.getCityMarkersResponse().observe(getViewLifecycleOwner(), response -> {
                if (response != null) {
                    switch (response.getStatus()) {
                        case LOADING:
                            txvSearchArea.setText(R.string.loading);
                            hidePanel();
                            break;
                        case SUCCESS:
                            txvSearchArea.setText(R.string.search_this_area);
                            if (response.getData() != null) {
                                viewModel.setMarkers(response.getData().getLocals());
                                filtersAdapter.swap(response.getData().getCategories(), categoryFilterString, true);
                            }
                            showMarkersAndClusters(viewModel.getMarkers());
                            break;
                        case ERROR:
                            // Each error is reported to Crashlytics; connection errors get their
                            // own message, any other type or a missing error gets the generic
                            // server message.
                            CrashlyticsUtils.reportCityMapServerError(response.getServerError());
                            txvSearchArea.setText(R.string.search_this_area);
                            if (response.getServerError() != null) {
                                switch (response.getServerError().getServerErrorType()) {
                                    case CONNECTION:
                                        showSnackBar(R.string.error_connection, coordinator);
                                        break;
                                    default:
                                        showSnackBar(R.string.error_comm_server, coordinator);
                                        break;
                                }
                            } else {
                                showSnackBar(R.string.error_comm_server, coordinator);
                            }
                            break;
                    }
                }
            });
        });
    }

    /**
     * Clearing and reclustering first removes the old markers from the map while the new request
     * is loading. Needs clusterManager, so it must run after the map is ready.
     */
    private void setLocalsCall(double latitude, double longitude, double radius, String filters) {
        clusterManager.clearItems();
        clusterManager.cluster();

        viewModel.getMarkers(latitude, longitude, radius, filters);

        // save
        latestLatitude = latitude;
        latestLongitude = longitude;
        latestRadius = radius;
    }

    private void showMarkersAndClusters(List<CityMapLocal> localsList) {
        // After setLocalsCall the items are already cleared, so an empty result leaves the map
        // empty and only shows a message.
        if (localsList == null || localsList.isEmpty()) {
            showSnackBar(R.string.dialog_no_deals_area, coordinator);
            return;
        }

        if (clusterManager != null) {
            clusterManager.clearItems();

            for (CityMapLocal local : localsList) {
                // MapUtils builds position, title and snippet from the local; getClusterItem
                // copies them into the item and keeps the local for the adapter.
                MarkerOptions markerOptions = MapUtils.getMarkerFromLocal(local, getString(R.string.see_details));
                clusterManager.addItem(getClusterItem(markerOptions, local));
            }

            // cluster() makes the renderer redraw with the new items.
            clusterManager.cluster();
        }
    }

    private void hidePanel() {
        resetLastMarkerDimension();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Also bound to the clear-filters button; it resets the highlight as well as collapsing the
     * sheet.
     */
    @OnClick(R.id.btn_clear_map_filters)
    public void hideFilters() {
        resetLastMarkerDimension();
        bottomSheetFiltersBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void showFilters() {
        // Expands only from collapsed; the detail panel is always closed, so the two sheets are
        // never open at once.
        if (bottomSheetFiltersBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetFiltersBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        hidePanel();
    }

    /**
     * Shows a single local in the list. The filter sheet is collapsed directly rather than through
     * hideFilters, because hideFilters would reset the marker highlight the item-click listener
     * has just set.
     */
    private void showLocalInfo(CustomClusterItem customClusterItem) {
        List<CustomClusterItem> items = new ArrayList<>();
        items.add(customClusterItem);

        localHorizontalAdapter.swap(items);

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        bottomSheetFiltersBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Copies the cluster's collection into a list because the adapter takes a List; here
     * hideFilters is fine since the highlight was already reset.
     */
    private void showLocalListInfo(Collection<CustomClusterItem> items) {
        List<CustomClusterItem> itemsList = new ArrayList<>();
        for (CustomClusterItem item : items) {
            itemsList.add(item);
        }

        localHorizontalAdapter.swap(itemsList);

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        hideFilters();
    }

    /**
     * Rebuilds the position from the marker options so the item sits where MapUtils placed the
     * marker.
     */
    private CustomClusterItem getClusterItem(MarkerOptions markerOptions, CityMapLocal local) {
        return new CustomClusterItem(markerOptions.getPosition().latitude,
                markerOptions.getPosition().longitude,
                markerOptions.getTitle(),
                markerOptions.getSnippet(), local);
    }

    /**
     * Cluster item handed to the ClusterManager: position, title and snippet meet the ClusterItem
     * contract, and local gives the list adapter the business data. All fields are final.
     */
    public class CustomClusterItem implements ClusterItem {
        private final LatLng mPosition;
        private final String mTitle;
        private final String mSnippet;
        private final CityMapLocal local;

        CustomClusterItem(double lat, double lng, String title, String snippet, CityMapLocal local) {
            mPosition = new LatLng(lat, lng);
            mTitle = title;
            mSnippet = snippet;
            this.local = local;
        }

        public CityMapLocal getLocal() {
            return local;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        @Override
        public String getSnippet() {
            return mSnippet;
        }
    }

    @OnClick(R.id.txv_search_area)
    void onSearchAreaRequest() {
        // Without a ready map nothing happens.
        if (map != null) {
            // Drops the highlight reference; setLocalsCall clears all items right after, so no
            // icon needs restoring.
            lastMarker = null;
            if (Utils.isDeviceConnected(getActivity())) {
                // The request radius is the visible size of the map; e.g. if MapUtils' limit is 50
                // km, a view 80 km tall is refused with the big-area message instead of a request.
                if (MapUtils.isWithinMaxRadius(getRadiusVisible())) {
                    // recall con il visible radius
                    setLocalsCall(map.getCameraPosition().target.latitude,
                            map.getCameraPosition().target.longitude,
                            getRadiusVisible(),
                            categoryFilterString);
                } else {
                    showSnackBar(R.string.dialog_big_area, coordinator);
                }
            } else {
                showSnackBar(R.string.error_connection, coordinator);
            }
        }
    }

    /**
     * This returns, in meters, the larger of the visible region's width (right-edge midpoint to
     * left-edge midpoint) and its height (top-edge midpoint to bottom-edge midpoint).
     */
    private float getRadiusVisible() {
        // The four corners give the edge midpoints; Location.distanceBetween writes the distance
        // in meters into index 0 of each array.
        final VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        final LatLng farRight = visibleRegion.farRight;
        final LatLng farLeft = visibleRegion.farLeft;
        final LatLng nearRight = visibleRegion.nearRight;
        final LatLng nearLeft = visibleRegion.nearLeft;

        final float[] distWidth = new float[2];
        Location.distanceBetween(
                (farRight.latitude + nearRight.latitude) / 2,
                (farRight.longitude + nearRight.longitude) / 2,
                (farLeft.latitude + nearLeft.latitude) / 2,
                (farLeft.longitude + nearLeft.longitude) / 2,
                distWidth
        );

        final float[] distHeight = new float[2];
        Location.distanceBetween(
                (farLeft.latitude + farRight.latitude) / 2,
                (farLeft.longitude + farRight.longitude) / 2,
                (nearLeft.latitude + nearRight.latitude) / 2,
                (nearLeft.longitude + nearRight.longitude) / 2,
                distHeight
        );

        // Example: a view 30000 m wide and 50000 m tall returns 50000.
        return distWidth[0] > distHeight[0] ? distWidth[0] : distHeight[0];
    }

    private void resetLastMarkerDimension() {
        // lastMarker can point at a marker the renderer has since removed while reclustering; an
        // IllegalArgumentException from setIcon is caught and printed so callers carry on.
        try {
            if (lastMarker != null) {
                BitmapDescriptor iconDefault = BitmapDescriptorFactory.fromResource(R.drawable.ic_ic_marker_map_2);
                lastMarker.setIcon(iconDefault);
            }
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each MapView lifecycle call mirrors the fragment's; skipping one breaks map rendering or
        // resources.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Map state is written into the bundle that onCreateView's mapView.onCreate receives on
        // recreation.
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because mapView is bound only in onCreateView, which may not have run when
        // onDestroy is called.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

}
