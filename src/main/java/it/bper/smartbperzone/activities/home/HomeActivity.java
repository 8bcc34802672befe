package it.bper.smartbperzone.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.bper.model.GenericResponse;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.cart_checkout.CartActivity;
import it.bper.smartbperzone.activities.user.SignActivity;
import it.bper.smartbperzone.databinding.ActivityHomeBinding;
import it.bper.smartbperzone.databinding.DialogNewsBinding;
import it.bper.smartbperzone.fragment.AccountFragment;
import it.bper.smartbperzone.fragment.CatalogFragment;
import it.bper.smartbperzone.fragment.CityMapFragment;
import it.bper.smartbperzone.fragment.TrendFragment;
import it.bper.smartbperzone.pay.ui.pay_home.PayFragment;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.utils.ServerUtils;
import it.bper.smartbperzone.viewmodel.CartBadgeViewModel;
import it.bper.smartbperzone.viewmodel.HomeViewModel;

/**
 * The main screen. The five tabs of the bottom bar are added once to the same container and
 * switched with show/hide, because every tab starts loading when it becomes visible. Pay and
 * Account need a signed-in user.
 */
public class HomeActivity extends BaseActivity implements AccountFragment.AccountFragmentInteractionListener,
        HomeViewModel.ActivityEventsListener {

    private static final String INTENT_PAGE = "bottom_bar_page";
    private static final String SELECTED_PAGE = "selected_page";
    private static final String PAGE_AFTER_LOGIN = "page_after_login";
    private static final int LOGIN_REQUEST_CODE = 41;

    /**
     * The tabs of the bottom bar, each with its menu item and the tag of its fragment.
     */
    public enum BottomBarPage {
        TREND(R.id.bottom_nav_trend, "trend", false),
        CATALOG(R.id.bottom_nav_catalog, "catalog", false),
        CITY_MAP(R.id.bottom_nav_city_map, "city_map", false),
        PAY(R.id.bottom_nav_pay, "pay", true),
        ACCOUNT(R.id.bottom_nav_account, "account", true);

        private final int menuId;
        private final String tag;
        private final boolean needsLogin;

        BottomBarPage(int menuId, String tag, boolean needsLogin) {
            this.menuId = menuId;
            this.tag = tag;
            this.needsLogin = needsLogin;
        }

        /**
         * Null for an id that is not a tab.
         */
        static BottomBarPage getByMenuId(int menuId) {
            for (BottomBarPage page : values()) {
                if (page.menuId == menuId) {
                    return page;
                }
            }
            return null;
        }
    }

    private ActivityHomeBinding binding;
    private HomeViewModel homeViewModel;
    private CartBadgeViewModel cartBadgeViewModel;
    private BottomBarPage currentPage;
    /**
     * The tab that waits for the sign-in screen to come back.
     */
    private BottomBarPage pageAfterLogin;

    public static Intent getIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    public static Intent getIntent(Context context, BottomBarPage page) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INTENT_PAGE, page.name());
        return intent;
    }

    public static Intent getShowLoginSnackBarIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(ServerUtils.INTENT_SHOW_LOGIN_TOAST, true);
        return intent;
    }

    //region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, false, "", "", true);

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.setActivityListener(this);
        cartBadgeViewModel = new ViewModelProvider(this).get(CartBadgeViewModel.class);

        // The count is stored by the repository and read by the account tab; here it only marks
        // the Account item.
        cartBadgeViewModel.getUnreadTicketsCountObservable().observe(this, response -> {
            if (response != null && response.getStatus() == GenericResponse.Status.SUCCESS && response.getData() != null) {
                updateUnreadTicketsBadge(response.getData());
            }
        });

        // The maintenance / forced-update check stays alive as long as the home screen.
        setAppInfoViewModelObserver();
        setAppInfoViewModelValue();

        BottomNavigationView bottomNavigationView = binding.bottomNavigationView.bottomNavigationView;
        if (bottomNavigationView.getMenu().size() == 0) {
            bottomNavigationView.inflateMenu(R.menu.home_bottom_navigation);
        }

        if (savedInstanceState != null) {
            pageAfterLogin = getPageByName(savedInstanceState.getString(PAGE_AFTER_LOGIN));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null || fragmentManager.findFragmentByTag(BottomBarPage.TREND.tag) == null) {
            // Every tab starts hidden. The first tab is shown in a later transaction, so that its
            // hidden -> shown change reaches the fragment.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (BottomBarPage page : BottomBarPage.values()) {
                Fragment fragment = newFragment(page);
                transaction.add(R.id.frame_container, fragment, page.tag).hide(fragment);
            }
            transaction.commitNow();
        } else {
            currentPage = getPageByName(savedInstanceState.getString(SELECTED_PAGE));
        }

        bottomNavigationView.setOnItemSelectedListener(item -> {
            BottomBarPage page = BottomBarPage.getByMenuId(item.getItemId());
            return page != null && onPageSelected(page);
        });
        bottomNavigationView.setOnItemReselectedListener(item -> homeViewModel.onClickAgain());

        if (currentPage == null) {
            BottomBarPage page = getPageByName(getIntent().getStringExtra(INTENT_PAGE));
            selectPage(page != null ? page : BottomBarPage.TREND);
        }

        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(ServerUtils.INTENT_SHOW_LOGIN_TOAST, false)) {
                showSnackBar(R.string.home_login_success, binding.coordinatorSnackBar);
            }
            showReleaseNews();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Screens that come back here with CLEAR_TOP carry no page, and the current tab stays.
        BottomBarPage page = getPageByName(intent.getStringExtra(INTENT_PAGE));
        if (page != null) {
            selectPage(page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Shared.isUserLogged(this)) {
            cartBadgeViewModel.refreshUnreadTicketsCount(false);
        } else {
            updateUnreadTicketsBadge(0);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (currentPage != null) {
            outState.putString(SELECTED_PAGE, currentPage.name());
        }
        if (pageAfterLogin != null) {
            outState.putString(PAGE_AFTER_LOGIN, pageAfterLogin.name());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST_CODE) {
            BottomBarPage page = pageAfterLogin;
            pageAfterLogin = null;
            // A cancelled sign-in leaves the user on the tab they were on.
            if (resultCode == RESULT_OK && page != null && Shared.isUserLogged(this)) {
                selectPage(page);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A tab may use Back first (the map closes its sheets). Otherwise Back returns to the
        // first tab before it leaves the app.
        if (homeViewModel.shouldOverrideOnBackPressed()) {
            return;
        }
        if (currentPage != null && currentPage != BottomBarPage.TREND) {
            selectPage(BottomBarPage.TREND);
        } else {
            super.onBackPressed();
        }
    }

    //endregion

    //region toolbar

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // The map tab brings its own cart item: only the first cart item stays visible.
        boolean cartFound = false;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.mni_cart) {
                item.setVisible(!cartFound);
                cartFound = true;
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item comes with the Trend and Catalog menus. Both items are consumed here, so
        // a tab that handles the same id does not open the screen a second time.
        if (item.getItemId() == R.id.mni_search) {
            startActivity(SearchActivity.getIntent(this, ""));
            return true;
        }
        if (item.getItemId() == R.id.mni_cart) {
            startActivity(CartActivity.getIntent(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return true;
    }

    //endregion

    //region tabs

    /**
     * Selects the tab's item in the bottom bar, which shows the tab through the item listener.
     */
    private void selectPage(BottomBarPage page) {
        BottomNavigationView bottomNavigationView = binding.bottomNavigationView.bottomNavigationView;
        if (bottomNavigationView.getSelectedItemId() == page.menuId && currentPage != page) {
            // The item is already checked (first start), so the listener would report a reselect.
            onPageSelected(page);
        } else {
            bottomNavigationView.setSelectedItemId(page.menuId);
        }
    }

    /**
     * Returns false when the tab cannot be shown yet: a signed-out user is sent to sign in, and
     * the tab is selected when the sign-in succeeds.
     */
    private boolean onPageSelected(BottomBarPage page) {
        if (page.needsLogin && !Shared.isUserLogged(this)) {
            pageAfterLogin = page;
            startActivityForResult(SignActivity.getIntent(this), LOGIN_REQUEST_CODE);
            // Opened on a signed-in tab: the first tab stays underneath the sign-in screen.
            if (currentPage == null) {
                showPage(BottomBarPage.TREND);
            }
            return false;
        }
        showPage(page);
        return true;
    }

    private void showPage(BottomBarPage page) {
        if (page == currentPage) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(page.tag);
        if (fragment == null) {
            return;
        }
        // Tabs without their own listener (Pay) must not inherit the previous tab's one. Shown
        // tabs set theirs again when they become visible.
        homeViewModel.setActivityListener(this);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentPage != null) {
            Fragment previous = fragmentManager.findFragmentByTag(currentPage.tag);
            if (previous != null) {
                transaction.hide(previous);
            }
        }
        transaction.show(fragment).commit();
        currentPage = page;
        invalidateOptionsMenu();
    }

    private Fragment newFragment(BottomBarPage page) {
        switch (page) {
            case CATALOG:
                return CatalogFragment.newInstance();
            case CITY_MAP:
                return CityMapFragment.newInstance();
            case PAY:
                return PayFragment.newInstance();
            case ACCOUNT:
                return AccountFragment.newInstance();
            case TREND:
            default:
                return TrendFragment.newInstance();
        }
    }

    private BottomBarPage getPageByName(String name) {
        if (name == null) {
            return null;
        }
        try {
            return BottomBarPage.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void updateUnreadTicketsBadge(int count) {
        BottomNavigationView bottomNavigationView = binding.bottomNavigationView.bottomNavigationView;
        if (count > 0) {
            bottomNavigationView.getOrCreateBadge(BottomBarPage.ACCOUNT.menuId).setVisible(true);
        } else {
            bottomNavigationView.removeBadge(BottomBarPage.ACCOUNT.menuId);
        }
    }

    //endregion

    //region dialogs

    /**
     * Shown once after install or update, until it is closed.
     */
    private void showReleaseNews() {
        if (!Shared.isReleaseNewsToShow(this)) {
            return;
        }
        DialogNewsBinding newsBinding = DialogNewsBinding.inflate(getLayoutInflater());
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(newsBinding.getRoot())
                .setCancelable(true)
                .create();
        newsBinding.btnClose.setOnClickListener(v -> dialog.dismiss());
        // The news is about the wallet: "discover" opens the Pay tab (after sign-in if needed).
        newsBinding.btnDiscover.setOnClickListener(v -> {
            dialog.dismiss();
            selectPage(BottomBarPage.PAY);
        });
        dialog.setOnDismissListener(d -> Shared.setReleaseNewsToShow(this, false));
        dialog.show();
    }

    //endregion

    //region listeners

    @Override
    public void onLogout() {
        LoginHelper.requestLogout(this);
        updateCartBadge(0);
        updateUnreadTicketsBadge(0);
        selectPage(BottomBarPage.TREND);
        showSnackBar(R.string.home_logout_success, binding.coordinatorSnackBar);
    }

    @Override
    public void onPasswordChanged() {
        showSnackBar(R.string.home_password_changed, binding.coordinatorSnackBar);
    }

    /**
     * Used while the shown tab has no listener of its own.
     */
    @Override
    public void onClickAgainInBottomMenu() {
    }

    @Override
    public boolean shouldOverrideOnBackPressed() {
        return false;
    }

    //endregion
}
