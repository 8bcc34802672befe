/*
 * Shows a product list for a deal, a category or a search query, with a right-side drawer that
 * holds a filter list and a filter-detail panel. The static builders pack the entity kind, id,
 * labels and flags into extras, and onCreate unpacks them into an activity-scoped
 * ProductListViewModel and logs a view event. The product list sits in frame_container, while
 * FiltersFragment and FilterDetailsFragment are both added to nav_view and swapped by hide/show
 * transactions. actualFragmentShownInDrawer records which drawer panel is visible, so the back
 * button can step from details to filters to a closed drawer.
 */
package it.bper.smartbperzone.activities.product;

import static it.bper.model.utils.Keys.EntityUrlKey.CAT_URL;
import static it.bper.model.utils.Keys.EntityUrlKey.DEAL_URL;
import static it.bper.model.utils.Keys.EntityUrlKey.getEntityKeyByValue;
import static it.bper.model.utils.Keys.GenderKey.getGenderByString;
import static it.bper.smartbperzone.utils.AnalyticsUtils.logCategoryViewEvent;
import static it.bper.smartbperzone.utils.AnalyticsUtils.logDealViewEvent;
import static it.bper.smartbperzone.utils.AnalyticsUtils.logFilterClickEvent;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import it.bper.model.utils.Keys.EntityUrlKey;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.home.SearchActivity;
import it.bper.smartbperzone.databinding.ActivityProductsListBinding;
import it.bper.smartbperzone.fragment.FilterDetailsFragment;
import it.bper.smartbperzone.fragment.FiltersFragment;
import it.bper.smartbperzone.fragment.ProductsListFragment;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.viewmodel.ProductListViewModel;

public class ProductsListActivity extends BaseActivity {

  private static final String TAG = ProductsListActivity.class.getSimpleName();
  /**
   * Extra key for the gender-filter flag; when the extra is absent, onCreate defaults it to true.
   */
  private static final String INTENT_SHOW_GENDER_FILTER = "show_gender_filter";
  private static final String ACTUAL_FRAGMENT_SHOWN_EXTRA = "actualPositionExtra";
  private ActivityProductsListBinding binding;
  private ProductListViewModel viewModel;

  /**
   * Identifies the panel showing in the drawer; only FILTERS and FACETS are ever assigned to
   * actualFragmentShownInDrawer.
   */
  private enum FragmentShown {
    PRODUCT_LIST(0),
    FILTERS(1),
    FACETS(2);

    final int value;

