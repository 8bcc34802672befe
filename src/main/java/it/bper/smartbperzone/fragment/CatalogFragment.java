/*
 * Shows the shop catalog as a list of departments held in an activity-scoped HomeViewModel, plus a
 * list of a department's categories in landscape layouts that contain it. Clicking a department
 * stores its title, url and id in the view model and, in landscape, fills the category list.
 * Clicking a category starts ProductsListActivity with those department values. The observer on
 * the catalog response moves dol between downloading, loaded and error states. Loading starts from
 * onHiddenChanged when the fragment becomes visible, which also registers the listener the
 * activity uses when the bottom menu item is tapped again.
 */
package it.bper.smartbperzone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.database.sub_entity.Category;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.city.CityActivity;
import it.bper.smartbperzone.activities.city.HotelsActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import it.bper.smartbperzone.adapter.home.CatalogDepartmentAdapter;
import it.bper.smartbperzone.adapter.home.CategoryAdapter;
import it.bper.smartbperzone.shared.CustomViewUtils;
import it.bper.smartbperzone.shared.DownloadOptionsLayout;
import it.bper.smartbperzone.viewmodel.HomeViewModel;

import java.util.List;

public class CatalogFragment extends BaseFragment {

	@BindView(R.id.rcv_catalog)
	RecyclerView rcvCatalog;
	@BindView(R.id.rcv_categories)
	RecyclerView rcvCategories;
	@BindView(R.id.dol)
	DownloadOptionsLayout dol;

	private HomeViewModel viewModel;

	private CategoryAdapter categoryAdapter;
	private CatalogDepartmentAdapter adapter;


	public static Fragment newInstance() {
		return new CatalogFragment();
	}

	public CatalogFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu below would not be called for this fragment.
		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_catalog, container, false);

		ButterKnife.bind(this, view);
		// Shared with the host activity, so the department selection and the activity listener
		// live beyond this view.
		this.viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

		// Setup listeners
		dol.setOnRetryClickListener(v -> viewModel.getCatalog(true));

		// Category list (landscape only)
		if (getResources().getBoolean(R.bool.is_landscape) && rcvCategories != null) {
			// Built only under the landscape condition, so categoryAdapter stays null otherwise
			// and every later use repeats the same check. This callback reads the department from
			// the view model, so it relies on onDepartmentClick having stored it first.
			this.categoryAdapter = new CategoryAdapter(category -> {
				Intent intent = ProductsListActivity.getIntentCategory(getActivity(),
						viewModel.getDepartmentUrl(), category.getUrl(),
						viewModel.getDepartmentTitle(), category.getDisplayText(),
						viewModel.getDepartmentId());
				startActivity(intent);
			});
			rcvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
			rcvCategories.setAdapter(categoryAdapter);
		}

		// Department list
		this.adapter = new CatalogDepartmentAdapter(new CatalogDepartmentAdapter.OnCategoryClickListener() {
			@Override
			public void onDepartmentClick(String title, String url, List<Category> categoryList, String departmentId) {

				// Stored before the categories are shown, so a following tap in the category list
				// opens products for this department. In portrait only these values are stored.
				viewModel.setDepartmentTitle(title);
				viewModel.setDepartmentUrl(url);
				viewModel.setDepartmentId(departmentId);

				if (getResources().getBoolean(R.bool.is_landscape) && rcvCategories != null) {
					// Scrolls back to the top before the new department's categories replace the
					// old ones.
					rcvCategories.smoothScrollToPosition(0);
					categoryAdapter.swap(categoryList);
					rcvCategories.setVisibility(View.VISIBLE);
				}
			}

			// Here the department values come straight from the clicked row rather than from the
			// view model.
			@Override
			public void onCategoryClick(String departmentTitle, String departmentUrl, Category category, String departmentId) {
				Intent intent = ProductsListActivity.getIntentCategory(getActivity(),
						departmentUrl, category.getUrl(), departmentTitle,
						category.getDisplayText(), departmentId);
				startActivity(intent);
			}

			// The position is not used; every city row opens the same activity.
			@Override
			public void onCityClick(int position) {
				startActivity(CityActivity.getIntent(getActivity()));
			}

			@Override
			public void onHotelClick(int position) {
				startActivity(HotelsActivity.getIntent(getActivity()));
			}
		}, requireActivity());
		rcvCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
		rcvCatalog.setNestedScrollingEnabled(false);
		rcvCatalog.addItemDecoration(CustomViewUtils.getCustomVerticalDividerDecoration(getActivity()));
		rcvCatalog.setAdapter(adapter);

		// Setup data observer
		viewModel.getCategoryMenuListResponse().observe(getViewLifecycleOwner(), listResponse -> {
			if (listResponse != null) {
				switch (listResponse.getStatus()) {
					case LOADING:
						dol.setDownloading();
						break;
					// dol is marked loaded first, then null data overrides that with the
					// server-communication error.
					case SUCCESS:
						dol.setLoaded();
						if (listResponse.getData() != null)
							adapter.swap(listResponse.getData());
						else
							dol.setError(getString(R.string.error_comm_server));
						break;
					// Only CONNECTION gets its own message. Every other error type, including a
					// session fault, and a missing server error show the server-communication
					// message.
					case ERROR:
						dol.setLoaded();
						if (listResponse.getServerError() != null) {
							switch (listResponse.getServerError().getServerErrorType()) {
								case CONNECTION:
									dol.setError(getString(R.string.error_connection));
									break;
								default:
									dol.setError(getString(R.string.error_comm_server));
									break;
							}
						} else
							dol.setError(getString(R.string.error_comm_server));
						break;
				}
			}
		});

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_catalog, menu);
	}

	/**
	 * When shown, registers this fragment's listener in the view model and loads the catalog
	 *
	 * @param hidden whether the fragment is now hidden
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs each time the fragment becomes visible. It registers a fresh activity listener and
		// asks for the catalog with false, while the retry button passes true.
		if (!hidden) {

			FirebaseCrashlytics.getInstance().log("CatalogFragment" + " showed");
			this.viewModel.setActivityListener(new HomeViewModel.ActivityEventsListener() {
				@Override
				public void onClickAgainInBottomMenu() {
					// Tapping the menu item again scrolls both lists back to the top. The category
					// list is null-checked because it may be absent in portrait.
					rcvCatalog.smoothScrollToPosition(0);
					if (rcvCategories != null) rcvCategories.smoothScrollToPosition(0);
				}

				@Override
				public boolean shouldOverrideOnBackPressed() {
					// This screen never claims the back press.
					return false;
				}
			});
			this.viewModel.getCatalog(false);
		}
	}

}
