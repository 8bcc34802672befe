/*
 * Acts as the launch screen: it shows a progress spinner, does one-time startup work, then decides
 * which screen to open and closes itself. The static factories put a Keys.PageToOpen value under
 * "page_to_open", plus any page data, and checkPageToOpen reads them back through PageToOpenUtils.
 * After every onPostResume, the flow runs in order: remote config is set up or refetched, then the
 * app-info check runs if it is due, then location permission is checked, then routing happens. The
 * remoteConfigInitialized flag picks between a first setup and a refetch. Each routing path ends
 * in finish().
 */
package it.bper.smartbperzone.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import it.bper.model.server.UserKey;
import it.bper.model.utils.Keys;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.activities.cart_checkout.CartActivity;
import it.bper.smartbperzone.activities.city.InstantCashbackListActivity;
import it.bper.smartbperzone.activities.city.InstantCashbackRecapPaymentActivity;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import it.bper.smartbperzone.activities.product.ProductDetailsActivity;
import it.bper.smartbperzone.activities.product.ProductsListActivity;
import it.bper.smartbperzone.activities.user.WishlistActivity;
import it.bper.smartbperzone.databinding.ActivitySplashBinding;
import it.bper.smartbperzone.shared.FirebaseHelper;
import it.bper.smartbperzone.shared.LoginHelper;
import it.bper.smartbperzone.shared.ShortcutsHelper;
import it.bper.smartbperzone.utils.LocationUtils;
import it.bper.smartbperzone.utils.PageToOpenUtils;
import it.bper.smartbperzone.utils.PushManagerUtils;
import it.bper.smartbperzone.utils.RemoteConfigUtils;
import it.bper.smartbperzone.utils.Utils;
import it.bper.smartbperzone.viewmodel.AppInfoViewModel;

public class SplashActivity extends BaseActivity {

    /**
     * Stays false until the first initializeRemoteConfig callback runs. From then on, each
     * onPostResume calls RemoteConfigUtils.fetch instead of initializing again.
     */
    private boolean remoteConfigInitialized = false;