    FragmentShown(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Set by the show* methods and read by onBackPressed; onCreate calls showProductListFragment, so
   * it is non-null before any back press.
   */
  private FragmentShown actualFragmentShownInDrawer;
  private ProductsListFragment productListFragment;
  /**
   * Typed as Fragment and rebuilt in every onCreate; restored copies are removed before these
   * instances are added.
   */
  private Fragment filtersFragment;
  private Fragment filterDetailsFragment;

  /**
   * Builds a deal launch: dealId becomes the entity id, promoKey goes into the "department" extra
   * and so into the deal URL path, and totalDeal is stored under the "dealId" extra. The subtitle
   * is null and department_id is empty.
   */
  public static Intent getIntentDeal(Context context, String promoKey, String dealId, String dealDescription, int totalDeal, boolean showGenderFilter) {
    return getIntent(context, DEAL_URL, dealId, promoKey, dealDescription, null, "", totalDeal, showGenderFilter);
  }

  /**
   * Builds a category launch: categoryId is shown as the toolbar subtitle (breadcrumb), the deal
   * count is -1 and the gender-filter flag is false.
   */
  public static Intent getIntentCategory(Context context, String gender, String category, String categoryLabel, String categoryId, String departmentId) {
    return getIntent(context, CAT_URL, category, gender, categoryLabel, categoryId, departmentId, -1, false);
  }

  /**
   * Each argument goes to the extra named in its putExtra call, e.g. category to entity_id, gender
   * to department, productId to subtitle and totalDeals to dealId; onCreate reads back the same
   * keys.
   */
  private static Intent getIntent(Context context, EntityUrlKey entityKey, String category, String gender, String categoryLabel, String productId, String departmentId, int totalDeals, boolean showGender) {
    Intent intent = new Intent(context, ProductsListActivity.class);

    if (entityKey != null) {
      intent.putExtra("entity_key", entityKey.getValue());
    }
    intent.putExtra("title", categoryLabel);
    intent.putExtra("entity_id", category);
    intent.putExtra("subtitle", productId);
    intent.putExtra("department", gender);
    intent.putExtra("dealId", totalDeals);
    intent.putExtra("department_id", departmentId);
    intent.putExtra(INTENT_SHOW_GENDER_FILTER, showGender);

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityProductsListBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    // A ViewModel survives configuration changes, but onCreate still re-applies every value from
    // the intent below.
    viewModel = new ViewModelProvider(this).get(ProductListViewModel.class);

    Intent intent = getIntent();

    // The dealUrl and analytics branches below handle a null result, which is the case for
    // launches without an entity key.
    EntityUrlKey entityUrlKey = getEntityKeyByValue(intent.getStringExtra("entity_key"));
    String entityId = intent.getStringExtra("entity_id");
    String entityLabel = intent.getStringExtra("title");
    String breadcrumb = intent.getStringExtra("subtitle");
    String department = intent.getStringExtra("department");
    String departmentId = intent.getStringExtra("department_id");
    // The category builder writes false and the deal builder writes the caller's value; the
    // default true applies only when the extra is missing.
    boolean enableGenderFilter = intent.getBooleanExtra(INTENT_SHOW_GENDER_FILTER, true);

    final String dealUrl = (entityUrlKey != null && entityUrlKey.equals(DEAL_URL)) ? "www.shop.example/" + department + "/" + entityId : null;
    viewModel.setGenderFilterEnabled(enableGenderFilter);

    // Search launches carry the query in SearchManager.QUERY; a non-empty query is also stored as
    // a suggestion, while an empty or null one is still set as the search string.
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String searchString = intent.getStringExtra(SearchManager.QUERY);
      if (!TextUtils.isEmpty(searchString)) {
        viewModel.addSearchSuggestions(searchString);
      }
      viewModel.setSearchString(searchString);
    }

    // Reads the deal count stored under "dealId"; category launches, and any launch without the
    // extra, yield -1.
    viewModel.setDealId(intent.getIntExtra("dealId", -1));

    // Logs a deal or category view; a null key logs nothing. The category label joins title and
    // breadcrumb, e.g. "Shoes" and "Women" give "Shoes_Women".
    if (entityUrlKey != null) {
      switch (entityUrlKey) {
        case DEAL_URL:
          logDealViewEvent(this, entityId, entityLabel);
          break;

        case CAT_URL:
          logCategoryViewEvent(this, entityId, entityLabel + '_' + breadcrumb);
          break;
      }
    }

    // Gender is parsed from the department extra; for deals that extra holds the promo key.
    viewModel.setParentInfo(entityId, entityUrlKey, getGenderByString(department), departmentId);
    // Each filter-row click sets the filter type on the view model before sliding the detail panel
    // in.
    viewModel.setFilterListener(new ProductListViewModel.FilterInteractionListener() {
      @Override
      public void onCategoryFilterClick() {
        viewModel.setFilterType(ProductListViewModel.FilterType.CATEGORY);
        showFilterDetailsFragment();
      }

      @Override
      public void onCharacteristicFilterClick() {
        viewModel.setFilterType(ProductListViewModel.FilterType.CHARACTERISTIC);
        showFilterDetailsFragment();
      }

      @Override
      public void onDetailsFilterClick() {
        viewModel.setFilterType(ProductListViewModel.FilterType.DETAILS);
        showFilterDetailsFragment();
      }
    });

    // After recreation the list fragment is already restored into frame_container and is reused so
    // its state is kept; only a fresh start builds a new one with dealUrl.
    Fragment restoredList = getSupportFragmentManager().findFragmentById(R.id.frame_container);
    productListFragment = restoredList instanceof ProductsListFragment ? (ProductsListFragment) restoredList : ProductsListFragment.newInstance(dealUrl);
    // Closing from the filter list closes the drawer, and selection changes are forwarded to the
    // list fragment's filter icon.
    filtersFragment = FiltersFragment.newInstance(new FiltersFragment.OnFiltersFragmentListener() {
      @Override
      public void onClose() {
        closeDrawer();
      }

      @Override
      public void onFiltersSelectionChange(boolean isFilterTypeSelected) {
        reloadFiltersIcon(isFilterTypeSelected);
      }
    });

    // When the detail panel reports it is hidden, the drawer goes back to the filter list.
    filterDetailsFragment = FilterDetailsFragment.newInstance(new FilterDetailsFragment.OnFilterDetailsFragmentListener() {
      @Override
      public void onHidden() {
        showFiltersFragment();
      }
    });

    // Dopo un refresh, il fragment non cambia
    if (getSupportFragmentManager().getFragments().size() <= 0) {
      // An empty fragment manager means a fresh start. On recreation the restored list is already
      // attached, and adding the same instance again would throw.
      getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.frame_container, productListFragment)
        .commit();
    }

    // Così vengono ricreati, rimuovendo quelli ripristinati
    FragmentTransaction drawerTransaction = getSupportFragmentManager().beginTransaction();
    // Drops restored drawer fragments so the new instances, built with the listeners above, are
    // the only ones in nav_view.
    for (Fragment restored : getSupportFragmentManager().getFragments()) {
      if (restored instanceof FiltersFragment || restored instanceof FilterDetailsFragment) {
        drawerTransaction.remove(restored);
      }
    }
    // Both panels go into the same container; showProductListFragment then hides the detail panel,
    // which leaves the filter list visible first.
    drawerTransaction
      .add(R.id.nav_view, filtersFragment)
      .add(R.id.nav_view, filterDetailsFragment)
      .commit();

    // Returns true for every drawer menu item, so selections are consumed without any action.
    binding.navView.setNavigationItemSelectedListener(menuItem -> true);

    showProductListFragment();

