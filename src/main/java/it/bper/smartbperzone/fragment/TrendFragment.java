/*
 * Shows a trend screen with a banner, best-selling products, departments, top deals, top
 * merchants, upcoming deals and a promotion line, all fed from a HomeViewModel scoped to the host
 * activity. onCreateView observes the trend and alert responses, builds the recyclers in
 * initStructures and wires retry, pull-to-refresh, scroll-to-top and banner actions. A trend
 * request is made on retry, on pull-to-refresh and each time onHiddenChanged reports the fragment
 * shown. A successful response flows into showTrend, which swaps every adapter's data and marks
 * the download layout loaded, while errors end in a message or a session-fault dialog. The alert
 * badge state is written to Shared whenever it changes and taken from viewModel.isAlertShown when
 * the menu is built.
 */
package it.bper.smartbperzone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import it.bper.model.GenericResponse;
import it.bper.model.database.entity.Banner;
import it.bper.model.database.entity.Department;
import it.bper.model.database.sub_entity.Trend;
import it.bper.model.server.Alert;
import it.bper.model.utils.CmsType;
import it.bper.model.utils.Keys;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.WebContentActivity;
import it.bper.smartbperzone.activities.city.CityActivity;
import it.bper.smartbperzone.activities.city.HotelsActivity;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import it.bper.smartbperzone.activities.home.AlertActivity;
import it.bper.smartbperzone.activities.product.DealListActivity;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import it.bper.smartbperzone.adapter.city.TopMerchantAdapter;
import it.bper.smartbperzone.adapter.deal.NextDealAdapter;
import it.bper.smartbperzone.adapter.deal.TopDealAdapter;
import it.bper.smartbperzone.adapter.home.DepartmentAdapter;
import it.bper.smartbperzone.adapter.product.HorizontalProductAdapter;
import it.bper.smartbperzone.databinding.FragmentTrendBinding;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.ImageUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.HomeViewModel;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrendFragment extends BaseFragment {
    /**
     * Badge inside the alerts menu item's action view; it stays null until onCreateOptionsMenu
     * runs, so updateAlertBadge checks it before use.
     */
    private RelativeLayout rltBadge;
    /**
     * Obtained from the host activity's provider, so any component that asks that activity for
     * HomeViewModel gets this same instance, which outlives this fragment's view.
     */
    private HomeViewModel viewModel;
    private DepartmentAdapter departmentAdapter;
    private HorizontalProductAdapter prodAdapter;
    private TopDealAdapter topDealsAdapter;
    private TopMerchantAdapter topMerchantsAdapter;
    private NextDealAdapter nextDealsAdapter;
    /**
     * Matched in onActivityResult to recognise the return from AlertActivity.
     */
    private static final int ALERTS_REQUEST_CODE = 12;
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null.
     */
    private FragmentTrendBinding binding;

    public TrendFragment() {
        // Required empty public constructor
    }

    public static TrendFragment newInstance() {
        return new TrendFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, and neither the alerts item nor
        // its badge would exist.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTrendBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();

        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
          // Observers tied to getViewLifecycleOwner stop when the view is destroyed, so they do
          // not reach the binding after onDestroyView nulls it.
          viewModel.getTrendResponse().observe(getViewLifecycleOwner(), response -> {
            if (response == null)
                return;

            switch (response.getStatus()) {
                case LOADING:
                    // During pull-to-refresh the swipe spinner already shows progress, so the
                    // download layout's loading state is used only for other loads.
                    if (!binding.srlSwipeContainer.isRefreshing()) {
                        binding.dol.setDownloading();
                    }
                    break;
                case SUCCESS:
                    // SUCCESS without data is handled like ERROR: the spinner stops, the error is
                    // reported and the same messages are chosen.
                    if (response.getData() != null) {
                        showTrend(response.getData());
                    } else {
                        binding.srlSwipeContainer.setRefreshing(false);
                        // Called before the null check below, so the report receives null when the
                        // response carries no server error object.
                        CrashlyticsUtils.reportTrendServerError(response.getServerError());
                        if (response.getServerError() != null) {
                            switch (response.getServerError().getServerErrorType()) {
                                case CONNECTION:
                                    binding.dol.setError(getString(R.string.error_connection));
                                    break;
                                case SESSION_FAULT:
                                    // With an attached activity a session fault shows a dialog
                                    // whose button asks LoginHelper to log out; without one it
                                    // falls back to the generic server error text.
                                    if (getActivity() != null) {
                                        showSessionFaultDialog(getActivity(),
                                                (dialog, which) -> LoginHelper.requestLogout(getActivity()));
                                    } else {
                                        binding.dol.setError(getString(R.string.error_comm_server));
                                    }
                                    break;
                                default:
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                    break;
                            }
                        } else {
                            binding.dol.setError(getString(R.string.error_comm_server));
                        }
                    }
                    break;
                case ERROR:
                    // Stops the swipe spinner first so a failed refresh does not leave it
                    // spinning.
                    binding.srlSwipeContainer.setRefreshing(false);
                    CrashlyticsUtils.reportTrendServerError(response.getServerError());
                    if (response.getServerError() != null) {
                        switch (response.getServerError().getServerErrorType()) {
                            case CONNECTION:
                                binding.dol.setError(getString(R.string.error_connection));
                                break;
                            case SESSION_FAULT:
                                if (getActivity() != null) {
                                    showSessionFaultDialog(getActivity(),
                                            (dialog, which) -> LoginHelper.requestLogout(getActivity()));
                                } else {
                                    binding.dol.setError(getString(R.string.error_comm_server));
                                }
                                break;
                            default:
                                binding.dol.setError(getString(R.string.error_comm_server));
                                break;
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server));
                    }
                    break;

            }
        });

        viewModel.getAlertsResponse().observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                if (response.getStatus() == GenericResponse.Status.SUCCESS) {
                    // A null or empty alert list leaves the badge as it was.
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        List<Alert> alertList = response.getData();
                        // The list comes newest first: only the newest alert is compared against the last-seen date.
                        Alert lastAlertReceived = (Alert) alertList.get(0);

                        // Null when no alert has been recorded as seen, and then the badge is
                        // shown.
                        Date lastAlertDate = Shared.getLastAlertSeen(getActivity());

                        if (lastAlertDate != null) {
                            // Example: a newest alert validated after the last-seen date gives
                            // compareTo above 0 and shows the badge; an equal date gives 0 and
                            // hides it.
                            updateAlertBadge(lastAlertReceived.getValidationDate().compareTo(lastAlertDate) > 0);
                        } else {
                            updateAlertBadge(true);
                        }
                    }
                }
            }
        });

        // Creates the adapters that showTrend swaps data into; LiveData delivers to the observers
        // only once the view lifecycle is started, after onCreateView returns, so they exist by
        // then.
        initStructures();

        // Retry and pull-to-refresh both pass true as fromSRL, while the call from onHiddenChanged
        // passes false.
        binding.dol.setOnRetryClickListener(retryView -> makeTrendCall(true));
        binding.srlSwipeContainer.setOnRefreshListener(() -> makeTrendCall(true));

        // A second tap on this tab in the bottom menu scrolls back to the top, and back presses
        // are never intercepted; onHiddenChanged registers the same listener again each time the
        // fragment is shown.
        viewModel.setActivityListener(new HomeViewModel.ActivityEventsListener() {
            @Override
            public void onClickAgainInBottomMenu() {
                binding.nestedScrollView.smoothScrollTo(0, 0);
            }

            @Override
            public boolean shouldOverrideOnBackPressed() {
                return false;
            }
        });

          viewModel.getAlerts(false);

          binding.fabSwipeUp.setOnClickListener(fabView -> binding.nestedScrollView.smoothScrollTo(0, 0));

          binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {

              // The floating button hides only at scrollY 0, the very top, and shows at any other
              // offset.
              if (scrollY == 0) {
                  binding.fabSwipeUp.hide();
              } else {
                  binding.fabSwipeUp.show();
              }
          });

          binding.txvInformativeBannerAction.setOnClickListener(actionView -> {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_ABOUT_US, getActivity()));
        });

        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvBestSellers);
        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvTopDeals);
        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvTopMerchants);
        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvNextDeals);



        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GridLayoutManager llm = new GridLayoutManager(getActivity(), 3);
            binding.rcvDepartments.setLayoutManager(llm);

            if (binding.rcvTopDeals != null) {
                binding.rcvTopDeals.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            }
            binding.rcvTopMerchants.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
            binding.rcvDepartments.setLayoutManager(glm);
            // Example: in the two-span grid positions 0 and 5 fill a whole row and every other
            // item takes half, so items 1 to 4 form two rows of two.
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch(position){

                        case 0:
                        case 5:
                            return 2;
                        default:
                            return 1;

                    }
                }
            });

            if (binding.rcvTopDeals != null) {
                binding.rcvTopDeals.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            }
            binding.rcvTopMerchants.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }

        // Reloads the stored banner image chosen with the activity in its new configuration,
        // hiding the view when getBannerImage returns no URL; without a stored banner the image is
        // left as is.
        if (viewModel != null) {
            if (viewModel.getActualBanner() != null) {
                String bannerUrlNewOrientation = ImageUtils.getBannerImage(viewModel.getActualBanner().getImages(), this.requireActivity());
                if (!TextUtils.isEmpty(bannerUrlNewOrientation)) {
                    binding.imvBanner.setVisibility(View.VISIBLE);
                    Picasso.get().load(bannerUrlNewOrientation).into(binding.imvBanner);
                } else {
                    binding.imvBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets up every recycler with a layout manager and an empty adapter; data arrives only through
     * showTrend.
     */
    private void initStructures() {
        CustomViewUtils.setSwipeRefreshLayoutColorScheme(this.requireActivity(), binding.srlSwipeContainer);

        // TOP DEALS RECYCLER VIEW
        topDealsAdapter = new TopDealAdapter(getActivity(), deal -> startActivity(ProductsListActivity.getIntentDeal(
                getActivity(),
                deal.getDepartmentUrl(),
                deal.getUrl(), deal.getName(), deal.getId(),true)));
        // Nested scrolling is turned off so these lists move with the NestedScrollView rather than
        // scrolling on their own.
        binding.rcvTopDeals.setNestedScrollingEnabled(false);
        // R.bool.is_landscape picks the layout for the configuration at creation; later rotations
        // are handled in onConfigurationChanged.
        if (getResources().getBoolean(R.bool.is_landscape)) {
            binding.rcvTopDeals.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            binding.rcvTopDeals.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }
        binding.rcvTopDeals.setAdapter(topDealsAdapter);

        // TOP MERCHANTS RECYCLER VIEW
        topMerchantsAdapter = new TopMerchantAdapter(getActivity(), merchant -> startActivity(LocalBusinessDetailsActivity.getIntent(getActivity(), merchant.getId())));
        binding.rcvTopMerchants.setNestedScrollingEnabled(false);
        if (getResources().getBoolean(R.bool.is_landscape)) {
            binding.rcvTopMerchants.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        } else {
            binding.rcvTopMerchants.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }
        binding.rcvTopMerchants.setAdapter(topMerchantsAdapter);

        // PRODUCT RECYCLER VIEW
        binding.rcvProdSelection.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.rcvProdSelection.setNestedScrollingEnabled(false);
        prodAdapter = new HorizontalProductAdapter(getActivity(), product -> startActivity(ProductDetailsActivity.getIntent(getActivity(), product)));
        binding.rcvProdSelection.setAdapter(prodAdapter);

        binding.rcvNextDeals.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.rcvNextDeals.setNestedScrollingEnabled(false);
        // This adapter gets no click listener, unlike the other lists.
        nextDealsAdapter = new NextDealAdapter(getActivity());
        binding.rcvNextDeals.setAdapter(nextDealsAdapter);

        // DEPARTMENT RECYCLER VIEW
        if (getResources().getBoolean(R.bool.is_landscape)) {
            GridLayoutManager llm = new GridLayoutManager(getActivity(), 3);
            binding.rcvDepartments.setLayoutManager(llm);

        } else {
            GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
            binding.rcvDepartments.setLayoutManager(glm);
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch(position){

                        case 0:
                        case 5:
                            return 2;
                        default:
                            return 1;

                    }
                }
            });

        }
        binding.rcvDepartments.setNestedScrollingEnabled(false);
        // Department clicks pass dep.getUrl() both as the second and as the last argument of
        // DealListActivity.getIntent.
        departmentAdapter = new DepartmentAdapter(new DepartmentAdapter.DepartmentClickListener() {
            @Override
            public void onDepartmentClick(Department dep) {
                startActivity(DealListActivity.getIntent(getActivity(), dep.getUrl(), dep.getDisplayText(), dep.getUrl()));

            }

            @Override
            public void onCityClick() {
                startActivity(CityActivity.getIntent(getActivity()));
            }

            @Override
            public void onHotelsClick() {
                startActivity(HotelsActivity.getIntent(getActivity()));
            }
        }, getActivity());
        binding.rcvDepartments.setAdapter(departmentAdapter);
    }

    private void showTrend(Trend dep) {
        // Only the first banner is used; a null or empty list, or a null first entry, leaves the
        // previous banner image and click listener untouched.
        if (dep.getBanners() != null && !dep.getBanners().isEmpty() && dep.getBanners().get(0) != null) {
            final Banner banner = dep.getBanners().get(0);
            viewModel.setActualBanner(banner);
            String bannerUrl = ImageUtils.getBannerImage(banner.getImages(), this.requireActivity());
            if (!TextUtils.isEmpty(bannerUrl)) {
                binding.imvBanner.setVisibility(View.VISIBLE);
                Picasso.get().load(bannerUrl).into(binding.imvBanner);
            } else {
                binding.imvBanner.setVisibility(View.GONE);
            }

            // The old listener is cleared first, so a banner whose URL cannot be routed, or whose
            // parsing throws, stays unclickable.
            binding.imvBanner.setOnClickListener(null);
            if (!TextUtils.isEmpty(banner.getUrl())) {
                // URLs equal to "#" or of two characters or fewer never get a listener.
                if (!banner.getUrl().equals("#") && banner.getUrl().length() > 2) {
                    try {
                        String cleanedUrl;
                        // Example: "/dep/cat" loses its leading slash and splits into ["dep",
                        // "cat"]; if Keys.DepartmentKey recognises "dep", a click opens
                        // ProductsListActivity with category "cat". "dep" alone gives an empty
                        // category and opens DealListActivity. Three or more segments, or an
                        // unknown department, add no listener.
                        if (banner.getUrl().startsWith("/")) {
                            cleanedUrl = banner.getUrl().substring(1);
                        } else {
                            cleanedUrl = banner.getUrl();
                        }

                        List<String> urlSplitted = Arrays.asList(cleanedUrl.split("/"));
                        if (urlSplitted.isEmpty()) {
                            urlSplitted.add(cleanedUrl);
                        }
                        if (urlSplitted.size() < 3) {
                            Keys.DepartmentKey bannerDepartment = Keys.DepartmentKey.getDepartmentByString(urlSplitted.get(0));
                            String bannerCategory = urlSplitted.size() > 1 ? urlSplitted.get(1) : "";
                            if (bannerDepartment != null) {
                                if (!TextUtils.isEmpty(bannerCategory)) {
                                    binding.imvBanner.setOnClickListener(view -> {
                                        startActivity(ProductsListActivity.getIntentDeal(requireActivity(),
                                                bannerDepartment.getValue(), bannerCategory, banner.getName(), -1, true));
                                    });
                                } else {
                                    binding.imvBanner.setOnClickListener(view -> {
                                        startActivity(DealListActivity.getIntent(requireActivity(), bannerDepartment.getValue(), banner.getName(), bannerDepartment.getValue()));
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (prodAdapter != null) {
            prodAdapter.swap(dep.getBestSellers());
        }
        departmentAdapter.swap(dep.getDepartments());
        topDealsAdapter.swap(dep.getTopDeals());
        topMerchantsAdapter.swap(dep.getTopMerchants());
        // A null list hides the title and the list; an empty list still shows both.
        if (dep.getNextDeals() == null) {
            binding.txvNextDeals.setVisibility(View.GONE);
            binding.rcvNextDeals.setVisibility(View.GONE);
        } else {
            binding.txvNextDeals.setVisibility(View.VISIBLE);
            binding.rcvNextDeals.setVisibility(View.VISIBLE);
            nextDealsAdapter.swap(dep.getNextDeals());
        }
        // Re-evaluated after every successful load, so the promotion line reflects the current
        // stored text and login state.
        updatePromotionText();
        // The loaded state and the stopped spinner come last, after every adapter has its data.
        binding.dol.setLoaded();
        binding.srlSwipeContainer.setRefreshing(false);
    }

    private void makeTrendCall(boolean fromSRL) {
        // Offline, no request is made: the spinner stops and the connection error replaces the
        // content.
        if (Utils.isDeviceConnected(requireActivity())) {
            viewModel.getTrend(fromSRL);
        } else {
            binding.srlSwipeContainer.setRefreshing(false);
            binding.dol.setError(getString(R.string.error_connection));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_trend, menu);

        // The item uses a custom action view, so its click listener is set on that view rather
        // than handled in onOptionsItemSelected.
        View actionView = menu.findItem(R.id.mni_pay_notifications).getActionView();

        // Started for a result so onActivityResult can hide the badge when AlertActivity returns
        // RESULT_OK.
        actionView.setOnClickListener(view -> startActivityForResult(AlertActivity.getIntent(getActivity()), ALERTS_REQUEST_CODE));
        rltBadge = actionView.findViewById(R.id.rlt_badge);

        // The alerts observer may run while rltBadge is still null; this call applies the badge
        // state to a menu built afterwards.
        updateAlertBadge(viewModel.isAlertShown());
    }

    private void updateAlertBadge(boolean show) {
        // Stores the state even when the badge view does not exist yet.
        Shared.setIsAlertShown(getActivity(), show);
        if (rltBadge != null) {
            rltBadge.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void updatePromotionText() {
        // Precedence: a stored promotion text wins; otherwise a logged-out user gets a sign-up
        // text; a logged-in user without stored text sees no line.
        if (!Utils.isNullOrEmpty(Shared.getPromotionText(getActivity()))) {
            binding.txvPromotionText.setText(Shared.getPromotionText(getActivity()));
            binding.txvPromotionText.setVisibility(View.VISIBLE);
        } else if (!Shared.isUserLogged(getActivity())) {
            try {
                // Both bounds are parsed from constant strings in the default time zone; strictly
                // inside that window the 10 euro text is shown, otherwise the 5 euro text.
                Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
                        .parse("2021/11/15 00:00");
                Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
                        .parse("2021/11/30 00:00");

                // Compared against the device clock, so a changed system time changes which text
                // appears.
                Date currentDate = Calendar.getInstance().getTime();

                if (start.before(currentDate) && end.after(currentDate)) {
                    binding.txvPromotionText.setText("Registrati e riceverai 10\u20ac di sconto");
                } else {
                    binding.txvPromotionText.setText("Registrati e riceverai 5\u20ac di sconto");
                }
            } catch (Exception e) {
                // If parsing fails the 5 euro text is used, the same as outside the window.
                binding.txvPromotionText.setText("Registrati e riceverai 5\u20ac di sconto");
                e.printStackTrace();

            }
            binding.txvPromotionText.setVisibility(View.VISIBLE);
        } else {
            binding.txvPromotionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALERTS_REQUEST_CODE) {
            // Any other result, such as a cancelled AlertActivity, leaves the badge as it was.
            if (resultCode == Activity.RESULT_OK) {
                updateAlertBadge(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On each show the fragment takes the bottom-menu listener back, refreshes alerts,
        // requests the trend with fromSRL false and re-evaluates the promotion text.
        if (!hidden) {
            viewModel.setActivityListener(new HomeViewModel.ActivityEventsListener() {
                @Override
                public void onClickAgainInBottomMenu() {
                    binding.nestedScrollView.smoothScrollTo(0, 0);
                }

                @Override
                public boolean shouldOverrideOnBackPressed() {
                    return false;
                }
            });

            viewModel.getAlerts(false);
        }

        if (!hidden) {
            makeTrendCall(false);
            updatePromotionText();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; the observers, tied to the view lifecycle, stop at the same
        // point.
        binding = null;
    }
}