    /**
     * Opens the home page. The factories below differ only in the page value and in the extras
     * they add next to "page_to_open".
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("page_to_open", Keys.PageToOpen.HOME.getValue());
        return intent;
    }

    /**
     * Adds a boolean extra under its own key. Nothing in this class reads that key.
     */
    public static Intent getOpenWithoutDownloadIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("page_to_open", Keys.PageToOpen.HOME.getValue());
        intent.putExtra("oen_without_download", true);
        return intent;
    }

    /**
     * Deal data travels as three string extras. checkPageToOpen gets them back through
     * getDealValues(), and if that returns null it goes home instead.
     */
    public static Intent getOpenDealIntent(Context context, String entityId, String title, String department) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("page_to_open", Keys.PageToOpen.DEAL.getValue());
        intent.putExtra("title", title);
        intent.putExtra("entity_id", entityId);
        intent.putExtra("department", department);
        return intent;
    }

    /**
     * The product, city and instant-cashback factories all store their target under the same "id"
     * key. Only the page value tells checkPageToOpen which search method should read it.
     */
    public static Intent getOpenProductIntent(Context context, int id) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("page_to_open", Keys.PageToOpen.PROD.getValue());
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent getOpenCityIntent(Context context, int id) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("page_to_open", Keys.PageToOpen.CITY.getValue());
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent getOpenInstantCashbackPayIntent(Context context, int id) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("page_to_open", Keys.PageToOpen.INSTANT_CASHBACK_PAY.getValue());
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Carries no target data, so it suits pages such as CART, WISHLIST or MAP, which need only the
     * page value.
     */
    public static Intent getOpenSpecificPageIntent(Context context, Keys.PageToOpen pageToOpen) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("page_to_open", pageToOpen.getValue());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySplashBinding bi = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());

        // The spinner stays visible until routing finishes this activity.
        bi.prbSplash.setVisibility(View.VISIBLE);
        bi.prbSplash.show();

        // Crash reports get the user key and email before any later startup step can fail.
        if (Shared.isUserLogged(this)) {
            UserKey userKey = Shared.getUserData(this);
            String email = Shared.getUserEmail(this);
            FirebaseHelper.setUserCrashlytics(userKey, email);
        }

        // Runs only below Lollipop. Play services failures are printed and startup carries on
        // anyway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            try {
                ProviderInstaller.installIfNeeded(getApplicationContext());
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }

        //check is time to clean cache
        if(Utils.isTimeToClean(SplashActivity.this)){
            Utils.cleanCache(SplashActivity.this);
            // The cleanup time is recorded right after cleaning, so the next isTimeToClean check
            // counts from this launch.
            Utils.setTimeClean(SplashActivity.this);
        }

        //shortcut icons only if android >= 7.1
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            ShortcutsHelper.createShortcuts(this);
        }

        // Registered once per creation, while the rest of the startup flow runs again on each
        // resume.
        setAppInfoViewModelObserver();
    }

    @Override
    protected void onResume() {
        // The FCM token request runs in parallel and nothing in the routing flow waits for it. A
        // failure is only logged together with the task's exception.
        super.onResume();

        //receive firebase token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("Error", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                    }
                });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs from onPostResume, so the whole check-and-route chain repeats each time the splash
        // comes back to the foreground, for example after the permission dialog closes.
        setupRemoteConfig();
    }

    private void setupRemoteConfig() {
        // On the first pass, initialization triggers the checks. Later passes refetch and skip the
        // checks if routing has already started finishing the activity.
        if (!remoteConfigInitialized) {
            RemoteConfigUtils.initializeRemoteConfig((task) -> {
                checkVersionAndPermissions();
                remoteConfigInitialized = true;
            });
        }else {
            RemoteConfigUtils.fetch((task) -> {
                if (!isFinishing()) checkVersionAndPermissions();
            });
        }
    }

    private void checkVersionAndPermissions() {
        // A due app-info check is answered before routing, so that the maintenance / update gate
        // (which finishes this activity) comes first.
        if (Utils.isTimeToAppInfoCheck(this)) {
            // ViewModelProvider(this) returns the one AppInfoViewModel scoped to this activity.
            // The isFinishing guard stops permissions and routing from running after a gate has
            // closed the screen.
            new ViewModelProvider(this).get(AppInfoViewModel.class).getAppInfoResponse().observe(this, response -> {
                if (!isFinishing()) checkPermissions();
            });
            setAppInfoViewModelValue();
        } else {
            // When no app-info check is due, the flow goes straight to the permission step.
            checkPermissions();
        }
    }

    private void checkPermissions() {
        //check location permission
        if(LocationUtils.checkLocationPermission(this)) {
            checkPageToOpen();
        }else {
            LocationUtils.requestPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs when the location prompt closes. Navigation continues whatever the answer, because
        // neither the request code nor grantResults is read.
        checkPageToOpen();
    }

    private void checkPageToOpen() {
        // The push update request and the device info upload are sent before routing, because
        // every path below ends with this activity finishing.
        PushManagerUtils.getPushServerUpdateRequestAppOpening(this);

        //send device info if user logged
        if(it.bper.model.utils.Shared.isUserLogged(this)) {
            UserKey userKey = it.bper.model.utils.Shared.getUserData(this);
            LoginHelper.sendDeviceInfo(userKey.getSessionId(), userKey.getUserToken(), false, this);
        }

        Intent intent = getIntent();
        PageToOpenUtils pageToOpenUtils = new PageToOpenUtils(intent);
        Keys.PageToOpen pageToOpen = pageToOpenUtils.getPageToOpen();

        // Pages that need data fall back when it is missing. An invalid city or product id, or
        // null deal values, lead home, and an invalid cashback request id opens the cashback list
        // instead of the payment recap.
        switch (pageToOpen) {
            case HOME:
            case HOME_FROM_LOCAL_PUSH:
                goToHome();
                break;
            case CITY:
                int idBusiness = pageToOpenUtils.searchLocalBusinessId();
                if (PageToOpenUtils.isValidId(idBusiness)) {
                    startActivity(LocalBusinessDetailsActivity.getIntent(this, idBusiness, -1.0F));
                }else {
                    goToHome();
                }
                break;
            case MAP:
                startActivity(HomeActivity.getIntent(this, HomeActivity.BottomBarPage.CITY_MAP));
                finish();
                break;
            case DEAL:
                PageToOpenUtils.DealValues dealValues = pageToOpenUtils.getDealValues();
                if (dealValues != null) {
                    startActivity(ProductsListActivity.getIntentDeal(this,
                            dealValues.getDepartment(),
                            dealValues.getEntityUrl(),
                            dealValues.getTitle(),
                            dealValues.getId(),
                            false));
                }else {
                    goToHome();
                }
                break;
            case PROD:
                int idProduct = pageToOpenUtils.searchProductId();
                if (PageToOpenUtils.isValidId(idProduct)) {
                    startActivity(ProductDetailsActivity.getIntent(this, idProduct));
                }else {
                    goToHome();
                }
                break;
            case CART:
                startActivity(CartActivity.getIntent(this));
                finish();
                break;
            case WISHLIST:
                startActivity(WishlistActivity.getIntent(this));
                finish();
                break;
            case INSTANT_CASHBACK_PAY:
                int idRequest = pageToOpenUtils.searchInstantCashbackPaymentRequestId();
                if (PageToOpenUtils.isValidId(idRequest)) {
                    startActivity(InstantCashbackRecapPaymentActivity.getIntent(this, idRequest, true));
                }else {
                    startActivity(InstantCashbackListActivity.getIntent(this));
                }
                break;
        }
        // Always reached, so the splash closes even for a page value not listed above, which
        // starts no activity.
        finish();
    }

    private void goToHome() {
        // The welcome screen is shown only on the first home launch. The flag is stored before
        // starting it, so every later launch goes straight to HomeActivity.
        if (!Shared.isWelcomeShowed(this)) {
            Shared.setWelcomeShowed(this);
            startActivity(WelcomeActivity.getIntent(this));
        }else {
            startActivity(HomeActivity.getIntent(this));
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