    // Search launches title the toolbar with the query wrapped in double quotes; other launches
    // show the label and breadcrumb.
    if (viewModel.isSearch()) {
      defineBaseToolbar(binding.toolbar.toolbar, "\"" + viewModel.getSearchString() + "\"");
    } else {
      defineToolbar(binding.toolbar.toolbar, true, true, entityLabel, breadcrumb);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Sends one screen-view hit on every resume, named with the class's simple name.
    Tracker tracker = AnalyticsUtils.getTracker(this);
    tracker.setScreenName(TAG);
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      // Reopens the search screen with the current query and finishes this one, fading between
      // them.
      case R.id.mni_change_search:
        startActivity(SearchActivity.getIntent(this, viewModel.getSearchString()));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
        break;

      // The click is logged and the drawer opens only while the view model reports filters
      // enabled.
      case R.id.mni_filter:
        if (viewModel != null && viewModel.areFiltersEnabled()) {
          logFilterClickEvent(this);
          openDrawer();
        }
        break;
    }

    // Both handled cases still fall through to the base class.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Forwarded from FiltersFragment so the list fragment can update its filter icon.
   */
  private void reloadFiltersIcon(boolean isFilterTypeSelected) {
    productListFragment.reloadFiltersIcon(isFilterTypeSelected);
  }

  @Override
  public boolean hasToolbarCartIcon() {
    return true;
  }

  @Override
  public void onBackPressed() {
    // With the drawer open, back goes from the detail panel to the filter list, then from the
    // filter list to a closed drawer. Only with the drawer closed does back get the default
    // handling.
    if (binding.drawerLayout.isDrawerOpen(Gravity.END) && actualFragmentShownInDrawer.equals(FragmentShown.FACETS)) {
      showFiltersFragment();
    } else if (binding.drawerLayout.isDrawerOpen(Gravity.END) && actualFragmentShownInDrawer.equals(FragmentShown.FILTERS)) {
      closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Runs once from onCreate. It leaves filtersFragment visible in the drawer and sets the state to
   * FILTERS, so back handling starts from the filter list.
   */
  private void showProductListFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    fragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
      .hide(filterDetailsFragment)
      .show(productListFragment)
      .commit();

    actualFragmentShownInDrawer = FragmentShown.FILTERS;
  }

  /**
   * Slides back (left in, right out) to the filter list; used by back presses and by the detail
   * panel's onHidden.
   */
  private void showFiltersFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    fragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
      .hide(filterDetailsFragment)
      .show(filtersFragment)
      .commit();

    actualFragmentShownInDrawer = FragmentShown.FILTERS;
  }

  /**
   * Slides forward to the detail panel; the three filter-click callbacks call it after setting the
   * filter type.
   */
  private void showFilterDetailsFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    fragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
      .hide(filtersFragment)
      .show(filterDetailsFragment)
      .commit();

    actualFragmentShownInDrawer = FragmentShown.FACETS;
  }

  private void openDrawer() {
    binding.drawerLayout.openDrawer(Gravity.END);
  }

  private void closeDrawer() {
    binding.drawerLayout.closeDrawer(Gravity.END);
  }

  /**
   * Handles the sort radio buttons by view id and ignores other views. If the clicked button
   * belongs to the current sort but reports unchecked, it is rechecked, so the current sort never
   * ends up deselected; a checked button sets its sort. For example, with PRICE_INC selected, a
   * checked PRICE_DEC click switches the sort to PRICE_DEC, while an unchecked PRICE_INC click
   * only restores its check.
   */
  public void onSortRadioButtonSelected(View view) {
    if (view instanceof RadioButton) {
      RadioButton radioButton = (RadioButton) view;
      boolean checked = radioButton.isChecked();

      switch (view.getId()) {
        case R.id.radio_sort_price_dec:
          if (viewModel.getSelectedSort().equals(ProductListViewModel.Sort.PRICE_DEC) && !checked) {
            radioButton.setChecked(true);
          }
          if (checked) {
            viewModel.setSelectedSort(ProductListViewModel.Sort.PRICE_DEC);
          }
          break;

        case R.id.radio_sort_price_inc:
          if (viewModel.getSelectedSort().equals(ProductListViewModel.Sort.PRICE_INC) && !checked) {
            radioButton.setChecked(true);
          }
          if (checked) {
            viewModel.setSelectedSort(ProductListViewModel.Sort.PRICE_INC);
          }
          break;

        case R.id.radio_sort_new_arrivals:
          if (viewModel.getSelectedSort().equals(ProductListViewModel.Sort.NEW_ARRIVALS) && !checked) {
            radioButton.setChecked(true);
          }
          if (checked) {
            viewModel.setSelectedSort(ProductListViewModel.Sort.NEW_ARRIVALS);
          }
          break;

        case R.id.radio_sort_promo:
          if (viewModel.getSelectedSort().equals(ProductListViewModel.Sort.PROMO) && !checked) {
            radioButton.setChecked(true);
          }
          if (checked) {
            viewModel.setSelectedSort(ProductListViewModel.Sort.PROMO);
          }
          break;
      }
    }
  }
}
